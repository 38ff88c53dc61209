/*
 * Sets up the level selection menu model: twelve level buttons, each with a state image and a
 * level sign. Load runs after the base model has built mInstance and binds the Button0..11 and
 * Sign0..11 diffuse textures and two fixed atlases. SetButtonStates must come after Load. It takes
 * one LevelRecord per button and uses GetImageIndex to choose a state image and getIndex to choose
 * a sign image. Update only advances a second marker and a 333 ms timer.
 */
package de.dravilix.bombdisarm2020.models.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.LevelRecord;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

public class MyModelLevels extends MyModel
{
	/**
	 * Mesh names of the return, previous and next buttons; all three also appear in
	 * mIntersectionMeshs.
	 */
	public static final String             BUTTON_RETURN = "Cylinder.004_part1";
	public static final String             BUTTON_PREV   = "Cylinder.008_part1";
	public static final String             BUTTON_NEXT   = "Cylinder.009_part1";
	/**
	 * Timer period in milliseconds used by Update to advance mLastMillis.
	 */
	private static final long              FLASH_FREQUENCY               = 333;                       // ms

	// @formatter:off
	public static final String[]         mIntersectionMeshs            = { "Cube.007_part1", "Cube.009_part1", "Cube.003_part1", "Cube.005_part1",
	                                                                                       "Cube.010_part1", "Cube.012_part1", "Cube.014_part1", "Cube.016_part1",
	                                                                                       "Cube.018_part1", "Cube.020_part1", "Cube.022_part1", "Cube.024_part1",
	                                                                                       "Cylinder.008_part1"                               , "Cylinder.009_part1",
	                                                                                       "Cylinder.004_part1"
	                                                                                     };
	
	// @formatter:on
	private boolean                        LightOn                                  = false;
	private long                           mLastSecond                              = 0;

	private long                           mLastMillis                              = 0;

	/**
	 * states.atlas regions are indexed by GetImageIndex (0..5), and levels.atlas regions by
	 * LevelRecord.getIndex.
	 */
	private TextureAtlas mButtonStates                            = null;
	private TextureAtlas mButtonSigns                             = null;
	private TextureAttribute                   mButtons[]                               = new TextureAttribute[]
	{ null, null, null, null, null, null, null, null, null, null, null, null };
	/**
	 * The state image index last set for each button; -1 means SetButtonStates has not reached
	 * that button yet.
	 */
	private int                            mButtonIndex[]                           = new int[]
	{ -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	private LevelRecord                     mLevelInfo[]                             = null;
	private TextureAttribute                   mSigns[]                                 = new TextureAttribute[]
	{ null, null, null, null, null, null, null, null, null, null, null, null };

	public MyModelLevels ( AssetManager aAssetManager, GameState aGameState, GameSettings aSettings, Vector3 aLocation, Vector3 aRotation ,
		int aDefaultHint )
	{
		super(aAssetManager, aGameState, aSettings, aLocation, aRotation);
	}

	/**************************************************************************************
	 * Methods from MyModel.        																																				*
	 * Further description at parent                                                       *
	 **************************************************************************************/
	@Override
	public String GetModelName( )
	{ return "menu/levels.g3db"; }

	@Override
	public String GetDescription()
	{ return "levels"; }

	@Override
	public PointLight GetLED(int aIndex)
	{ return null; }

	@Override
	public void TransformLED(Matrix4 aMatrix)
	{ }

	@Override
	public boolean GetDisarmAllowed()
	{ return true; }

	@Override
	public void MeshTouchDown( MyInteractionMesh aMesh )
	{ }

	@Override
	public void MeshTouchUp( MyInteractionMesh aMesh )
	{ }

	@Override
	public int Update( long aDelta, GameState aGameState )
	{
		if ( mLastSecond != aGameState.lastTickSeconds )
		{
			mLastSecond = aGameState.lastTickSeconds;
		}
		
		// The comparison is strict and the timer restarts from the current time, so it fires on
		// the first tick more than 333 ms after the previous firing.
		if ( aGameState.currentTimeMillis - mLastMillis > FLASH_FREQUENCY )
		{
			mLastMillis = aGameState.currentTimeMillis;
		}
		
		return 0;
	}

	@Override
	public int Action( MyInteractionMesh aMesh, GameState aGameState )
	{ return 0; }

	@Override
	public int Load( InstanceList aTextures, Array < Model > aAssetList, Environment aLoadContext )
	{
		// Create our own instance
		int Result = super.Load(aTextures, aAssetList, aLoadContext);

		//
		// Create all components
		//
		super.CreateInteractionMeshs( mIntersectionMeshs );
		mZoomAllowed = true;
		mSolved      = true;
		
		mButtonStates = new TextureAtlas( Gdx.files.internal( "menu/levels/states.atlas" ) ); 
		mButtonSigns = new TextureAtlas( Gdx.files.internal( "menu/levels/levels.atlas" ) ); 
		
		for ( int i = 0; i < mButtons.length; i++ )
		{
			// Materials Button0..Button11 must exist in the model, because get is called directly
			// on the result.
			mButtons[i] = mInstance.getMaterial( "Button" + Integer.toString( i ) ).get(TextureAttribute.class, TextureAttribute.Diffuse);
		}
		
		for ( int i = 0; i < mSigns.length; i++ )
		{
			mSigns[i] = mInstance.getMaterial( "Sign" + Integer.toString( i ) ).get(TextureAttribute.class, TextureAttribute.Diffuse);
		}

		//
		//	Finally, mark Model as "loaded"
		//
		mLoadingFinished = true;
		return Result;
	}

	@Override
	public void dispose( )
	{
		// The base model is disposed first, then the two atlases loaded in Load.
		super.dispose();
		
		mButtonStates.dispose();
		mButtonSigns.dispose();
	}

	@Override
	public Texture GetNotepad( )
	{ return null; }

	@Override
	public void FinalInitialization()
	{ }
	
	/**************************************************************************************
	 * LCD Interaction 																																						*
	 *                                                                                    *
	 **************************************************************************************/

	public void SetButtonStates(LevelRecord aLevelInfo[])
	{
		// The caller's array is stored as given, not copied.
		mLevelInfo = aLevelInfo;
		
		// Only as many buttons as there are records are updated. Fewer than 12 leave the rest
		// unchanged, and more than 12 would run past the button arrays.
		for ( int i = 0; i < mLevelInfo.length; i++ )
		{
			int State = GetImageIndex( aLevelInfo, i );
			mButtonIndex[i] = State;
			mButtons[i].set(mButtonStates.getRegions().get(State));
			// The sign image comes from the record's own index rather than from the loop position,
			// so records may be arranged in any order.
			mSigns[i].set(mButtonSigns.getRegions().get(mLevelInfo[i].getIndex()));
		}
 	}
	
	/**
	 * Maps a record to a states.atlas region. Status 0 gives 0, status 2 gives 1 and status 3
	 * gives 2. Status 1 gives 4 for level 2, 5 for level 3 and 3 for any other level. Any other
	 * status keeps the default 0.
	 */
	private int GetImageIndex( LevelRecord aLevelInfo[] , int aIndex )
	{
		int Result = 0;
		
		switch ( aLevelInfo[aIndex].getStatus() )
		{
			case 0:
				Result = 0; break;
				
			case 1:
				// For example, a record with status 1 and level 3 gives region 5, and one with
				// status 1 and level 1 gives region 3.
				switch (aLevelInfo[aIndex].getLevel() )
				{
					case 2:
						Result = 4; break;
					case 3:
						Result = 5; break;
					default:
						Result = 3; break;
				}
				break;
				
			case 2:
				Result = 1; break;
				
			case 3:
				Result = 2; break;

		}
		return Result;
	}
}
