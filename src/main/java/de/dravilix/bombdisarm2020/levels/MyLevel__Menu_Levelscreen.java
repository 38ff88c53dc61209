/*
 * Builds the level-select screen as a single MyModelLevels model at station 0. Its buttons are
 * refreshed from a LevelProgress one page of twelve records at a time.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.LevelProgress;
import de.dravilix.bombdisarm2020.models.menu.MyModelLevels;

public class MyLevel__Menu_Levelscreen extends MyLevel
{
	
	/**
	 * The station tables repeat the other menu screens: station n at x = 44 * n, look-at at y =
	 * -1, and camera at y = -4 and z = 19.
	 */
	private static final float X_DIST = 44f;
	
	public  static final Vector3 mCameraLookAtMain[] = {new Vector3 (  0, -1f, 0), 
			                                         new Vector3 (  0f+X_DIST, -1f, 0),
			                                         new Vector3 (  0f+X_DIST*2, -1f, 0), 
			                                         new Vector3 (  0f+X_DIST*3, -1f, 0),
			                                         new Vector3 (  0f+X_DIST*4, -1f, 0) };
	
	
	
	private static final float Y_DIST = -4f;
	private static final float Z_DIST = 19f;
	public static final Vector3 mCameraLocationMain[] = {new Vector3(  0f, Y_DIST, Z_DIST), 
			                                          new Vector3(  0f+X_DIST, Y_DIST, Z_DIST),
			                                          new Vector3(  0f+X_DIST*2, Y_DIST, Z_DIST), 
			                                          new Vector3(  0f+X_DIST*3, Y_DIST, Z_DIST),
			                                          new Vector3(  0f+X_DIST*4, Y_DIST, Z_DIST) };
	
	public static final Vector3 mModuleLocationsMain[] = {new Vector3(  0f       , 0f, 0f),
			                                               new Vector3(0f+X_DIST   , 0f, 0f),
						                                       new Vector3(0f+X_DIST*2 , 0f, 0f),
						                                       new Vector3(0f+X_DIST*3 , 0f, 0f), 
						                                       new Vector3(0f+X_DIST*4 , 0f, 0f) };
	
	public static final Vector3 mModuleRotationsMain[] = {new Vector3(  0, 0, 0),
			                                               new Vector3(0f, 0, 0),
						                                       new Vector3(0f, 0, 0),
						                                       new Vector3(0f, 0, 0), 
						                                       new Vector3(0f, 0, 0) };	
	
	/**
	 * Set inside the AddModel call in the constructor, so UpdateLevels needs construction to have
	 * finished.
	 */
	public MyModelLevels mLevels = null; 
		
	/**
	 * Places the model directly at location 0 with a last argument of 1, without generating
	 * alignments.
	 */
	public MyLevel__Menu_Levelscreen(BombDisarmGame Game) {
		
		super(Game);							
		 
		this.mModuleLocations  = mModuleLocationsMain;
		this.mModuleRotations  = mModuleRotationsMain;	
						
		// add models		
		this.AddModel(this.mLevels   = new MyModelLevels     (mGame.assets, this.mProperties, mGame.settings, mModuleLocationsMain[0], mModuleRotationsMain[0], 1));	
		
	}
	
	
	/**
	 * Requests 12 records starting at selected * 12, so selected = 0 shows records 0 to 11 and
	 * selected = 3 shows 36 to 47. Whatever getRecords returns goes straight to SetButtonStates.
	 */
	public void UpdateLevels(LevelProgress modules, int selected) {
				
		this.mLevels.SetButtonStates(modules.getRecords(selected * 12, 12));
		
	}
	

}
