/*
 * Builds a C4 level with five module slots, which is more than the other levels here. Its
 * constructor sets the countdown to 3 and 30 and the order mode, and takes the layout arrays from
 * MyModelExplosiveC4Normal. It then adds the room, explosive, three boards, cables and two addons.
 * Last, it places five modules at alignments from MyLevel.GenerateModelAlignments. The layout
 * fields are assigned first because the addons and the alignment call read them.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesC4;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveC4Normal;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__011 extends MyLevel
{
  public MyLevel__011(BombDisarmGame game)
  {
    super(game);
    SetCountdown(3, 30);
    SetReverseOrder(REVERSE_ORDER_OFF);

    // Init data
    mModuleLocations = MyModelExplosiveC4Normal.mModuleLocations;
    // These assignments share the static arrays of MyModelExplosiveC4Normal by reference rather
    // than copying them.
    mModuleRotations = MyModelExplosiveC4Normal.mModuleRotations;
    mAddonLocations = MyModelExplosiveC4Normal.mAddonLocations;
    mAddonRotations = MyModelExplosiveC4Normal.mAddonRotations;
    mCameraLocationNormal = MyModelExplosiveC4Normal.mCameraLocationNormal;
    mCameraLocationZoom = MyModelExplosiveC4Normal.mCameraLocationZoom;
    mMinZoomDistance = 20f;

    // Add environment models
    AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
    AddModel(new MyModelExplosiveC4Normal(mGame.assets, mProperties, mGame.settings));

    // The first two boards mirror each other at z = 6.8 and z = -6.8, a wider spacing than the
    // four-slot levels use.
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 6.8f), new Vector3(0, 0, 0), true,
                              1142031701, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, -6.8f), new Vector3(0, 180, 0), true,
                              1142031701, 1));
    // The third board sits at x = 13.9 with 90 in the middle rotation component. Its last argument
    // is 0, while the other two boards pass 1.
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(13.9f, 0, 0), new Vector3(0, 90, 0), true,
                              1142031701, 0));

    AddModel(new MyModelCablesC4(mGame.assets, mProperties, mGame.settings, 1));

    // The battery addon takes addon slot 0.
    AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0],
                                     0));
    // The protection addon takes slot 2, so slot 1 of the addon arrays is left unused in this
    // level.
    AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[2], mAddonRotations[2]));

    // Add moving models
    MyModelAlignment[] m = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations,
                                                           new boolean[] { true, true, true, true, true }, true, false);
    // Five flags are passed and the code reads m[0] to m[4], so adding or removing a module means
    // changing the flag array as well. The call order fixes which slot each module takes.
    AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, m[0].mPosition, m[0].mRotation,
                              0));
    AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, m[1].mPosition, m[1].mRotation));
    AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings, m[2].mPosition, m[2].mRotation));
    AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, m[3].mPosition, m[3].mRotation));
    AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, m[4].mPosition, m[4].mRotation));
  } // constructor
} // class
