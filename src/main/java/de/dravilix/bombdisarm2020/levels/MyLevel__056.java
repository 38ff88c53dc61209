/*
 * Builds an eight-module level on the huge cube charge, with the same board layout as MyLevel__054
 * but different addons and modules. The constructor sets the countdown and the reverse-order mode,
 * then copies the cube's tables into the inherited fields. It then adds the room, the charge,
 * boards, five addons and eight modules. The addons index the addon tables directly, while the
 * modules read positions from the alignment array that GenerateModelAlignments derives from the
 * module tables, so every table assignment must run before those calls.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveCubeHuge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelColors;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelSlidingPuzzle;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltage;

public class MyLevel__056 extends MyLevel
{
  public MyLevel__056(BombDisarmGame game)
  {
    super(game);

    SetCountdown(5, 30);
    SetReverseOrder(REVERSE_ORDER_AUTO);

    // These are references to the same static cube arrays MyLevel__054 uses, not copies, so both
    // levels see any change to their contents.
    mModuleLocations = MyModelExplosiveCubeHuge.mModuleLocations;
    mModuleRotations = MyModelExplosiveCubeHuge.mModuleRotations;
    mAddonLocations = MyModelExplosiveCubeHuge.mAddonLocations;
    mAddonRotations = MyModelExplosiveCubeHuge.mAddonRotations;
    mCameraLocationNormal = MyModelExplosiveCubeHuge.mCameraLocationNormal;
    mCameraLocationZoom = MyModelExplosiveCubeHuge.mCameraLocationZoom;
    mMinZoomDistance = 26;

    AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings)); // room

    AddModel(new MyModelExplosiveCubeHuge(mGame.assets, mProperties, mGame.settings));

    // The boards match MyLevel__054: y = +6 and -6 on each of z = +15 (unrotated) and z = -15
    // (turned 180 degrees about y).
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 6, 15), new Vector3(0, 0, 0), true, 36964181, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, -6, 15), new Vector3(0, 0, 0), true, 36964181, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 6, -15), new Vector3(0, 180, 0), true, 36964181, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, -6, -15), new Vector3(0, 180, 0), true, 36964181, 1));

    // Batteries take addon slots 0, 1, 4 and 5, all with last argument 0, and the protection addon
    // takes slot 3. Each addon uses a distinct index, so no two share a location and rotation.
    AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0], 0));
    AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[1], mAddonRotations[1], 0));
    AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[4], mAddonRotations[4], 0));
    AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[5], mAddonRotations[5], 0));

    AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[3], mAddonRotations[3]));

    // Eight true flags fit the eight module lines, which read alignment[0] to alignment[7]. An
    // array of fewer entries would throw on the later lines.
    MyModelAlignment[] alignment = GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[]{ true,true,true,true,true,true,true,true }, true, false);

    // Slot order is fixed by index alone: the timer gets slot 0 and the sliding puzzle the last
    // slot, 7.
    AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, alignment[0].mPosition, alignment[0].mRotation, 0));
    AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings, alignment[1].mPosition, alignment[1].mRotation));
    AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, alignment[2].mPosition, alignment[2].mRotation));
    AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings, alignment[3].mPosition, alignment[3].mRotation));
    AddModel(new MyModelSimonSays(mGame.assets, mProperties, mGame.settings, alignment[4].mPosition, alignment[4].mRotation));
    // The voltage module gets the level itself while the constructor is still running, so the
    // colors and sliding puzzle modules are not yet added when it is built.
    AddModel(new MyModelVoltage(mGame.assets, mProperties, mGame.settings, alignment[5].mPosition, alignment[5].mRotation, this));
    AddModel(new MyModelColors(mGame.assets, mProperties, mGame.settings, alignment[6].mPosition, alignment[6].mRotation));
    AddModel(new MyModelSlidingPuzzle(mGame.assets, mProperties, mGame.settings, alignment[7].mPosition, alignment[7].mRotation));
  }
}
