/*
 * Builds an eight-module level on the huge cube charge. Once the countdown and reverse-order mode
 * are set, the cube's location, rotation and camera tables are copied into the inherited fields,
 * which the later lines read. The boards, the images frame addon and the eight modules are then
 * added through AddModel. Each module takes its position and rotation from the alignment array
 * that GenerateModelAlignments builds from the module tables and one flag per slot.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveCubeHuge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelColors;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelImages;
import de.dravilix.bombdisarm2020.models.modules.MyModelImagesFrame;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelSlidingPuzzle;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__054 extends MyLevel
{
  public MyLevel__054(BombDisarmGame game)
  {
    super(game);

    SetCountdown(4, 30);
    SetReverseOrder(REVERSE_ORDER_AUTO);

    // These fields now reference the cube's static arrays, the same objects MyLevel__056 reads, so
    // changing their contents affects both levels.
    mModuleLocations = MyModelExplosiveCubeHuge.mModuleLocations;
    mModuleRotations = MyModelExplosiveCubeHuge.mModuleRotations;
    mAddonLocations = MyModelExplosiveCubeHuge.mAddonLocations;
    mAddonRotations = MyModelExplosiveCubeHuge.mAddonRotations;
    mCameraLocationNormal = MyModelExplosiveCubeHuge.mCameraLocationNormal;
    mCameraLocationZoom = MyModelExplosiveCubeHuge.mCameraLocationZoom;
    mMinZoomDistance = 26;

    AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings)); // room

    AddModel(new MyModelExplosiveCubeHuge(mGame.assets, mProperties, mGame.settings));

    // Four boards sit at y = 6 and y = -6 on each of the two faces. At z = +15 they are unrotated;
    // at z = -15 they are turned 180 degrees about y so they face outward.
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 6, 15), new Vector3(0, 0, 0), true, 36964181, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, -6, 15), new Vector3(0, 0, 0), true, 36964181, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 6, -15), new Vector3(0, 180, 0), true, 36964181, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, -6, -15), new Vector3(0, 180, 0), true, 36964181, 1));

    // Only addon slot 4 is filled, with the images frame, and it relies on the addon tables having
    // been assigned above.
    AddModel(new MyModelImagesFrame(mGame.assets, mProperties, mGame.settings, mAddonLocations[4], mAddonRotations[4]));

    // Eight true flags match the eight module lines below, which read alignment[0] to
    // alignment[7]. Unlike MyLevel__053, the fourth argument is true here.
    MyModelAlignment[] alignment = GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[]{ true,true,true,true,true,true,true,true }, true, false);

    AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, alignment[0].mPosition, alignment[0].mRotation, 0));
    AddModel(new MyModelSlidingPuzzle(mGame.assets, mProperties, mGame.settings, alignment[1].mPosition, alignment[1].mRotation));
    AddModel(new MyModelColors(mGame.assets, mProperties, mGame.settings, alignment[2].mPosition, alignment[2].mRotation));
    AddModel(new MyModelImages(mGame.assets, mProperties, mGame.settings, alignment[3].mPosition, alignment[3].mRotation));
    AddModel(new MyModelSymbols(mGame.assets, mProperties, mGame.settings, alignment[4].mPosition, alignment[4].mRotation));
    AddModel(new MyModelSwitches(mGame.assets, mProperties, mGame.settings, alignment[5].mPosition, alignment[5].mRotation));
    // The dip module receives the level itself while its constructor is still running, so the pin
    // module added next is not yet registered when the dip is built.
    AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings, alignment[6].mPosition, alignment[6].mRotation, this));
    AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, alignment[7].mPosition, alignment[7].mRotation));
  }
}
