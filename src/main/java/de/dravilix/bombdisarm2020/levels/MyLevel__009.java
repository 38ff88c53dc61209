/*
 * Builds a small nuclear level with two module slots. Its constructor sets the countdown and order
 * mode and takes the layout arrays from MyModelExplosiveNuclearSmall. It adds the room and
 * explosive, plus two boards placed directly on the module slots, the nuclear cables and one
 * protection addon. It then puts a timer and a pin at alignments from
 * MyLevel.GenerateModelAlignments and stores tutorial images in mTutorialData.
 */
package de.dravilix.bombdisarm2020.levels;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesNuclear;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveNuclearSmall;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__009 extends MyLevel
{
  public MyLevel__009(BombDisarmGame game)
  {
    super(game);
    SetCountdown(4, 0);

    SetReverseOrder(REVERSE_ORDER_OFF);

    // Init data
    mModuleLocations = MyModelExplosiveNuclearSmall.mModuleLocations;
    // These lines share the static arrays of MyModelExplosiveNuclearSmall by reference, and the
    // boards, addon and alignment call below read them, so they must run first.
    mModuleRotations = MyModelExplosiveNuclearSmall.mModuleRotations;
    mAddonLocations = MyModelExplosiveNuclearSmall.mAddonLocations;
    mAddonRotations = MyModelExplosiveNuclearSmall.mAddonRotations;
    mCameraLocationNormal = MyModelExplosiveNuclearSmall.mCameraLocationNormal;
    mCameraLocationZoom = MyModelExplosiveNuclearSmall.mCameraLocationZoom;
    mMinZoomDistance = 14f;

    // Add environment models
    AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
    AddModel(new MyModelExplosiveNuclearSmall(mGame.assets, mProperties, mGame.settings));

    // Unlike the other levels, the boards use the shorter constructor and take their position and
    // rotation from module slots 0 and 1 instead of fixed vectors.
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, mModuleLocations[0], mModuleRotations[0]));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, mModuleLocations[1], mModuleRotations[1]));

    AddModel(new MyModelCablesNuclear(mGame.assets, mProperties, mGame.settings, 0));
    // The protection addon uses addon slot 0.
    AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0]));

    // Add moving models
    MyModelAlignment[] m = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] { true, true }, false,
                                                           true);
    // Only two flags are passed, and the last two booleans are false then true, the reverse of the
    // four-module levels. The code reads just m[0] for the timer and m[1] for the pin.
    AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, m[0].mPosition, m[0].mRotation,
                              0));
    AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, m[1].mPosition, m[1].mRotation));

    // Data for tutorial
    String[] ids = new String[] {"level09_1", "level09_2", "tutorial_restart"};
    // The three ids are passed in the order listed, together with game.settings.
    mTutorialData = new TutorialImages(game.settings, ids);
  } // constructor
} // class
