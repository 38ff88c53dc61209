/*
 * Builds level 22 on the normal C4 bomb with the same board layout as level 19: two mirrored
 * boards, the C4 cables and a single capacity addon. It then places four modules through
 * alignments computed from the bomb type's module arrays and ends by attaching four tutorial
 * images. The layout fields are shared static arrays, assigned by reference, and must be set
 * before the alignments are generated.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesC4;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveC4Normal;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__022 extends MyLevel
{
	public MyLevel__022(BombDisarmGame game)
	{
		super(game);

		// Level data
		SetCountdown(4, 0);
		SetReverseOrder(REVERSE_ORDER_OFF);

		// Use level data from bomb type
		mModuleLocations  = MyModelExplosiveC4Normal.mModuleLocations;
		mModuleRotations  = MyModelExplosiveC4Normal.mModuleRotations;
		mAddonLocations   = MyModelExplosiveC4Normal.mAddonLocations;
		mAddonRotations   = MyModelExplosiveC4Normal.mAddonRotations;
		mCameraLocationNormal = MyModelExplosiveC4Normal.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveC4Normal.mCameraLocationZoom;
		mMinZoomDistance  = 20F;

		// Add models to resource list

		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
		AddModel(new MyModelExplosiveC4Normal(mGame.assets, mProperties, mGame.settings));
		// The boards match level 19's exactly: z 6.8 and -6.8, the back one with 180 in the y
		// rotation component, the same hex value and last argument 1.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
				new Vector3(0, 0, 6.8F), new Vector3(0, 0, 0),
				true, 0x44120555, 1));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
				new Vector3(0, 0, -6.8F), new Vector3(0, 180, 0),
				true, 0x44120555, 1));
		AddModel(new MyModelCablesC4(mGame.assets, mProperties, mGame.settings, 1));
		// Only addon slot 2 is filled here, with the capacity addon; it takes no extra argument
		// beyond position and rotation.
		AddModel(new MyModelAddonCapacity(mGame.assets, mProperties, mGame.settings,
				mAddonLocations[2], mAddonRotations[2]));

		// Four true flags give alignments 0 to 3, which the timer, password, words and logic gates
		// modules use in that order.
		MyModelAlignment[] alignments = GenerateModelAlignments(
				mModuleLocations, mModuleRotations, new boolean [] {true, true, true, true}, true, false);

		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings,
				alignments[0].mPosition, alignments[0].mRotation, 0));
		AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings,
				alignments[1].mPosition, alignments[1].mRotation));
		AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings,
				alignments[2].mPosition, alignments[2].mRotation));
		// The logic gates module gets 6 here, against 4 in level 18 and 5 in level 21.
		AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings,
				alignments[3].mPosition, alignments[3].mRotation, 6));

		// List of tutorial images and init the textures
		final String tutorialImages[] = new String[] {
				"level22_1", "level22_2", "level22_3", "tutorial_restart" };
		mTutorialData = new TutorialImages(game.settings, tutorialImages);

	}
}
