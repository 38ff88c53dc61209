/*
 * Builds a dynamite casing with four module slots and four addon slots, and fills in its per-game
 * details when it loads. The slot layouts are static tables, paired by index between each location
 * array and its rotation array. Load calls the base loader first, then marks the casing solved and
 * opens two digit atlases. It textures three blue and three red digit materials from the serial
 * digits in mProps, colours the optional "Cable0" material and records that choice as an
 * indicator. dispose frees the atlases before the base cleanup. The casing has no behaviour of its
 * own: updates, actions and touches do nothing, and disarming is always allowed.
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

public class MyModelExplosiveDynamiteNormal4 extends MyModel
{

	/**
	 * Public constant for half of this casing's extent; the metal casing uses 19, the large
	 * nuclear casing 24 and the small one 14.
	 */
	public static final float mMaxExtensionHalf = 18.0f;
	
	/**
	 * The normal view sits 18 units down on y and 24 out on z, looking at the casing from an
	 * angle; the zoom view sits 12 units straight out on z.
	 */
	public static final Vector3 mCameraLocationNormal   = new Vector3(  0.0f, -18.0f, 24.0f );
	public static final Vector3 mCameraLocationZoom     = new Vector3(  0.0f,   0.0f, 12.0f );
		
	/**
	 * Two slots at z = +4 and two at z = -4, mirrored at x = ±5.5; slot i takes its rotation from
	 * mModuleRotations[i].
	 */
	public static final Vector3[] mModuleLocations     =  {
		new Vector3( -5.5f, 0.0f,  4.0f ),
		new Vector3(  5.5f, 0.0f,  4.0f ),
		new Vector3(  5.5f, 0.0f, -4.0f ),
		new Vector3( -5.5f, 0.0f, -4.0f )
	};
	/**
	 * Exactly the two slots at negative z (indices 2 and 3) turn 180 degrees about y, so they face
	 * the opposite way to the front pair.
	 */
	public static final Vector3[] mModuleRotations     =  {
		new Vector3(  0.0f,   0.0f,   0.0f ),
		new Vector3(  0.0f,   0.0f,   0.0f ),
		new Vector3(  0.0f, 180.0f,   0.0f ),
		new Vector3(  0.0f, 180.0f,   0.0f )
	};
		
	/**
	 * Three addon slots sit at x = ±6, y = ±7.8, and the fourth sits at x = 21, past the 18 of
	 * mMaxExtensionHalf; each takes its rotation from the same index in mAddonRotations.
	 */
	public static final Vector3[] mAddonLocations =  {
		new Vector3(  6.0f,  7.8f,  0.0f ),
  	    new Vector3( -6.0f, -7.8f,  0.0f ),
		new Vector3(  6.0f, -7.8f,  0.0f ),
  	    new Vector3( 21.0f,  0.0f,  0.0f )
	};
	public static final Vector3[] mAddonRotations =   {
		new Vector3(-90.0f,  0.0f, -90.0f ),
  	    new Vector3( 90.0f,  0.0f, -90.0f ),
		new Vector3( 90.0f,  0.0f, -90.0f ),
  	    new Vector3(  0.0f, 90.0f,   0.0f )
	};
		
	/* LOCAL VARIABLES */
	private TextureAtlas mBlueDigitTextures = null;
	/**
	 * Both atlases stay null until Load creates them, and dispose frees them.
	 */
	private TextureAtlas mRedDigitTextures = null;
		
	
	/* CONSTRUCTOR & FINALIZE */	
	public MyModelExplosiveDynamiteNormal4( AssetManager aAssetManager , GameState aState, GameSettings aSettings )
	{
		// Zero translation and zero rotation place the casing at the origin, unturned.
		super( aAssetManager,	/* link to asset manager */
			   aState,			/* game-state to manipulate */
			   aSettings,		/* game-settings */
			   new Vector3( 0.0f , 0.0f , 0.0f ),
			   new Vector3( 0.0f , 0.0f , 0.0f ) );  
	}

	
    @Override
	public void dispose( )
	{
    	// The atlases are opened by this class in Load, so this class frees them here, before the
    	// base class runs its own cleanup.
    	this.mBlueDigitTextures.dispose();
    	this.mRedDigitTextures.dispose();
    	
		super.dispose();
	}
    
    
	/* PUBLIC GAME METHODS */	
	@Override
	public String GetModelName( )
	{
		return "base/dynamite/dynamite_normal.g3db";
	}
	
	@Override
	public int Load( InstanceList aInstances, Array<Model> aModels, Environment aEnvironment )
	{
		// The base loader runs first, because every step below edits materials on mInstance; its
		// result is returned unchanged.
		int result = super.Load( aInstances, aModels, aEnvironment );
		
		// The casing is set solved at once, since none of its handlers could set it later.
		mSolved = true;
		
		mBlueDigitTextures = new TextureAtlas( Gdx.files.internal( "base/nuclear/codedigits.atlas" ) );
		mRedDigitTextures = new TextureAtlas( Gdx.files.internal( "base/nuclear/codedigitsred.atlas" ) );
		// Serial digit set 0 feeds the blue digits and set 1 feeds the red ones. Only positions 0
		// to 2 of each are read, and each value is used as a region index in its atlas. For
		// example, a blue set {4, 0, 7} puts regions 4, 0 and 7 on CodeDigit0, CodeDigit1 and
		// CodeDigit2.
		int[] digitsBlue = mProps.getSerialDigits( 0 );
		int[] digitsRed = mProps.getSerialDigits( 1 );
		for ( int digit = 0 ; digit < 3 ; digit++ )
		{
			String digitBlue = "CodeDigit" + Integer.toString( digit );
			// The results of getMaterial and get are used directly here, so the model needs
			// CodeDigit0..2 and RedDigit0..2, each with a diffuse texture attribute.
			mInstance.getMaterial( digitBlue ).get( TextureAttribute.class, TextureAttribute.Diffuse).set( mBlueDigitTextures.getRegions().get( digitsBlue[ digit ] ) );
			String digitRed = "RedDigit"  + Integer.toString( digit );
			mInstance.getMaterial( digitRed ).get( TextureAttribute.class, TextureAttribute.Diffuse ).set( mRedDigitTextures.getRegions( ).get( digitsRed[ digit ] ) );
		}

		// Cable0 is optional. Without it, no random pick is made and no indicator is added.
		Material cable = mInstance.getMaterial( "Cable0" );
		if ( cable != null )
		{
			// The same random index sets both the indicator and the colour, so the recorded
			// indicator always matches the cable's colour.
			int number = mProps.nextRandom( GameState.magicNumbers.length );
			mProps.addIndicator( number , 6 );
			// libGDX reads the int as a packed RGBA8888 value.
			cable.set( new ColorAttribute( ColorAttribute.Diffuse , new Color( GameState.magicNumbers[number] ) ) );
		}

	    Material reverse = mInstance.getMaterial( "Reverse" );
	    // Reverse is made transparent only while the order is not reversed.
	    if ( ( reverse != null ) && !mProps.reverseOrder )
	    {
	    	reverse.set( mColorTransparent , mColorBlending );
	    }

		// This flag is set only after every material edit above has finished.
		mLoadingFinished = true;
		return result;
	}


	/**
	 * The casing has no per-frame behaviour.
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
	 * No LED exists here, so every position gives null.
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
	 * Touching a mesh on the casing changes nothing.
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
	 * Disarming is never blocked by this casing.
	 */
	@Override
	public boolean GetDisarmAllowed( )
	{
		return true;
	}

	
}
