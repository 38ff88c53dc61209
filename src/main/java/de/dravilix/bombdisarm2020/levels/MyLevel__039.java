/*
 * Builds a level on MyModelExplosiveAluLarge. After the countdown, reverse-order mode and shared
 * slot and camera arrays are set, it adds the room, bomb, three baseboards, the MyModelCablesAlu
 * cables with their connect model, a MyModelImagesFrame in addon slot 0 and six modules. Last, it
 * stores a three-slide tutorial in mTutorialData. The symbols module takes alignment 0, so the
 * timer sits at index 1 here rather than first.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesAlu;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesAluConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveAluLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelImages;
import de.dravilix.bombdisarm2020.models.modules.MyModelImagesFrame;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltage;

public class MyLevel__039 extends MyLevel
{
	public MyLevel__039(BombDisarmGame aGame)
	{
		super(aGame);

		// Define level info.
		SetCountdown(5, 00);
		SetReverseOrder(REVERSE_ORDER_OFF);

		// Set locations.
		mModuleLocations = MyModelExplosiveAluLarge.mModuleLocations;
		mModuleRotations = MyModelExplosiveAluLarge.mModuleRotations;
		mAddonLocations = MyModelExplosiveAluLarge.mAddonLocations;
		mAddonRotations = MyModelExplosiveAluLarge.mAddonRotations;

		mCameraLocationNormal = MyModelExplosiveAluLarge.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveAluLarge.mCameraLocationZoom;
		mMinZoomDistance = 22.0f;

		// Add room.
		this.AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));

		// Add bomb.
		this.AddModel(new MyModelExplosiveAluLarge(mGame.assets, mProperties, mGame.settings));

		// Add baseboards.
		this.AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 6.0f, 7.0f), new Vector3(0.0f, 0.0f, 0.0f), true, 1142031701, 1));
		// The boards cover three corners of y = ±6, z = ±7: both at y = 6 and the front one at y =
		// -6. Only the board at z = -7 is turned 180 in y.
		this.AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 6.0f, -7.0f), new Vector3(0.0f, 180.0f, 0.0f), true, 1142031701, 1));
		this.AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, -6.0f, 7.0f), new Vector3(0.0f, 0.0f, 0.0f), true, 1142031701, 1));

		// Add cables.
		this.AddModel(new MyModelCablesAlu(mGame.assets, mProperties, mGame.settings));
		// This connect model takes explicit zero vectors for position and rotation, plus the flag
		// true.
		this.AddModel(new MyModelCablesAluConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 0.0f, 0.0f), new Vector3(0.0f, 0.0f, 0.0f), true));

		// Add addons.
		this.AddModel(new MyModelImagesFrame(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0]));


		// Add modules.
		MyModelAlignment[] moduleAlignment = GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[]{true, true, true, true, true, true}, true, false);

		// Six true flags were passed, one per module, and indices 0 to 5 are read here.
		this.AddModel(new MyModelSymbols(mGame.assets, mProperties, mGame.settings, moduleAlignment[0].mPosition, moduleAlignment[0].mRotation));
		this.AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, moduleAlignment[1].mPosition, moduleAlignment[1].mRotation, 0));
		// MyModelVoltage receives this level before the constructor finishes. So while the voltage
		// module is being built, mTutorialData has not yet been assigned by this constructor, and
		// the Switches, Pin and Images modules have not been added.
		this.AddModel(new MyModelVoltage(mGame.assets, mProperties, mGame.settings, moduleAlignment[2].mPosition, moduleAlignment[2].mRotation, this));
		this.AddModel(new MyModelSwitches(mGame.assets, mProperties, mGame.settings, moduleAlignment[3].mPosition, moduleAlignment[3].mRotation));
		this.AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, moduleAlignment[4].mPosition, moduleAlignment[4].mRotation));
		this.AddModel(new MyModelImages(mGame.assets, mProperties, mGame.settings, moduleAlignment[5].mPosition, moduleAlignment[5].mRotation));

		// The tutorial is built after every model, making it the last state this constructor sets.
		// It holds three keys in order: two with the level39_ prefix, then tutorial_restart.
		String[] tutorialSlides = new String[]
			{
				"level39_1", "level39_2",
				"tutorial_restart"
			};
		// Settings are read here from the constructor parameter aGame, while the models above use
		// mGame.settings.
		mTutorialData = new TutorialImages(aGame.settings, tutorialSlides);
	}
}
