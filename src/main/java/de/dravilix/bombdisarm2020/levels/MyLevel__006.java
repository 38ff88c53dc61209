/*
 * Builds one dynamite level in its constructor. It first sets the countdown and order mode. It
 * then takes the module, addon and camera layout from the static fields of
 * MyModelExplosiveDynamiteNormal4 and adds the fixed scene models. Last, it places four modules at
 * alignments that MyLevel.GenerateModelAlignments computes from that layout, so the layout fields
 * must be assigned before that call reads them.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesDynamite;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveDynamiteNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__006 extends MyLevel
{
  public MyLevel__006(BombDisarmGame game)
  {
    super(game);
    SetCountdown(4, 0);

    SetReverseOrder(REVERSE_ORDER_OFF);

    // Init data
    mModuleLocations = MyModelExplosiveDynamiteNormal4.mModuleLocations;
    // These assignments copy array references, not contents, so this level shares the arrays with
    // every other user of MyModelExplosiveDynamiteNormal4; writing into them here would change
    // those users too.
    mModuleRotations = MyModelExplosiveDynamiteNormal4.mModuleRotations;
    mAddonLocations = MyModelExplosiveDynamiteNormal4.mAddonLocations;
    mAddonRotations = MyModelExplosiveDynamiteNormal4.mAddonRotations;
    mCameraLocationNormal = MyModelExplosiveDynamiteNormal4.mCameraLocationNormal;
    mCameraLocationZoom = MyModelExplosiveDynamiteNormal4.mCameraLocationZoom;
    mMinZoomDistance = 18f;

    // Add environment models
    AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
    AddModel(new MyModelExplosiveDynamiteNormal4(mGame.assets, mProperties, mGame.settings));

    // The two boards mirror each other: one at z = 4 with no rotation, the other at z = -4 with
    // 180 in the middle rotation component, both with the same trailing arguments.
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 4), new Vector3(0, 0, 0), true,
                              36964181, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, -4), new Vector3(0, 180, 0), true,
                              36964181, 1));

    AddModel(new MyModelCablesDynamite(mGame.assets, mProperties, mGame.settings));

    // Add moving models
    MyModelAlignment[] m = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] { true, true, true, true },
                                                           true, false);
    // The code reads m[0] to m[3], one entry for each of the four flags passed above, so the order
    // of these calls decides which module lands in which layout slot.
    AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, m[0].mPosition, m[0].mRotation));
    AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, m[1].mPosition, m[1].mRotation,
                              0));
    AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings, m[2].mPosition, m[2].mRotation));
    AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, m[3].mPosition, m[3].mRotation));
  } // constructor
} // class
