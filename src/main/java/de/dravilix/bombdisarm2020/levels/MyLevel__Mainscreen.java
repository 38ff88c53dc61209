/*
 * Builds the main menu scene: a main room model, then the main menu and level-select models,
 * placed by GenerateModelAlignments from five stations laid out along x. Both menu models are
 * stored in fields as they are added. UpdateLevels and UpdatePlayerLevel then forward page data
 * and the player level to them.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.LevelProgress;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoomMain;
import de.dravilix.bombdisarm2020.models.menu.MyModelLevels;
import de.dravilix.bombdisarm2020.models.menu.MyModelMain;

public class MyLevel__Mainscreen extends MyLevel
{
	
	/**
	 * Station n sits at x = 44 * n, so station 3 is at x = 132.
	 */
	private static final float X_DIST = 44f;
	
	/**
	 * Each look-at point lies one unit below its station's module origin at y = 0.
	 */
	public  static final Vector3 mCameraLookAtMain[] = {new Vector3 (  0, -1f, 0), 
			                                         new Vector3 (  0f+X_DIST, -1f, 0),
			                                         new Vector3 (  0f+X_DIST*2, -1f, 0), 
			                                         new Vector3 (  0f+X_DIST*3, -1f, 0),
			                                         new Vector3 (  0f+X_DIST*4, -1f, 0) };
	
	
	
	/**
	 * Together with Z_DIST, this places each camera 19 units out on z and 3 units below its
	 * look-at point (-4 against -1).
	 */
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
	 * Given to MyModelMain as its last argument; the level-select model gets a literal 1 instead.
	 */
	public static final int MODUL_MAIN_ID = 1;
	public static final int MODUL_LEVELS_ID = 2;	
	
	/**
	 * Both fields stay null until the constructor assigns them inside the AddModel calls, so the
	 * update methods depend on construction having finished.
	 */
	private MyModelMain mMain = null; 
	private MyModelLevels mLevels = null; 
		
	public MyLevel__Mainscreen(BombDisarmGame Game) {
		
		super(Game);							
		 
		this.mModuleLocations  = mModuleLocationsMain;
		this.mModuleRotations  = mModuleRotationsMain;	
						
		// add room	
		this.AddModel(new MyModelRoomMain (mGame.assets, this.mProperties, mGame.settings)); 
		
		// generate locations
		MyModelAlignment[] Alignments = MyLevel.GenerateModelAlignments(this.mModuleLocations, this.mModuleRotations, new boolean[]{true, true, true, true, true}, false, true);				
		
		// add models
		this.AddModel(this.mMain     = new MyModelMain       (mGame.assets, this.mProperties, mGame.settings, Alignments[0].mPosition, Alignments[0].mRotation, MODUL_MAIN_ID));	
		// Five alignments are generated, one per station, but only stations 0 and 1 receive
		// models.
		this.AddModel(this.mLevels   = new MyModelLevels     (mGame.assets, this.mProperties, mGame.settings, Alignments[1].mPosition, Alignments[1].mRotation, 1));	
	
	}
	
	
	/**
	 * Fetches one page of twelve records starting at selected * 12, so selected = 2 covers records
	 * 24 to 35.
	 */
	public void UpdateLevels(LevelProgress modules, int selected) {
				
		this.mLevels.SetButtonStates(modules.getRecords(selected * 12, 12));
		
	}
	
	public void UpdatePlayerLevel(int level) {		
		this.mMain.SetPlayerLevel(level);		
	}
	
}
