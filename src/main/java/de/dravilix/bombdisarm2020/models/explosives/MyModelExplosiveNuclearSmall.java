package de.dravilix.bombdisarm2020.models.explosives;

import c.a.a.g;
import c.a.a.o.e;
import c.a.a.r.o;
import c.a.a.r.u.c_2;
import c.a.a.r.u.k.j;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.utils.a_2;

import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.assets.TextureList;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

/**
 * Small nuclear body with two modules, one on each side, two serial codes, and no interaction of
 * its own.
 */
public class MyModelExplosiveNuclearSmall extends MyModel
{

	/**
	 * Half-extent of 14, the smallest of the four bodies, which goes with the nearest camera
	 * height of 18.
	 */
	public static final float mMaxExtensionHalf = 14.0f;
	
	public static final k mCameraLocationNormal   = new k(  0.0f, -18.0f, 18.0f );
	public static final k mCameraLocationZoom     = new k(  0.0f,   0.0f, 12.0f );
		
	/**
	 * Front and back slot at z plus or minus 3.5; entry i pairs with entry i of mModuleRotations.
	 */
	public static final k[] mModuleLocations =  {
		new k(   0.0f, 0.0f, 3.5f ),
		new k(   0.0f, 0.0f,-3.5f )
	};
	/**
	 * The back slot is turned 180 degrees about y so it faces away from the front one.
	 */
	public static final k[] mModuleRotations =  {
		new k(  0.0f,   0.0f,   0.0f ),
  	    new k(  0.0f, 180.0f,   0.0f )
	};
	
	/**
	 * Two side slots at x plus or minus 7.2 and one bottom slot at y -8. Entry i pairs with entry
	 * i of mAddonRotations.
	 */
	public static final k[] mAddonLocations =  {
		new k( -7.2f, 0.0f, 0.0f ),
  	    new k(  7.2f, 0.0f, 0.0f ),
		new k(  0.0f,-8.0f, 0.0f )
	};
	public static final k[] mAddonRotations =   {
		new k(  0.0f, -90.0f, 0.0f ),
  	    new k(  0.0f,  90.0f, 0.0f ),
		new k( 90.0f,   0.0f,-90.0f )
	};


	/* LOCAL VARIABLES */
	private l mBlueDigitTextures = null;
	private l mRedDigitTextures = null;
		
	
	/* CONSTRUCTOR & FINALIZE */	
	public MyModelExplosiveNuclearSmall( e aAssetManager , GameState aState, GameSettings aSettings  )
	{
		super( aAssetManager,	/* link to asset manager */
			   aState,			/* game-state to manipulate */
			   aSettings,		/* game-settings */
			   new k( 0.0f , 0.0f , 0.0f ),
			   new k( 0.0f , 0.0f , 0.0f ) );  	/* vector definition translation/rotation */
	}


    @Override
	public void dispose( )
	{
    	// Both atlases are only created in Load, so calling dispose before Load throws a
    	// NullPointerException.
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
	public int Load( TextureList aAssets, a_2<c.a.a.r.u.e> aModels, c_2 aLoader )
	{
		int model = super.Load( aAssets, aModels, aLoader );
		
		// Marked solved at once because this body has no puzzle of its own.
		mSolved = true;
		
		mBlueDigitTextures = new l( g.e.internal( "base/nuclear/codedigits.atlas" ) );
		mRedDigitTextures = new l( g.e.internal( "base/nuclear/codedigitsred.atlas" ) );
		int[] digitsBlue = mProps.getSerialDigits( 0 );
		int[] digitsRed = mProps.getSerialDigits( 1 );
		// Three digits per code; each value must be a valid index into its atlas region list.
		for ( int digit = 0 ; digit < 3 ; digit++ )
		{
			String digitBlue = "CodeDigit" + Integer.toString( digit );
			// The nodes "CodeDigit0" to "CodeDigit2" and "RedDigit0" to "RedDigit2" must exist in
			// nuclear_small.g3db.
			mInstance.a( digitBlue ).a( j.class, j.k).a( mBlueDigitTextures.k().get( digitsBlue[ digit ] ) );
			String digitRed = "RedDigit"  + Integer.toString( digit );
			mInstance.a( digitRed ).a( j.class, j.k ).a( mRedDigitTextures.k( ).get( digitsRed[ digit ] ) );
		}

	    // No "Cable0" is looked up, so this body adds no indicator.
	    c.a.a.r.u.b_2 reverse = mInstance.a( "Reverse" );
	    if ( ( reverse != null ) && !mProps.finished )
	    {
	    	reverse.b( mColorTransparent , mColorBlending );
	    }

		// Set last, so loading counts as done only after the textures are applied.
		mLoadingFinished = true;
		return model;
	}

	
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
	

	@Override
	public c.a.a.r.u.l.e GetLED( int aPosition )
	{
		return null;
	}


	@Override
	public o GetNotepad()
	{
		return null;
	}
	
	
	@Override
	public void FinalInitialization()
	{
	}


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

	
	@Override
	public boolean GetDisarmAllowed( )
	{
		return true;
	}


}
