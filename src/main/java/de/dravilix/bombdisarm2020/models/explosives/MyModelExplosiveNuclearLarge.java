/*
 * Builds a large nuclear casing, with module slots for eight modules and an alternative
 * seven-module layout, plus four addon slots. Each location table is paired by index with its own
 * rotation table. Load calls the base loader first, then marks the casing solved and opens the
 * blue and red digit atlases. It textures three digit materials of each colour from the serial
 * digits in mProps, and hides the optional "Reverse" material unless the order is reversed. Unlike
 * the dynamite and metal casings, it has no cable colour or indicator step. dispose frees both
 * atlases before the base cleanup. Every other override is empty or returns a fixed value.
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

public class MyModelExplosiveNuclearLarge extends MyModel
{

	/**
	 * Half of the casing's extent, the largest of the four casings.
	 */
	public static final float mMaxExtensionHalf = 24.0f;
	
	/**
	 * The normal camera sits 35 units out on z, further than the 24 of the smaller casings; the
	 * zoom view keeps the same 12.
	 */
	public static final Vector3 mCameraLocationNormal   = new Vector3(  0.0f, -18.0f, 35.0f );
	public static final Vector3 mCameraLocationZoom     = new Vector3(  0.0f,   0.0f, 12.0f );
		
	/**
	 * The eight slots fill the corners x = ±5.5, y = ±6.3, z = ±6.3, top row first; slot i pairs
	 * with mModuleRotations[i].
	 */
	public static final Vector3[] mModuleLocations =  {
		new Vector3( -5.5f,  6.3f,  6.3f ),
  	    new Vector3(  5.5f,  6.3f,  6.3f ),
		new Vector3( -5.5f,  6.3f, -6.3f ),
  	    new Vector3(  5.5f,  6.3f, -6.3f ),
  	    new Vector3( -5.5f, -6.3f,  6.3f ),
  	    new Vector3(  5.5f, -6.3f,  6.3f ),
		new Vector3( -5.5f, -6.3f, -6.3f ),
  	    new Vector3(  5.5f, -6.3f, -6.3f )
	};
	/**
	 * This matches the eight-slot layout, except that the two back slots of the top row are
	 * replaced by a single slot centred at x = 0, which leaves seven entries.
	 */
	public static final Vector3[] mModuleLocations7 =  {
		new Vector3( -5.5f,  6.3f,  6.3f ),
  	    new Vector3(  5.5f,  6.3f,  6.3f ),
  	    new Vector3(  0.0f,  6.3f, -6.3f ),
		new Vector3( -5.5f, -6.3f,  6.3f ),
  	    new Vector3(  5.5f, -6.3f,  6.3f ),
  	    new Vector3( -5.5f, -6.3f, -6.3f ),
  	    new Vector3(  5.5f, -6.3f, -6.3f )
	};
	
	/**
	 * Every slot at negative z (indices 2, 3, 6 and 7) turns 180 degrees about y.
	 */
	public static final Vector3[] mModuleRotations =  {
		new Vector3(  0.0f,   0.0f,   0.0f ),
  	    new Vector3(  0.0f,   0.0f,   0.0f ),
		new Vector3(  0.0f, 180.0f,   0.0f ),
  	    new Vector3(  0.0f, 180.0f,   0.0f ),
  	    new Vector3(  0.0f,   0.0f,   0.0f ),
  	    new Vector3(  0.0f,   0.0f,   0.0f ),
		new Vector3(  0.0f, 180.0f,   0.0f ),
  	    new Vector3(  0.0f, 180.0f,   0.0f )
	};
	/**
	 * This follows the same rule for the seven-slot layout: the back slots, at indices 2, 5 and 6,
	 * turn 180 degrees. It must stay index-aligned with mModuleLocations7.
	 */
	public static final Vector3[] mModuleRotations7 =  {
		new Vector3(  0.0f,   0.0f,   0.0f ),
  	    new Vector3(  0.0f,   0.0f,   0.0f ),
		new Vector3(  0.0f, 180.0f,   0.0f ),
  	    new Vector3(  0.0f,   0.0f,   0.0f ),
  	    new Vector3(  0.0f,   0.0f,   0.0f ),
  	    new Vector3(  0.0f, 180.0f,   0.0f ),
  	    new Vector3(  0.0f, 180.0f,   0.0f )
	};
	
	/**
	 * Two addon slots sit on the sides at x = ±11.6 and two at y = ±14.4; each takes its rotation
	 * from the same index in mAddonRotations.
	 */
	public static final Vector3[] mAddonLocations =  {
		new Vector3(-11.6f, -7.5f,  0.0f ),
  	    new Vector3( 11.6f, -7.5f,  0.0f ),
		new Vector3(  3.0f, 14.4f,  0.0f ),
  	    new Vector3(  3.0f,-14.4f,  0.0f )
	};
	public static final Vector3[] mAddonRotations =   {
		new Vector3(  0.0f, -90.0f, 0.0f ),
  	    new Vector3(  0.0f,  90.0f, 0.0f ),
		new Vector3(-90.0f,   0.0f,-90.0f ),
  	    new Vector3( 90.0f,   0.0f,-90.0f )
	};


	/* LOCAL VARIABLES */
	private TextureAtlas mBlueDigitTextures = null;
	/**
	 * Both atlases are null until Load creates them.
	 */
	private TextureAtlas mRedDigitTextures = null;
		
	
	/* CONSTRUCTOR & FINALIZE */	
	public MyModelExplosiveNuclearLarge( AssetManager aAssetManager , GameState aState, GameSettings aSettings  )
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
    	// These atlases are opened in Load and owned by this class, so they are freed here before
    	// the base cleanup.
    	this.mBlueDigitTextures.dispose();
    	this.mRedDigitTextures.dispose();
    	
		super.dispose();
	}
    
    
	/* PUBLIC GAME METHODS */	
	@Override
	public String GetModelName( )
	{
		return "base/nuclear/nuclear_large.g3db";
	}
	
	@Override
	public int Load( InstanceList aInstances, Array<Model> aModels, Environment aEnvironment )
	{
		// The base loader runs first so that the material edits below act on mInstance; its result
		// is passed through.
		int result = super.Load( aInstances, aModels, aEnvironment );
		
		// This is set solved at once; no handler in this class could change it later.
		mSolved = true;
		
		mBlueDigitTextures = new TextureAtlas( Gdx.files.internal( "base/nuclear/codedigits.atlas" ) );
		mRedDigitTextures = new TextureAtlas( Gdx.files.internal( "base/nuclear/codedigitsred.atlas" ) );
		// Set 0 drives the blue digits and set 1 the red ones. Values 0 to 2 of each select atlas
		// regions by index; for example, {1, 1, 3} puts regions 1, 1 and 3 on three materials.
		int[] digitsBlue = mProps.getSerialDigits( 0 );
		int[] digitsRed = mProps.getSerialDigits( 1 );
		for ( int digit = 0 ; digit < 3 ; digit++ )
		{
			String digitBlue = "CodeDigit" + Integer.toString( digit );
			// The material and its diffuse attribute are used without a check, so all six digit
			// materials must exist in the model.
			mInstance.getMaterial( digitBlue ).get( TextureAttribute.class, TextureAttribute.Diffuse).set( mBlueDigitTextures.getRegions().get( digitsBlue[ digit ] ) );
			String digitRed = "RedDigit"  + Integer.toString( digit );
			mInstance.getMaterial( digitRed ).get( TextureAttribute.class, TextureAttribute.Diffuse ).set( mRedDigitTextures.getRegions( ).get( digitsRed[ digit ] ) );
		}

	    Material reverse = mInstance.getMaterial( "Reverse" );
	    // Reverse is optional, and it turns transparent only when the order is not reversed;
	    // otherwise it stays as the model defines it.
	    if ( ( reverse != null ) && !mProps.reverseOrder )
	    {
	    	reverse.set( mColorTransparent , mColorBlending );
	    }

		// This is marked finished only after all material edits.
		mLoadingFinished = true;
		return result;
	}

	
	/**
	 * Nothing changes per frame.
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
	 * There is no LED, so every position returns null.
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
	 * Mesh actions do nothing and report 0.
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
	 * This casing never blocks disarming.
	 */
	@Override
	public boolean GetDisarmAllowed( )
	{
		return true;
	}


}
