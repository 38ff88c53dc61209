/*
 * Builds a metal casing with four module slots and fills in its per-game details when it loads.
 * The slot layout is a static table, paired by index between locations and rotations. Load calls
 * the base loader first, then marks the casing solved and opens two digit atlases. It textures
 * three blue and three red digit materials from the serial digits in mProps, and colours the
 * optional "Cable0" material from a random GameState.magicNumbers entry that is also recorded as
 * an indicator. dispose frees the atlases before the base cleanup. The remaining overrides do
 * nothing, return null or 0, or always allow disarming.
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
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.Color;

import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

public class MyModelExplosiveMetalNormal extends MyModel
{

	/**
	 * Half of the casing's extent; it is one unit more than the 18 of the dynamite casing.
	 */
	public static final float mMaxExtensionHalf = 19.0f;
	
	public static final Vector3 mCameraLocationNormal   = new Vector3(  0.0f, -18.0f, 24.0f );
	public static final Vector3 mCameraLocationZoom     = new Vector3(  0.0f,   0.0f, 12.0f );

	
	/**
	 * The slots sit at the corners x = ±7, z = ±6.2; slot i takes its rotation from
	 * mModuleRotations[i].
	 */
	public static final Vector3[] mModuleLocations     =  {
		new Vector3( -7.0f, 0.0f,  6.2f ),
		new Vector3( -7.0f, 0.0f, -6.2f ),
		new Vector3(  7.0f, 0.0f, -6.2f ),
		new Vector3(  7.0f, 0.0f,  6.2f )
	};
	/**
	 * The two slots at negative z (indices 1 and 2) turn 180 degrees about y, so they face the
	 * opposite way to those at positive z.
	 */
	public static final Vector3[] mModuleRotations     =  {
		new Vector3(  0.0f,   0.0f,   0.0f ),
		new Vector3(  0.0f, 180.0f,   0.0f ),
		new Vector3(  0.0f, 180.0f,   0.0f ),
		new Vector3(  0.0f,   0.0f,   0.0f )
	};


	/* LOCAL VARIABLES */
	private TextureAtlas mBlueDigitTextures = null;
	/**
	 * Both atlases are null until Load runs, and are freed in dispose.
	 */
	private TextureAtlas mRedDigitTextures = null;
		
	
	/* CONSTRUCTOR & FINALIZE */	
	public MyModelExplosiveMetalNormal( AssetManager aAssetManager , GameState aState, GameSettings aSettings  )
	{
		super( aAssetManager,	/* link to asset manager */
			   aState,			/* game-state to manipulate */
			   aSettings,		/* game-settings */
			   new Vector3( 0.0f , 0.0f , 0.0f ),
			   new Vector3( 0.0f , 0.0f , 0.0f ) );
	}
	

    @Override
	public void dispose( )
	{
    	// The atlases opened in Load belong to this class and are freed before the base cleanup.
    	this.mBlueDigitTextures.dispose();
    	this.mRedDigitTextures.dispose();
    	
		super.dispose();
	}
    

	/* PUBLIC GAME METHODS */
	@Override
	public String GetModelName( )
	{
		return "base/metal/metal_normal.g3db";
	}
	
	@Override
	public int Load( InstanceList aInstances, Array<Model> aModels, Environment aEnvironment )
	{
		// The base loader must run first, because the steps below edit materials on mInstance.
		int result = super.Load( aInstances, aModels, aEnvironment );
		
		// The casing counts as solved as soon as it loads; no handler here could solve it later.
		mSolved = true;
		
		mBlueDigitTextures = new TextureAtlas( Gdx.files.internal( "base/nuclear/codedigits.atlas" ) );
		mRedDigitTextures = new TextureAtlas( Gdx.files.internal( "base/nuclear/codedigitsred.atlas" ) );
		// Only the first three values of each serial digit set are used, each as a region index in
		// its atlas; for example, a red set {2, 9, 5} shows regions 2, 9 and 5 on RedDigit0..2.
		int[] digitsBlue = mProps.getSerialDigits( 0 );
		int[] digitsRed = mProps.getSerialDigits( 1 );
		for ( int digit = 0 ; digit < 3 ; digit++ )
		{
			String digitBlue = "CodeDigit" + Integer.toString( digit );
			// There is no null check here, so the model must contain CodeDigit0..2 and
			// RedDigit0..2, each with a diffuse texture.
			mInstance.getMaterial( digitBlue ).get( TextureAttribute.class, TextureAttribute.Diffuse).set( mBlueDigitTextures.getRegions().get( digitsBlue[ digit ] ) );
			String digitRed = "RedDigit"  + Integer.toString( digit );
			mInstance.getMaterial( digitRed ).get( TextureAttribute.class, TextureAttribute.Diffuse ).set( mRedDigitTextures.getRegions( ).get( digitsRed[ digit ] ) );
		}

		Material cable = mInstance.getMaterial( "Cable0" );
		if ( cable != null )
		{
			// A single random index drives both the indicator below and the cable colour, so the
			// two always agree.
			int number = mProps.nextRandom( GameState.magicNumbers.length );
			// The second argument is 1 here; the dynamite casing passes 6 at the same step.
			mProps.addIndicator( number , 1 );
			cable.set( new ColorAttribute( ColorAttribute.Diffuse , new Color( GameState.magicNumbers[number] ) ) );
		}

	    Material reverse = mInstance.getMaterial( "Reverse" );
	    // Reverse is made transparent only while the order is not reversed.
	    if ( ( reverse != null ) && !mProps.reverseOrder )
	    {
	    	reverse.set( mColorTransparent , mColorBlending );
	    }

		// Loading counts as finished only after every material edit.
		mLoadingFinished = true;
		return result;
	}

	
	@Override
	public void TransformLED( Matrix4 aTransform )
	{
	}
		

	/**
	 * Frame updates leave the casing unchanged.
	 */
	@Override
	public int Update( long aTime, GameState aState )
	{
		return 0;
	}
	

	@Override
	public String GetDescription()
	{
		return "";
	}
	
	
	@Override
	public Texture GetNotepad()
	{
		return null;
	}
	
	
	/**
	 * There is no LED, so every position gives null.
	 */
	@Override
	public PointLight GetLED( int aPosition )
	{
		return null;
	}
	
	
	@Override
	public void FinalInitialization()
	{
	}


	/**
	 * Actions on the casing's meshes have no effect and report 0.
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
