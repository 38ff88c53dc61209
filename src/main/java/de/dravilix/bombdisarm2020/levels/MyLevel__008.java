/*
 * Builds a plastic-explosive level whose scene matches the level with the same explosive and
 * modules, with a protection addon and tutorial images added. Its constructor sets the countdown
 * and order mode and takes the layout arrays from MyModelExplosivePlasticNormal4. It then adds the
 * room, explosive, boards, cables and two addons, and places four modules at alignments from
 * MyLevel.GenerateModelAlignments. Last, it stores a TutorialImages object in mTutorialData. The
 * layout assignments come first because the addon constructors and the alignment call read them.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__008 extends MyLevel
{
  public MyLevel__008(BombDisarmGame game)
  {
    super(game);
    SetCountdown(3, 0);

    SetReverseOrder(REVERSE_ORDER_OFF);

    // Init data
    mModuleLocations = MyModelExplosivePlasticNormal4.mModuleLocations4;
    // The module arrays use the fields ending in 4 and the rest use the unsuffixed fields; all six
    // share array references with MyModelExplosivePlasticNormal4.
    mModuleRotations = MyModelExplosivePlasticNormal4.mModuleRotations4;
    mAddonLocations = MyModelExplosivePlasticNormal4.mAddonLocations;
    mAddonRotations = MyModelExplosivePlasticNormal4.mAddonRotations;
    mCameraLocationNormal = MyModelExplosivePlasticNormal4.mCameraLocationNormal;
    mCameraLocationZoom = MyModelExplosivePlasticNormal4.mCameraLocationZoom;
    mMinZoomDistance = 21f;

    // Add environment models
    AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
    AddModel(new MyModelExplosivePlasticNormal4(mGame.assets, mProperties, mGame.settings));

    // Both boards get the same trailing arguments and sit opposite each other, at z = 4 and at z =
    // -4 with 180 in the middle rotation component.
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 4), new Vector3(0, 0, 0), true,
                              1142031701, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, -4), new Vector3(0, 180, 0), true,
                              1142031701, 1));

    AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 1));

    AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0],
                                     0));
    // Each addon takes its own slot of the addon arrays: the battery takes index 0 and the
    // protection takes index 1.
    AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[1], mAddonRotations[1]));

    // Add moving models
    MyModelAlignment[] m = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] { true, true, true, true },
                                                           true, false);
    // The code reads m[0] to m[3], matching the four flags passed, and the call order assigns the
    // modules to slots.
    AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, m[0].mPosition, m[0].mRotation));
    AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, m[1].mPosition, m[1].mRotation,
                              0));
    AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings, m[2].mPosition, m[2].mRotation));
    AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, m[3].mPosition, m[3].mRotation));

    // Data for tutorial
    String[] ids = new String[] {"level08_1", "level08_2", "tutorial_restart"};
    // The three ids are handed over in the order listed, together with game.settings; the result
    // is kept in mTutorialData.
    mTutorialData = new TutorialImages(game.settings, ids);
  } // constructor
} // class
