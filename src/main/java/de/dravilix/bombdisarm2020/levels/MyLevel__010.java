/*
 * Builds a dynamite level with the same scenery as the other MyModelExplosiveDynamiteNormal4
 * levels. The modules are a timer, pin, password and battery, with no words module. Its
 * constructor sets the countdown and order mode, takes the layout arrays and adds the fixed
 * models. It then places the modules at alignments from MyLevel.GenerateModelAlignments, which
 * reads the layout fields assigned before it.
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
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__010 extends MyLevel
{
  public MyLevel__010(BombDisarmGame game)
  {
    super(game);
    SetCountdown(3, 0);

    SetReverseOrder(REVERSE_ORDER_OFF);

    // Init data
    mModuleLocations = MyModelExplosiveDynamiteNormal4.mModuleLocations;
    // The arrays are shared by reference with MyModelExplosiveDynamiteNormal4 and every level that
    // uses it, so changing their contents here would affect those levels.
    mModuleRotations = MyModelExplosiveDynamiteNormal4.mModuleRotations;
    mAddonLocations = MyModelExplosiveDynamiteNormal4.mAddonLocations;
    mAddonRotations = MyModelExplosiveDynamiteNormal4.mAddonRotations;
    mCameraLocationNormal = MyModelExplosiveDynamiteNormal4.mCameraLocationNormal;
    mCameraLocationZoom = MyModelExplosiveDynamiteNormal4.mCameraLocationZoom;
    mMinZoomDistance = 18f;

    // Add environment models
    AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
    AddModel(new MyModelExplosiveDynamiteNormal4(mGame.assets, mProperties, mGame.settings));

    // The mirrored board pair matches the other dynamite levels: z = 4 unrotated and z = -4 with
    // 180 in the middle rotation component, with the same trailing arguments.
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 4), new Vector3(0, 0, 0), true,
                              36964181, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, -4), new Vector3(0, 180, 0), true,
                              36964181, 1));

    // No addon is added, so mAddonLocations and mAddonRotations are assigned but not read in this
    // constructor.
    AddModel(new MyModelCablesDynamite(mGame.assets, mProperties, mGame.settings));

    // Add moving models
    MyModelAlignment[] m = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] { true, true, true, true },
                                                           true, false);
    // The code reads m[0] to m[3], one entry for each of the four flags. The timer takes slot 0
    // here rather than the words module, so the same layout yields a different arrangement.
    AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, m[0].mPosition, m[0].mRotation,
                              0));
    AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, m[1].mPosition, m[1].mRotation));
    AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings, m[2].mPosition, m[2].mRotation));
    AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, m[3].mPosition, m[3].mRotation));
  } // constructor
} // class
