package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

/**
 * level 13: battery
 */
public class MyLevel__013 extends MyLevel {
	/**
	 * Builds level 13. It has the same case and layout as level 12, but it uses two addon
	 * batteries, at slots 0 and 1, and a battery module in module slot 0.
	 */
	public MyLevel__013(BombDisarmGame game) {
		super(game);
		
		// set countdown to 3 minutes 30 seconds
		SetCountdown(3, 30);
		// place modules in normal order
		SetReverseOrder(REVERSE_ORDER_OFF);
		
		// bomb is placed in a plastic explosive case
		mModuleLocations      = MyModelExplosivePlasticNormal4.mModuleLocations4;
		// Module slots 0 to 3 are read below. These arrays must therefore hold at least four
		// entries, matching the four flags passed to the alignment step.
		mModuleRotations      = MyModelExplosivePlasticNormal4.mModuleRotations4;
		mAddonLocations       = MyModelExplosivePlasticNormal4.mAddonLocations;
		// Both addon slots 0 and 1 are used here. The case's addon arrays need at least two
		// entries, or the second battery throws an index error.
		mAddonRotations       = MyModelExplosivePlasticNormal4.mAddonRotations;
		mCameraLocationNormal = MyModelExplosivePlasticNormal4.mCameraLocationNormal;
		mCameraLocationZoom   = MyModelExplosivePlasticNormal4.mCameraLocationZoom;
		// This matches the other levels that use the plastic normal case, where the minimum zoom
		// distance is 21.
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
								  mAddonLocations[0], mAddonRotations[0], 1));
		/** 3d model of the 2nd battery */
		AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, 
				  mAddonLocations[1], mAddonRotations[1], 2));

		// generate the module alignments
		MyModelAlignment[] modPos = GenerateModelAlignments(mModuleLocations, mModuleRotations, 
				                          new boolean[] { true, true, true, true },
                                          true, false);

		/** 3d model of the battery module */
		AddModel(new MyModelBattery  (mGame.assets, mProperties, mGame.settings, 
				                      modPos[0].mPosition, modPos[0].mRotation));
		/** 3d model of the timer module */
		AddModel(new MyModelTimer  (mGame.assets, mProperties, mGame.settings, 
                                    modPos[1].mPosition,
                                    modPos[1].mRotation, 0));
		/** 3d model of the dip module */
		AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings, 
				                 modPos[2].mPosition,
                                 modPos[2].mRotation, this));
		/** 3d model of the pin module */
		AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, 
				                 modPos[3].mPosition,
                                 modPos[3].mRotation));
		
	}

}
