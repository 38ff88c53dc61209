/*
 * Builds a five-module level on the normal C4 charge. The constructor sets the countdown and the
 * reverse-order mode, then points the inherited placement and camera fields at the charge's
 * tables. It then registers the room, the charge, four boards, cables, two addons and five modules
 * through AddModel. The addon and module lines read those fields, so the assignments must come
 * first.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesC4;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveC4Normal;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelMorse;
import de.dravilix.bombdisarm2020.models.modules.MyModelSlidingPuzzle;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__053 extends MyLevel
{
  public MyLevel__053(BombDisarmGame game)
  {
    super(game);

    SetCountdown(5, 0);
    SetReverseOrder(REVERSE_ORDER_AUTO);

    // The five-slot variant of the module tables fits the five flags and five modules below. Only
    // references are copied, so every level using these static arrays reads the same objects.
    mModuleLocations = MyModelExplosiveC4Normal.mModuleLocations5;
    mModuleRotations = MyModelExplosiveC4Normal.mModuleRotations5;
    mAddonLocations = MyModelExplosiveC4Normal.mAddonLocations;
    mAddonRotations = MyModelExplosiveC4Normal.mAddonRotations;
    mCameraLocationNormal = MyModelExplosiveC4Normal.mCameraLocationNormal;
    mCameraLocationZoom = MyModelExplosiveC4Normal.mCameraLocationZoom;
    mMinZoomDistance = 20;

    AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings)); // room

    AddModel(new MyModelExplosiveC4Normal(mGame.assets, mProperties, mGame.settings));

    // The boards form two mirrored pairs. One pair sits at z +6.8 and -6.8, turned 0 and 180
    // degrees about y; the other sits at x +13.9 and -13.9, turned +90 and -90. Only the rear
    // board passes false, and only the x pair passes 0 last.
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 6.8f), new Vector3(0, 0, 0), true, 36964181, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, -6.8f), new Vector3(0, 180f, 0), false, 36964181, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(13.9f, 0, 0), new Vector3(0, 90f, 0), true, 36964181, 0));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-13.9f, 0, 0), new Vector3(0, -90f, 0), true, 36964181, 0));

    AddModel(new MyModelCablesC4(mGame.assets, mProperties, mGame.settings, 1));

    // Addon slots 0 and 1 index the tables assigned above, so these lines can't move before those
    // assignments.
    AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0]));
    AddModel(new MyModelAddonCapacity(mGame.assets, mProperties, mGame.settings, mAddonLocations[1], mAddonRotations[1]));

    // Five true flags, and alignment[0] to alignment[4] are read below, so the result must hold at
    // least five entries.
    MyModelAlignment[] alignment = GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[]{ true,true,true,true,true }, false, false);

    // Modules are tied to slots only by array index, so swapping two lines swaps their places on
    // the charge.
    AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, alignment[0].mPosition, alignment[0].mRotation, 0));
    AddModel(new MyModelMorse(mGame.assets, mProperties, mGame.settings, alignment[1].mPosition, alignment[1].mRotation));
    AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings, alignment[2].mPosition, alignment[2].mRotation, 14));
    AddModel(new MyModelSlidingPuzzle(mGame.assets, mProperties, mGame.settings, alignment[3].mPosition, alignment[3].mRotation));
    AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, alignment[4].mPosition, alignment[4].mRotation));
  }
}
