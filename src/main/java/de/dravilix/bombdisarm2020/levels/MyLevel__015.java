package de.dravilix.bombdisarm2020.levels;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticSmall;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

/**
 * level 15: Timer
 */
public class MyLevel__015 extends MyLevel {
	/**
	 * Builds level 15 on the small plastic case, which has only two module slots. Both the boards
	 * and the modules are positioned directly from the case's slot arrays.
	 */
	public MyLevel__015(BombDisarmGame game) {
		super(game);
		
		// set countdown to 6 minutes
		SetCountdown(6, 0);
		// place modules in normal order
		SetReverseOrder(REVERSE_ORDER_OFF);
		
		// modules are placed in a plastic explosive case
		mModuleLocations      = MyModelExplosivePlasticSmall.mModuleLocations;
		// Here the baseboards take index 0 and index 1 of these same arrays. Changing an entry
		// therefore moves both a board and the module placed on it.
		mModuleRotations      = MyModelExplosivePlasticSmall.mModuleRotations;
		mAddonLocations       = MyModelExplosivePlasticSmall.mAddonLocations;
		// These are assigned, but no addon is created in this level.
		mAddonRotations       = MyModelExplosivePlasticSmall.mAddonRotations;
		mCameraLocationNormal = MyModelExplosivePlasticSmall.mCameraLocationNormal;
		mCameraLocationZoom   = MyModelExplosivePlasticSmall.mCameraLocationZoom;
		// The small case uses the shortest minimum zoom, 12, compared with 18 to 21 for the
		// four-slot cases.
		mMinZoomDistance      = 12.0f; 

		
		// 3d model of the room
		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
		
		// 3d model of the explosive
		AddModel(new MyModelExplosivePlasticSmall(mGame.assets, mProperties, mGame.settings));

		// 3d model of the module baseboards
		// top plate
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
                                  mModuleLocations[0], mModuleRotations[0] ));
		// lower plate
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
                                  mModuleLocations[1], mModuleRotations[1] ));
		
		// 3d model of the cables
		AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 0));

		// generate the module alignments
		MyModelAlignment[] modPos = GenerateModelAlignments(mModuleLocations, mModuleRotations, 
				                          new boolean[] { true, true },
                                          false, true);

		 /** 3d model of the timer module */
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings,
								  modPos[0].mPosition, modPos[0].mRotation, 0));
		 
		// 3d model of the logic gates module
		AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings,
				                       modPos[1].mPosition, modPos[1].mRotation, 1));

		 
		 
		// setup tutorial
		String[] tutorialimages = new String[] { "level15_1", "level15_2", "level15_3", 
				                                 "level15_4", "level15_5", "tutorial_restart" 	};

		// The tutorial has five level pages followed by the shared restart page, which stays last.
		mTutorialData = new TutorialImages(game.settings, tutorialimages);
		
	}

}
