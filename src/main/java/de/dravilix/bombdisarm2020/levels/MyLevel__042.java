/*
 * Builds a level around the normal metal explosive. It sets the countdown with reverse order
 * switched off and takes the explosive's module and camera tables. It then adds the room, the
 * explosive body, four boards at x ±7, one metal cable and four modules placed by generated
 * alignments. Last, it sets up an eight-image tutorial sequence.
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
import de.dravilix.bombdisarm2020.models.modules.MyModelColors;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__042 extends MyLevel
{
	public MyLevel__042(BombDisarmGame game)
	{
		super(game);
		
		SetCountdown(5, 0);
		SetReverseOrder(REVERSE_ORDER_OFF);
		
		//Load data for model arrangement
		mModuleLocations = MyModelExplosiveMetalNormal.mModuleLocations;
		mModuleRotations = MyModelExplosiveMetalNormal.mModuleRotations;
		mCameraLocationNormal = MyModelExplosiveMetalNormal.mCameraLocationNormal;
		// This level loads only module and camera tables from the explosive and places no addon
		// models.
		mCameraLocationZoom = MyModelExplosiveMetalNormal.mCameraLocationZoom;
		
		mMinZoomDistance = 19.0f;

		//Prepare models

		//Draw room first
		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
		
		AddModel(new MyModelExplosiveMetalNormal(mGame.assets, mProperties, mGame.settings));
		
		//Place back boards
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-7.0f, 0, 6.2f), new Vector3(0, 0, 0), true, 0x44120555, 0));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(7.0f, 0, 6.2f), new Vector3(0, 0, 0), true, 0x44120555, 0));

		//Place front boards
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-7.0f, 0, -6.2f), new Vector3(0, 180.0f, 0), true, 0x44120555, 0));
		// All four boards pass true and a final argument of 0. The front pair mirrors the back
		// pair with a 180-degree turn about y and z offsets of ±6.2.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(7.0f, 0, -6.2f), new Vector3(0, 180.0f, 0), true, 0x44120555, 0));
		
		//Add first cable
		AddModel(new MyModelCablesMetal(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 0.0f, 0.0f), new Vector3(0.0f, 0.0f, 0.0f), 1));

		//Generate module alignments
		MyModelAlignment[] module_alignments = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] {true, true, true, true}, true, false);
		
		//Add modules
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, module_alignments[0].mPosition, module_alignments[0].mRotation, 0));
		// The four-entry flag array matches alignment indices 0 to 3. This call passes true as the
		// first trailing flag, where level 41 passes false. Each module's slot follows its
		// position in this sequence.
		AddModel(new MyModelColors(mGame.assets, mProperties, mGame.settings, module_alignments[1].mPosition, module_alignments[1].mRotation));
		AddModel(new MyModelSwitches(mGame.assets, mProperties, mGame.settings, module_alignments[2].mPosition, module_alignments[2].mRotation));
		AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, module_alignments[3].mPosition, module_alignments[3].mRotation));

		//Tutorial
		String[] tutorialImages = {"level42_1", "level42_2", "level42_3", "level42_4", "level42_5", "level42_6", "level42_7", "tutorial_restart"};
		// The tutorial is built last, from the constructor's game parameter rather than mGame. Its
		// list holds seven level-specific image keys followed by tutorial_restart, in the order
		// they are handed to TutorialImages.
		mTutorialData = new TutorialImages(game.settings, tutorialImages);
	}
}
