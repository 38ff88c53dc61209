/*
 * Builds level 35, a smaller layout on MyModelExplosiveDynamiteNormal4 with reverse order switched
 * off. It adds the room, the explosive, two boards and the dynamite cables, and no addon. Four
 * modules are placed from an alignment set generated for four slots, and a three-step tutorial is
 * attached at the end.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesDynamite;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveDynamiteNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__035 extends MyLevel 
{
	public MyLevel__035(BombDisarmGame sGame) 
	{
		super(sGame);

		// setup
		SetCountdown(4, 0);
		// This level uses REVERSE_ORDER_OFF, while levels 33, 34 and 36 use ON_FOR_L2_AND_L3 or
		// AUTO.
		SetReverseOrder(REVERSE_ORDER_OFF);
		// These are shared references to the explosive's static arrays. The addon fields are set
		// even though this level adds no addon, so nothing below indexes them.
		mModuleLocations = MyModelExplosiveDynamiteNormal4.mModuleLocations;
		mModuleRotations = MyModelExplosiveDynamiteNormal4.mModuleRotations;
		mAddonLocations = MyModelExplosiveDynamiteNormal4.mAddonLocations;
		mAddonRotations = MyModelExplosiveDynamiteNormal4.mAddonRotations;
		mCameraLocationNormal = MyModelExplosiveDynamiteNormal4.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveDynamiteNormal4.mCameraLocationZoom;
		mMinZoomDistance = 18.0f;

		// background
		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
		
		// explosive and immediate connected parts
		AddModel(new MyModelExplosiveDynamiteNormal4(mGame.assets, mProperties, mGame.settings));

		// parts connected to explosive
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
				new Vector3(0.0f, 0.0f, 4.0f), new Vector3(0.0f, 0.0f, 0.0f), true, 36964181, 1));
		// This board mirrors the one at z = 4, at z = -4 with 180 as the second rotation
		// component. Both pass the same value and 1 as their last two arguments.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
				new Vector3(0.0f, 0.0f, -4.0f), new Vector3(0.0f, 180.0f, 0.0f), true, 36964181, 1));

		// cables connected to explosive
		AddModel(new MyModelCablesDynamite(mGame.assets, mProperties, mGame.settings));

		// generate alignments
		MyModelAlignment[] sAlignments = MyLevel.GenerateModelAlignments(
			mModuleLocations,
			mModuleRotations,
			new boolean[] { true, true, true, true },
			false, false);

		// modules
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, 
				sAlignments[0].mPosition, sAlignments[0].mRotation, 0));
		// The boolean array passed above has four entries, which matches the alignments read here
		// at indices 0 to 3. Both trailing flags are false in this level.
		AddModel(new MyModelSymbols(mGame.assets, mProperties, mGame.settings, 
				sAlignments[1].mPosition, sAlignments[1].mRotation));
		AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, 
				sAlignments[2].mPosition, sAlignments[2].mRotation));
		AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings, 
				sAlignments[3].mPosition, sAlignments[3].mRotation));
		
		// tutorial
		String[] sStepNames = { "level35_1", "level35_2", "tutorial_restart"};
		// The first two step names are specific to this level, and the third is the shared restart
		// step. The array order sets the step order passed to TutorialImages.
		mTutorialData = new TutorialImages(sGame.settings, sStepNames);
	}
}
