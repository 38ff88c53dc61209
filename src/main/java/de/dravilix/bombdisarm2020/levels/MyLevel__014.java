package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesMetal;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveMetalNormal;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

/**
 * Builds level 14 on the metal case. No addon arrays are assigned because this level adds no addon
 * models. Adding an addon would also require assigning mAddonLocations and mAddonRotations from a
 * case that provides them.
 */
public class MyLevel__014 extends MyLevel {
	public MyLevel__014(BombDisarmGame game) {
		super(game);
		
		// set countdown to 3 minutes
		SetCountdown(3, 0);
		// place modules in normal order
		SetReverseOrder(REVERSE_ORDER_OFF);
		
		// bomb is placed in a metal explosive case
		mModuleLocations      = MyModelExplosiveMetalNormal.mModuleLocations;
		// The four modules below read modPos indices 0 to 3. The metal case's location and
		// rotation arrays must hold at least four pairs.
		mModuleRotations      = MyModelExplosiveMetalNormal.mModuleRotations;
		mCameraLocationNormal = MyModelExplosiveMetalNormal.mCameraLocationNormal;
		// The camera positions come from the case class, so moving the case geometry also moves
		// the view.
		mCameraLocationZoom   = MyModelExplosiveMetalNormal.mCameraLocationZoom;
		// The metal case uses 19, while the plastic normal case uses 21. Each case needs its own
		// value, so this number is not shared across levels.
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
										new Vector3(0.0f,0.0f,0.0f),new Vector3(0.0f,0.0f,0.0f),1));
				

		// generate the module alignments
		MyModelAlignment[] modPos = GenerateModelAlignments(mModuleLocations, mModuleRotations, 
				                          new boolean[] { true, true, true, true },
                                          true, false);

		/** 3d model of the battery module */
		AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, 
								  modPos[0].mPosition, modPos[0].mRotation));

		/** 3d model of the timer module */
		AddModel(new MyModelTimer  (mGame.assets, mProperties, mGame.settings, 
                                    modPos[1].mPosition,
								    modPos[1].mRotation, 0));
		/** 3d model of the dip module */
		AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings, 
				                 modPos[2].mPosition,
                                 modPos[2].mRotation, this));
		// 3d model of the words module
		AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings,
								  modPos[3].mPosition, modPos[3].mRotation));
	}
}
