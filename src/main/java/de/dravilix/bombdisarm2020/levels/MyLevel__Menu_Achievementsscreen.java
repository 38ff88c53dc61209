/*
 * Builds the achievements screen as a single MyModelAchievements model at station 0. ShowInfo
 * passes one entry's index to that model, and UpdateAchievements refreshes every button from a
 * ProgressSet.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.ProgressSet;
import de.dravilix.bombdisarm2020.models.menu.MyModelAchievements;

public class MyLevel__Menu_Achievementsscreen extends MyLevel
{
	
	/**
	 * Same station layout as the menu screens: stations 44 apart on x, and each camera 19 out on z
	 * and 3 below its look-at point.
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
	 * Assigned inside the AddModel call in the constructor, so it is non-null once construction
	 * ends.
	 */
	public MyModelAchievements mAchievements = null; 
	
	
	/**
	 * The model goes straight to location 0 and rotation 0; no alignments are generated, unlike
	 * the main screen.
	 */
	public MyLevel__Menu_Achievementsscreen(BombDisarmGame Game) {
		
		super(Game);							
		 
		this.mModuleLocations  = mModuleLocationsMain;
		this.mModuleRotations  = mModuleRotationsMain;	
						
		// add models		
		this.AddModel(this.mAchievements     = new MyModelAchievements       (mGame.assets, this.mProperties, mGame.settings, mModuleLocationsMain[0], mModuleRotationsMain[0], 1));	
		
	}
	
	
	/**
	 * Passes the index through with no range check at this level.
	 */
	public void ShowInfo(int achievement) {
		
		this.mAchievements.UpdateInfo(achievement);		
		
	}

	
	/**
	 * Walks indices 0 to getCount() - 1 and hands each index with its percent to the matching
	 * button. A count of 0 changes nothing.
	 */
	public void UpdateAchievements(ProgressSet progress) {
				
		for(int i=0; i < progress.getCount(); i++) {
		  mAchievements.UpdateButton(i, progress.getPercent(i));
		}
		
	}

}
