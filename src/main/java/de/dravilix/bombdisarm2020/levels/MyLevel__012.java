package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

/**
 * level 12: battery, fill
 */
public class MyLevel__012 extends MyLevel {
	/**
	 * Builds level 12. The models are added in a fixed order: room, case, baseboards, cables,
	 * addons and then modules. Each module takes its slot from the alignment array that is
	 * generated after the case layout is assigned.
	 */
	public MyLevel__012(BombDisarmGame game) {
		super(game);
		
		// set countdown to 6 minutes
		SetCountdown(6, 0);
		// place modules in normal order
		SetReverseOrder(REVERSE_ORDER_OFF);
		
		// modules are placed in a plastic explosive case
		mModuleLocations      = MyModelExplosivePlasticNormal4.mModuleLocations4;
		// Locations and rotations come from the same case class as pairs. Index i of one array
		// belongs with index i of the other, so both must change together.
		mModuleRotations      = MyModelExplosivePlasticNormal4.mModuleRotations4;
		// The addon arrays are read just below at index 0. They must be assigned before the
		// battery is created, or that read fails.
		mAddonLocations       = MyModelExplosivePlasticNormal4.mAddonLocations;
		mAddonRotations       = MyModelExplosivePlasticNormal4.mAddonRotations;
		mCameraLocationNormal = MyModelExplosivePlasticNormal4.mCameraLocationNormal;
		mCameraLocationZoom   = MyModelExplosivePlasticNormal4.mCameraLocationZoom;
		// This is the minimum zoom distance for this case. Levels that use the plastic normal case
		// set 21, so a different value would only change how close the camera can get.
		mMinZoomDistance      = 21.0f; 
		
		// 3d model of the room
		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
		
		// 3d model of the explosive
		AddModel(new MyModelExplosivePlasticNormal4(mGame.assets, mProperties, mGame.settings));

		// 3d model of the module baseboards
		// top plate
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
                                  new Vector3( 0.0f,  0.0f,  4.0f), new Vector3( 0.0f,  0.0f,   0.0f), true,
                                  36964181, 1 ));
		// lower plate
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
                                  new Vector3( 0.0f,  0.0f, -4.0f), new Vector3( 0.0f,180.0f,   0.0f), true,
                                  36964181, 1 ));
		
		// 3d model of the cables
		AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 1));
		

		/** 3d model of the battery */
		AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, 
								  mAddonLocations[0], mAddonRotations[0], 0));

		// generate the module alignments
		MyModelAlignment[] modPos = GenerateModelAlignments(mModuleLocations, mModuleRotations, 
				                          new boolean[] { true, true, true, true },
                                          true, false);

		/** 3d model of the fill module */
		AddModel(new MyModelFill  (mGame.assets, mProperties, mGame.settings, 
				                   modPos[0].mPosition,
				                   modPos[0].mRotation, 0));
		/** 3d model of the timer module */
		AddModel(new MyModelTimer  (mGame.assets, mProperties, mGame.settings, 
                                    modPos[1].mPosition,
                                    modPos[1].mRotation, 0));
		/** 3d model of the dip module */
		AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings, 
				                 modPos[2].mPosition,
                                 modPos[2].mRotation, this));
		/** 3d model of the words module */
		AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, 
                                  modPos[3].mPosition,
                                  modPos[3].mRotation));
		 
		// setup tutorial
		String[] tutorialimages = new String[] { "level12_1", "level12_2", "level12_3", 
			                                     "tutorial_restart" 	};

		// The images are shown in array order. The restart image closes the sequence, so a new
		// page should go before it.
		mTutorialData = new TutorialImages(game.settings, tutorialimages);
		
	}

}
