/*
 * Builds a small nuclear casing with two module slots and three addon slots, and fills in its
 * digit displays when it loads. Load calls the base loader first, then marks the casing solved and
 * opens the blue and red digit atlases. It sets three digit materials of each colour from the
 * serial digits in mProps, and hides the optional "Reverse" material unless the order is reversed.
 * dispose frees the atlases before the base cleanup. The remaining overrides do nothing or return
 * fixed values, and disarming is always allowed.
 */
package de.dravilix.bombdisarm2020.models.explosives;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;

import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

public class MyModelExplosiveNuclearSmall extends MyModel
{

	/**
	 * Half of the casing's extent, the smallest of the four casings.
	 */
	public static final float mMaxExtensionHalf = 14.0f;
	
	/**
	 * The normal camera sits 18 units out on z, closer than the 24 used by the dynamite and metal
	 * casings.
	 */
	public static final Vector3 mCameraLocationNormal   = new Vector3(  0.0f, -18.0f, 18.0f );
	public static final Vector3 mCameraLocationZoom     = new Vector3(  0.0f,   0.0f, 12.0f );
		
	/**
	 * One module slot is on the front at z = 3.5 and one on the back at z = -3.5; each pairs with
	 * mModuleRotations at the same index.
	 */
	public static final Vector3[] mModuleLocations =  {
		new Vector3(   0.0f, 0.0f, 3.5f ),
		new Vector3(   0.0f, 0.0f,-3.5f )
	};
	/**
	 * The back slot turns 180 degrees about y so that it faces away from the front slot.
	 */
	public static final Vector3[] mModuleRotations =  {
		new Vector3(  0.0f,   0.0f,   0.0f ),
  	    new Vector3(  0.0f, 180.0f,   0.0f )
	};
	
	/**
	 * Two addon slots sit on the sides at x = ±7.2 and one below at y = -8; each takes its
	 * rotation from the same index in mAddonRotations.
	 */
	public static final Vector3[] mAddonLocations =  {
		new Vector3( -7.2f, 0.0f, 0.0f ),
  	    new Vector3(  7.2f, 0.0f, 0.0f ),
		new Vector3(  0.0f,-8.0f, 0.0f )
	};
	public static final Vector3[] mAddonRotations =   {
		new Vector3(  0.0f, -90.0f, 0.0f ),
  	    new Vector3(  0.0f,  90.0f, 0.0f ),
		new Vector3( 90.0f,   0.0f,-90.0f )
	};


	/* LOCAL VARIABLES */
	private TextureAtlas mBlueDigitTextures = null;
	/**
	 * Both atlases are null until Load runs.
	 */
	private TextureAtlas mRedDigitTextures = null;
		
	
	/* CONSTRUCTOR & FINALIZE */	
	public MyModelExplosiveNuclearSmall( AssetManager aAssetManager , GameState aState, GameSettings aSettings  )
	{
		super( aAssetManager,	/* link to asset manager */
			   aState,			/* game-state to manipulate */
			   aSettings,		/* game-settings */
			   new Vector3( 0.0f , 0.0f , 0.0f ),
			   new Vector3( 0.0f , 0.0f , 0.0f ) );  	/* vector definition translation/rotation */
	}


    @Override
	public void dispose( )
	{
    	// The atlases opened in Load are freed before the base class disposes.
    	this.mBlueDigitTextures.dispose();
    	this.mRedDigitTextures.dispose();
    	
		super.dispose();
	}
    
    
	/* PUBLIC GAME METHODS */	
	@Override
	public String GetModelName( )
	{
		return "base/nuclear/nuclear_small.g3db";
	}
	
	@Override
	public int Load( InstanceList aInstances, Array<Model> aModels, Environment aEnvironment )
	{
		// Material edits below depend on mInstance, so the base loader runs first.
		int result = super.Load( aInstances, aModels, aEnvironment );
		
		mSolved = true;
		
		mBlueDigitTextures = new TextureAtlas( Gdx.files.internal( "base/nuclear/codedigits.atlas" ) );
		mRedDigitTextures = new TextureAtlas( Gdx.files.internal( "base/nuclear/codedigitsred.atlas" ) );
		// Only three values from each set are read, and each one indexes an atlas region; for
		// example, a blue set {0, 5, 8} shows regions 0, 5 and 8.
		int[] digitsBlue = mProps.getSerialDigits( 0 );
		int[] digitsRed = mProps.getSerialDigits( 1 );
		for ( int digit = 0 ; digit < 3 ; digit++ )
		{
			String digitBlue = "CodeDigit" + Integer.toString( digit );
			// These calls are unchecked, so the model must hold CodeDigit0..2 and RedDigit0..2,
			// each with a diffuse texture attribute.
			mInstance.getMaterial( digitBlue ).get( TextureAttribute.class, TextureAttribute.Diffuse).set( mBlueDigitTextures.getRegions().get( digitsBlue[ digit ] ) );
			String digitRed = "RedDigit"  + Integer.toString( digit );
			mInstance.getMaterial( digitRed ).get( TextureAttribute.class, TextureAttribute.Diffuse ).set( mRedDigitTextures.getRegions( ).get( digitsRed[ digit ] ) );
		}

	    Material reverse = mInstance.getMaterial( "Reverse" );
	    // Reverse is optional, and it becomes transparent only when reverseOrder is false.
	    if ( ( reverse != null ) && !mProps.reverseOrder )
	    {
	    	reverse.set( mColorTransparent , mColorBlending );
	    }

		// This is set only once every material edit has been made.
		mLoadingFinished = true;
		return result;
	}

	
	/**
	 * No per-frame work is done.
	 */
	@Override
	public int Update( long aTime, GameState aState )
	{
		return 0;
	}


	@Override
	public void TransformLED( Matrix4 aTransform )
	{
	}
		

	@Override
	public String GetDescription()
	{
		return "";
	}
	

	/**
	 * No LED exists, so every position gives null.
	 */
	@Override
	public PointLight GetLED( int aPosition )
	{
		return null;
	}


	@Override
	public Texture GetNotepad()
	{
		return null;
	}
	
	
	@Override
	public void FinalInitialization()
	{
	}


	/**
	 * Actions on meshes are ignored and report 0.
	 */
	@Override
	public int Action( MyInteractionMesh aMesh, GameState aState )
	{
		return 0;
	}
	
	
	@Override
	public void MeshTouchDown ( MyInteractionMesh aMesh )
	{
		
	}
	
	
	@Override
	public void MeshTouchUp ( MyInteractionMesh aMesh )
	{
		
	}

	
	/**
	 * Disarming is never blocked here.
	 */
	@Override
	public boolean GetDisarmAllowed( )
	{
		return true;
	}


}
