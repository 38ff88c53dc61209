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
 * Explosive body that shows two three-digit serial codes and takes no interaction of its own; it
 * counts as solved once loaded and always allows disarming.
 */
public class MyModelExplosiveDynamiteNormal4 extends MyModel
{

	/**
	 * Half of the largest extent of the body, in model units; 18 is smaller than the metal body's
	 * 19 and the large nuclear body's 24.
	 */
	public static final float mMaxExtensionHalf = 18.0f;
	
	public static final k mCameraLocationNormal   = new k(  0.0f, -18.0f, 24.0f );
	public static final k mCameraLocationZoom     = new k(  0.0f,   0.0f, 12.0f );
		
	/**
	 * Four module slots, one per corner: x is plus or minus 5.5 and z is plus or minus 4. Entry i
	 * here pairs with entry i of mModuleRotations, so both arrays must keep the same length and
	 * order.
	 */
	public static final k[] mModuleLocations     =  {
		new k( -5.5f, 0.0f,  4.0f ),
		new k(  5.5f, 0.0f,  4.0f ),
		new k(  5.5f, 0.0f, -4.0f ),
		new k( -5.5f, 0.0f, -4.0f )
	};
	/**
	 * Slots on the negative z side are turned 180 degrees about y, so they face the other way from
	 * the positive z slots.
	 */
	public static final k[] mModuleRotations     =  {
		new k(  0.0f,   0.0f,   0.0f ),
		new k(  0.0f,   0.0f,   0.0f ),
		new k(  0.0f, 180.0f,   0.0f ),
		new k(  0.0f, 180.0f,   0.0f )
	};
		
	/**
	 * Add-on slots; entry i pairs with entry i of mAddonRotations. The last slot sits at x 21,
	 * which lies outside mMaxExtensionHalf.
	 */
	public static final k[] mAddonLocations =  {
		new k(  6.0f,  7.8f,  0.0f ),
  	    new k( -6.0f, -7.8f,  0.0f ),
		new k(  6.0f, -7.8f,  0.0f ),
  	    new k( 21.0f,  0.0f,  0.0f )
	};
	public static final k[] mAddonRotations =   {
		new k(-90.0f,  0.0f, -90.0f ),
  	    new k( 90.0f,  0.0f, -90.0f ),
		new k( 90.0f,  0.0f, -90.0f ),
  	    new k(  0.0f, 90.0f,   0.0f )
	};
		
	/* LOCAL VARIABLES */
	private l mBlueDigitTextures = null;
	private l mRedDigitTextures = null;
		
	
	/* CONSTRUCTOR & FINALIZE */	
	public MyModelExplosiveDynamiteNormal4( e aAssetManager , GameState aState, GameSettings aSettings )
	{
		super( aAssetManager,	/* link to asset manager */
			   aState,			/* game-state to manipulate */
			   aSettings,		/* game-settings */
			   new k( 0.0f , 0.0f , 0.0f ),
			   new k( 0.0f , 0.0f , 0.0f ) );  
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
		return "base/dynamite/dynamite_normal.g3db";
	}
	
	@Override
	public int Load( TextureList aAssets, a_2<c.a.a.r.u.e> aModels, c_2 aLoader )
	{
		int model = super.Load( aAssets, aModels, aLoader );
		
		// Marked solved at once because this body has no puzzle of its own; Update and Action both
		// return 0.
		mSolved = true;
		
		mBlueDigitTextures = new l( g.e.internal( "base/nuclear/codedigits.atlas" ) );
		mRedDigitTextures = new l( g.e.internal( "base/nuclear/codedigitsred.atlas" ) );
		int[] digitsBlue = mProps.getSerialDigits( 0 );
		int[] digitsRed = mProps.getSerialDigits( 1 );
		// The loop covers only three digits, so getSerialDigits must return at least three
		// entries. Each value is used as an index into the atlas region list, so it must lie
		// within that list.
		for ( int digit = 0 ; digit < 3 ; digit++ )
		{
			// Node names are built from the index, e.g. digit 2 gives "CodeDigit2" and
			// "RedDigit2". The model file must contain every one of them, or the lookup returns
			// nothing and the call on it fails.
			String digitBlue = "CodeDigit" + Integer.toString( digit );
			mInstance.a( digitBlue ).a( j.class, j.k).a( mBlueDigitTextures.k().get( digitsBlue[ digit ] ) );
			String digitRed = "RedDigit"  + Integer.toString( digit );
			mInstance.a( digitRed ).a( j.class, j.k ).a( mRedDigitTextures.k( ).get( digitsRed[ digit ] ) );
		}

		c.a.a.r.u.b_2 cable = mInstance.a( "Cable0" );
		// Only some model files have a "Cable0" node; without it no indicator is added and no
		// colour is set.
		if ( cable != null )
		{
			// The random index chooses one entry of magicNumbers. The same index is handed to
			// addIndicator together with 6, which is this body's value.
			int number = mProps.nextRandom( GameState.magicNumbers.length );
			mProps.addIndicator( number , 6 );
			cable.a( new c.a.a.r.u.k.b_2( c.a.a.r.u.k.b_2.f , new c.a.a.r.b_2( GameState.magicNumbers[number] ) ) );
		}

	    c.a.a.r.u.b_2 reverse = mInstance.a( "Reverse" );
	    // Reverse is made transparent only while the round has not finished.
	    if ( ( reverse != null ) && !mProps.finished )
	    {
	    	reverse.b( mColorTransparent , mColorBlending );
	    }

		// Set last, so the flag is never seen as true before the digit textures and colours are in
		// place.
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
