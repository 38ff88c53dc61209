package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesDynamite;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveDynamiteNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

/**
 * level 16: Logic Gates
 */
public class MyLevel__016 extends MyLevel {
	/**
	 * Builds level 16 on the dynamite case. It uses the same two-plate baseboard layout as the
	 * plastic normal levels.
	 */
	public MyLevel__016(BombDisarmGame game) {
		super(game);
		
		// set countdown to 3 minutes
		SetCountdown(3, 0);
		// place modules in normal order
		SetReverseOrder(REVERSE_ORDER_OFF);
		
		// modules are placed in a dynamite explosive case
		mModuleLocations      = MyModelExplosiveDynamiteNormal4.mModuleLocations;
		// The alignment step receives four true flags. The dynamite case must supply at least four
		// location and rotation pairs, because modPos[3] is read below.
		mModuleRotations      = MyModelExplosiveDynamiteNormal4.mModuleRotations;
		mAddonLocations       = MyModelExplosiveDynamiteNormal4.mAddonLocations;
		// These are assigned, but no addon model is created in this level.
		mAddonRotations       = MyModelExplosiveDynamiteNormal4.mAddonRotations;
		mCameraLocationNormal = MyModelExplosiveDynamiteNormal4.mCameraLocationNormal;
		mCameraLocationZoom   = MyModelExplosiveDynamiteNormal4.mCameraLocationZoom;
		// The dynamite case uses 18, which lies between the metal value of 19 and the small
		// plastic value of 12.
		mMinZoomDistance      = 18.0f; 

		
		// 3d model of the room
		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
		
		// 3d model of the explosive
		AddModel(new MyModelExplosiveDynamiteNormal4(mGame.assets, mProperties, mGame.settings));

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
		AddModel(new MyModelCablesDynamite(mGame.assets, mProperties, mGame.settings));
		

		// generate the module alignments
		MyModelAlignment[] modPos = GenerateModelAlignments(mModuleLocations, mModuleRotations, 
				                          new boolean[] { true, true, true, true },
                                          true, false);

		// 3d model of the timer module
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings,
							      modPos[0].mPosition, modPos[0].mRotation, 0));

		// 3d model of the password module
		AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings,
								modPos[1].mPosition, modPos[1].mRotation));

		// 3d model of the fill module
		AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings,
								modPos[2].mPosition, modPos[2].mRotation, 0));

		// 3d model of the logic gates module
		AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings,
				                       modPos[3].mPosition, modPos[3].mRotation, 2));
		
	}
}
