/*
 * Builds level 20 on the normal metal bomb with four boards, one cable model, four modules and a
 * set of tutorial images. It takes only module and camera data from MyModelExplosiveMetalNormal.
 * No addon arrays are assigned, and no addon models are added. The modules are placed through
 * alignments computed from the bomb type's module arrays, and the boards by explicit coordinates.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesMetal;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveMetalNormal;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__020 extends MyLevel
{
	public MyLevel__020(BombDisarmGame game)
	{
		super(game);

		// Level data
		SetCountdown(5, 0);
		SetReverseOrder(REVERSE_ORDER_OFF);

		// Use level data from bomb type
		mModuleLocations  = MyModelExplosiveMetalNormal.mModuleLocations;
		mModuleRotations  = MyModelExplosiveMetalNormal.mModuleRotations;
		mCameraLocationNormal = MyModelExplosiveMetalNormal.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveMetalNormal.mCameraLocationZoom;
		mMinZoomDistance  = 19F;

		// Add models to resource list

		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));

		AddModel(new MyModelExplosiveMetalNormal(mGame.assets, mProperties, mGame.settings));

		// The four boards form a grid at x -7 and 7 and z 6.2 and -6.2. The two at negative z have
		// 180 in the y rotation component, and all four pass the same hex value with last argument
		// 0.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
				new Vector3(-7.0f, 0.0f, 6.2f), new Vector3(0, 0, 0),
				true, 0x44120555, 0));

		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
				new Vector3(7.0f, 0.0f, 6.2f), new Vector3(0, 0, 0),
				true, 0x44120555, 0));

		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
				new Vector3(-7.0f, 0.0f, -6.2f), new Vector3(0, 180, 0),
				true, 0x44120555, 0));

		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
				new Vector3(7.0f, 0.0f, -6.2f), new Vector3(0, 180, 0),
				true, 0x44120555, 0));

		// Unlike the C4 and nuclear cable models in the other levels, this one is given an
		// explicit position and rotation, both zero vectors.
		AddModel(new MyModelCablesMetal(mGame.assets, mProperties, mGame.settings,
				new Vector3(0, 0, 0), new Vector3(0, 0, 0), 1));

		// Four flags give alignments 0 to 3. The password, timer, pin and numbers modules use them
		// in that order, so the timer sits at index 1 here rather than 0.
		MyModelAlignment [] alignments = GenerateModelAlignments(
				mModuleLocations, mModuleRotations, new boolean [] {true, true, true, true}, true, false);

		AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings,
				alignments[0].mPosition, alignments[0].mRotation));

		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings,
				alignments[1].mPosition, alignments[1].mRotation, 0));

		AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings,
				alignments[2].mPosition, alignments[2].mRotation));

		AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings,
				alignments[3].mPosition, alignments[3].mRotation));


		// List of tutorial images and init the textures
		final String tutorialImages[] = new String[] {
				"level20_1", "level20_2", "level20_3", "level20_4", "tutorial_restart" };
		mTutorialData = new TutorialImages(game.settings, tutorialImages);

	}
}
