/*
 * Sets up the settings-menu level. It fills the base level's module location and rotation slots
 * with five positions spaced 44 units apart along x, then places one MyModelSettings model at the
 * first slot. Language and shadow changes are forwarded to that model. The camera arrays pair each
 * slot with a look-at point and a camera position taken from the same x.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.menu.MyModelSettings;

public class MyLevel__Menu_Settingsscreen extends MyLevel {
	
	/**
	 * 
	 * 					static properties
	 */

	private static final float X_DIST = 44.0f;
	/**
	 * Camera offsets from each slot: 4 units below the slot and 19 units in front of it along z.
	 */
	private static final float Y_DIST = -4.0f;
	private static final float Z_DIST = 19.0f;
	
	
	/**
	 * Slot i sits at x = i * 44, so slot 2 is at x = 88 for the look-at point, the camera and the
	 * module.
	 */
	public static final Vector3 mCameraLookAtMain[] =
		{
		new Vector3(0.0f,   -1.0f, 0.0f),
		new Vector3(X_DIST, -1.0f, 0.0f),
		new Vector3(2*X_DIST,-1.0f, 0.0f),
		new Vector3(3*X_DIST,-1.0f, 0.0f),
		new Vector3(4*X_DIST,-1.0f, 0.0f)
		};
	
	
	public static final Vector3 mCameraLocationMain[] =
		{
		new Vector3(0.0f,    Y_DIST, Z_DIST),
		new Vector3(X_DIST,  Y_DIST, Z_DIST),
		new Vector3(2*X_DIST,Y_DIST, Z_DIST),
		new Vector3(3*X_DIST,Y_DIST, Z_DIST),
		new Vector3(4*X_DIST,Y_DIST, Z_DIST)
		};


	public static final Vector3 mModuleLocationsMain[] =
		{
		new Vector3(0.0f,    0.0f, 0.0f),
		new Vector3(X_DIST,  0.0f, 0.0f),
		new Vector3(2*X_DIST,0.0f, 0.0f),
		new Vector3(3*X_DIST,0.0f, 0.0f),
		new Vector3(4*X_DIST,0.0f, 0.0f)
		};

	public static final Vector3 mModuleRotationsMain[] =
		{
		new Vector3(0.0f,    0.0f, 0.0f),
		new Vector3(0.0f,    0.0f, 0.0f),
		new Vector3(0.0f,    0.0f, 0.0f),
		new Vector3(0.0f,    0.0f, 0.0f),
		new Vector3(0.0f,    0.0f, 0.0f)
		};
	

	/**
	 * 
	 * 					dynamic properties
	 * 
	 */
	
	public MyModelSettings 			mSettings			= null;
	
	public MyLevel__Menu_Settingsscreen(final BombDisarmGame bombGame) {
		
		super(bombGame);

		// Both are assigned before AddModel because the settings model is built from
		// mModuleLocations[0] and mModuleRotations[0].
		mModuleLocations		= mModuleLocationsMain;
		mModuleRotations		= mModuleRotationsMain;

		// mSettings is assigned inside the call, so the two setters below work as soon as the
		// constructor returns.
		AddModel(mSettings = new MyModelSettings(mGame.assets, mProperties, mGame.settings, mModuleLocations[0], mModuleRotations[0], 1));

	}

	public void SetLanguageSettings(String language) {
		mSettings.SetLanguageSettings(language);
	}

	public void SetShadowSettings(boolean shadowsEnabled) {
		mSettings.SetShadowSettings(shadowsEnabled);
	}
}
