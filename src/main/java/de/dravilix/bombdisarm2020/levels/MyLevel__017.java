package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesMetal;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveMetalNormal;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

/**
 * Level 17
 */
public class MyLevel__017 extends MyLevel {
	/**
	 * Builds level 17 on the metal case. The board and cable setup is identical to level 14, and
	 * only the modules, the countdown and the logic gates argument differ.
	 */
	public MyLevel__017(BombDisarmGame game) {
		super(game);
		
		// set countdown to 2 minutes 30 seconds
		SetCountdown(2, 30);
		// place modules in normal order
		SetReverseOrder(REVERSE_ORDER_OFF);
		
		// modules are placed in a metal explosive case
		mModuleLocations      = MyModelExplosiveMetalNormal.mModuleLocations;
		// modPos indices 0 to 3 are read below. The metal case's arrays must hold at least four
		// entries to match the four flags passed to GenerateModelAlignments.
		mModuleRotations      = MyModelExplosiveMetalNormal.mModuleRotations;
		mCameraLocationNormal = MyModelExplosiveMetalNormal.mCameraLocationNormal;
		// No addon arrays are assigned for the metal case, so no addon model can be added here
		// without first assigning them.
		mCameraLocationZoom   = MyModelExplosiveMetalNormal.mCameraLocationZoom;
		// This is the same value as level 14, since both levels use the metal case.
		mMinZoomDistance      = 19.0f; 

		
		// 3d model of the room
		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
		
		// 3d model of the explosive
		AddModel(new MyModelExplosiveMetalNormal(mGame.assets, mProperties, mGame.settings));

		// 3d model of the module baseboards
		// top left plate
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
                                  new Vector3(-7.0f,  0.0f,  6.2f), new Vector3( 0.0f,  0.0f,   0.0f), true,
                                  1142031701, 0 ));
		// top right plate
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
                                  new Vector3( 7.0f,  0.0f,  6.2f), new Vector3( 0.0f,  0.0f,   0.0f), true,
                                  1142031701, 0 ));
		// lower left plate
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
                                  new Vector3(-7.0f,  0.0f, -6.2f), new Vector3( 0.0f,180.0f,   0.0f), true,
                                  1142031701, 0 ));
		// lower right plate
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
                                  new Vector3( 7.0f,  0.0f, -6.2f), new Vector3( 0.0f,180.0f,   0.0f), true,
                                  1142031701, 0 ));
		
		// 3d model of the cables
		AddModel(new MyModelCablesMetal(mGame.assets, mProperties, mGame.settings, 
				                        new Vector3( 0.0f,  0.0f,  0.0f), new Vector3( 0.0f,  0.0f,   0.0f), 1));
		

		// generate the module alignments
		MyModelAlignment[] modPos = GenerateModelAlignments(mModuleLocations, mModuleRotations, 
				                          new boolean[] { true, true, true, true },
                                          true, false);

		/** 3d model of the pin module */
		AddModel(new MyModelPin  (mGame.assets, mProperties, mGame.settings, 
				                      modPos[0].mPosition, modPos[0].mRotation));
		/** 3d model of the timer module */
		AddModel(new MyModelTimer  (mGame.assets, mProperties, mGame.settings, 
                                    modPos[1].mPosition,
                                    modPos[1].mRotation, 0));
		/** 3d model of the dip module */
		AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings, 
				                 modPos[2].mPosition,
                                 modPos[2].mRotation, this));
		// 3d model of the logic gates module
		AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings,
									 modPos[3].mPosition, modPos[3].mRotation, 3));
		
	}
}
