/*
 * Builds one plastic-explosive level in its constructor. It sets the countdown and order mode,
 * then takes the layout from MyModelExplosivePlasticNormal4 and adds the room, explosive, two
 * boards, cables and one battery addon. It then places four modules at alignments that
 * MyLevel.GenerateModelAlignments derives from the module layout. The addon and the alignment call
 * both read layout fields, so those fields are set first.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__007 extends MyLevel
{
  public MyLevel__007(BombDisarmGame game)
  {
    super(game);
    SetCountdown(3, 0);

    SetReverseOrder(REVERSE_ORDER_OFF);

    // Init data
    mModuleLocations = MyModelExplosivePlasticNormal4.mModuleLocations4;
    // The module arrays come from the fields ending in 4, while the addon and camera arrays use
    // the unsuffixed fields of the same class; each assignment shares the array reference instead
    // of copying it.
    mModuleRotations = MyModelExplosivePlasticNormal4.mModuleRotations4;
    mAddonLocations = MyModelExplosivePlasticNormal4.mAddonLocations;
    mAddonRotations = MyModelExplosivePlasticNormal4.mAddonRotations;
    mCameraLocationNormal = MyModelExplosivePlasticNormal4.mCameraLocationNormal;
    mCameraLocationZoom = MyModelExplosivePlasticNormal4.mCameraLocationZoom;
    mMinZoomDistance = 21f;

    // Add environment models
    AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
    AddModel(new MyModelExplosivePlasticNormal4(mGame.assets, mProperties, mGame.settings));

    // The boards are mirrored around the origin, at z = 4 and z = -4 with 180 in the middle
    // rotation component, and both get the same trailing arguments.
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 4), new Vector3(0, 0, 0), true,
                              1142031701, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, -4), new Vector3(0, 180, 0), true,
                              1142031701, 1));

    AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 1));
    // The battery addon reads slot 0 of mAddonLocations and mAddonRotations, so it must come after
    // the assignments above.
    AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0],
                                     0));

    // Add moving models
    MyModelAlignment[] m = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] { true, true, true, true },
                                                           true, false);
    // The code reads m[0] to m[3], matching the four flags, and the call order fixes which module
    // sits in which slot.
    AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, m[0].mPosition, m[0].mRotation));
    AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, m[1].mPosition, m[1].mRotation,
                              0));
    AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings, m[2].mPosition, m[2].mRotation));
    AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, m[3].mPosition, m[3].mRotation));
  } // constructor
} // class
