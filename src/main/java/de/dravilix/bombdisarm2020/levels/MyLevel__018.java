/*
 * Builds level 18 in its constructor. After the base class is set up, it sets the countdown and
 * order options and copies layout and camera data from the small nuclear bomb type. It then
 * registers every model the level shows with AddModel, in a fixed order, and attaches a list of
 * tutorial images. The boards and modules read the layout fields, so those fields must be assigned
 * before any model that uses them is built.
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
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__018 extends MyLevel
{
	public MyLevel__018(BombDisarmGame game)
	{
		super(game);

		// Level data
		SetCountdown(4, 0);
		SetReverseOrder(REVERSE_ORDER_OFF);

		// Use level data from bomb type
		mModuleLocations  = MyModelExplosiveNuclearSmall.mModuleLocations;
		mModuleRotations  = MyModelExplosiveNuclearSmall.mModuleRotations;
		mAddonLocations   = MyModelExplosiveNuclearSmall.mAddonLocations;
		mAddonRotations   = MyModelExplosiveNuclearSmall.mAddonRotations;
		mCameraLocationNormal = MyModelExplosiveNuclearSmall.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveNuclearSmall.mCameraLocationZoom;
		mMinZoomDistance  = 14F;

		// Add models to resource list

		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));

		AddModel(new MyModelExplosiveNuclearSmall(mGame.assets, mProperties, mGame.settings));

		// The two boards take slots 0 and 1 straight from the bomb type's module arrays, the same
		// arrays the alignments below are computed from.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
				mModuleLocations[0], mModuleRotations[0]));

		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
				mModuleLocations[1], mModuleRotations[1]));

		AddModel(new MyModelCablesNuclear(mGame.assets, mProperties, mGame.settings, 0));

		AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings,
				mAddonLocations[0], mAddonRotations[0]));

		// The flag array has two entries, and both resulting alignments are read: index 0 for the
		// timer and index 1 for the logic gates.
		MyModelAlignment [] alignments = GenerateModelAlignments(
				mModuleLocations, mModuleRotations, new boolean [] {true, true}, false, true);

		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings,
				alignments[0].mPosition, alignments[0].mRotation, 0));

		AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings,
				alignments[1].mPosition, alignments[1].mRotation, 4));

		// List of tutorial images and init the textures
		final String tutorialImages[] = new String[] { "level18_1", "level18_2", "tutorial_restart" };
		// Three image names are listed in order, and the last is the restart image that other
		// levels also end with.
		mTutorialData = new TutorialImages(game.settings, tutorialImages);
	}
}
