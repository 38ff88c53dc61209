/*
 * Sets up the main menu model: play, settings, help, account, achievements, exit and three level
 * buttons. Load runs after the base model has built mInstance. It then places a point light over
 * the play button, binds the KeyGoogle texture to an account atlas, and collects three LightLevel
 * materials. UpdateGooglePlaySignIn switches the account image whenever the signedIn setting
 * changes. SetPlayerLevel lights exactly one of the three level lamps. Update only records the
 * current tick second.
 */
package de.dravilix.bombdisarm2020.models.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.Locale;

public class MyModelMain extends MyModel
{
	public static final String MAIN_BTN_PLAY = "ButtonPlay_part1";
	public static final String MAIN_BTN_SETTINGS = "ButtonSettings_part1";
	public static final String MAIN_BTN_HELP = "Cube.014_part1";
	public static final String MAIN_BTN_GOOGLE = "Cube.000_part1";
	public static final String MAIN_BTN_ACHIEVEMENTS = "Cube.005_part1";
	public static final String MAIN_BTN_EXIT = "Cube.015_part1";

	/**
	 * Mesh names of the three level buttons, numbered to match LightLevel0..2 and the aLevel range
	 * of SetPlayerLevel.
	 */
	public static final String MAIN_BTN_LEVEL_0 = "Cube.002_part1";
	public static final String MAIN_BTN_LEVEL_1 = "Cube.008_part1";
	public static final String MAIN_BTN_LEVEL_2 = "Cube.010_part1";

	// @formatter:off
	public static final String [] mIntersectionMeshs = {
			MAIN_BTN_PLAY,
			MAIN_BTN_SETTINGS,
			MAIN_BTN_HELP,
			MAIN_BTN_GOOGLE,
			MAIN_BTN_ACHIEVEMENTS,
			MAIN_BTN_EXIT,
			MAIN_BTN_LEVEL_0,
			MAIN_BTN_LEVEL_1,
			MAIN_BTN_LEVEL_2
	};
	// @formatter:on

	private static final Attribute mColorGreenHalf = new ColorAttribute(ColorAttribute.Diffuse, new Color(0x00900090 ));
	/**
	 * Offset of the play button light relative to the model location; it is combined with
	 * mLocation in Load.
	 */
	private static final Vector3 mPlayButtonLedPosition  = new Vector3(0, 0.5f, 3.5f);

	private long mLastSecond = 0;
	private PointLight mPlayButtonLed = null;
	/**
	 * Materials LightLevel0..LightLevel2, recoloured by SetPlayerLevel.
	 */
	private Material[] mLightMaterials = new Material[] { null, null, null };

	private TextureAtlas mAccountTextures = null;
	private TextureAttribute mAccountButtonTexture = null;

	public MyModelMain ( AssetManager aAssetManager, GameState aGameState, GameSettings aSettings, Vector3 aLocation, Vector3 aRotation ,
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
	{ return "menu/main.g3db"; }

	@Override
	public String GetDescription()
	{ return "main"; }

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
		if( mLastSecond != aGameState.lastTickSeconds )
		{
			mLastSecond = aGameState.lastTickSeconds;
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

		mPlayButtonLed = new PointLight();
		// setPosition copies the offset, so adding mLocation afterwards moves the light to the
		// model's place without changing the shared static vector.
		mPlayButtonLed.setPosition(mPlayButtonLedPosition);
		mPlayButtonLed.position.add(mLocation);
		mPlayButtonLed.setColor(new Color(0x0040FAFB));
		mPlayButtonLed.setIntensity(16.0f);

		//
		// Create all local members
		//
		mAccountTextures = new TextureAtlas( Gdx.files.internal( "menu/main/account.atlas" ) );
		// The diffuse texture of the KeyGoogle material, retargeted by UpdateGooglePlaySignIn to
		// an account.atlas region.
		mAccountButtonTexture = mInstance.getMaterial("KeyGoogle").get(TextureAttribute.class, TextureAttribute.Diffuse);

		//
		// Set correct account image
		//
		UpdateGooglePlaySignIn();

		//
		// Create all components
		//
		for ( int i = 0; i < mLightMaterials.length; i++ )
		{
			// Must run after super.Load, since the materials are looked up on mInstance.
			mLightMaterials[i] = mInstance.getMaterial( String.format( Locale.ROOT, "LightLevel%d", i ) );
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
		// The account atlas is released before the base model is disposed.
		mAccountTextures.dispose();

		super.dispose();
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

	public void UpdateGooglePlaySignIn()
	{
		// The guard lets this be called before Load has assigned both fields, in which case it
		// does nothing.
		if( mAccountButtonTexture != null && mAccountTextures != null )
		{
			// Region 0 or 1 of account.atlas is chosen by the signedIn setting.
			int lState = mSettings.signedIn ? 1 : 0;

			mAccountButtonTexture.set( mAccountTextures.getRegions().get( lState ) );
		}
	}

	/**************************************************************************************
	 * Specific Methods                                                                                                                                                        *
	 **************************************************************************************/
	public void SetPlayerLevel( int aLevel )
	{
		// Every lamp is reset first so that only one stays lit. aLevel must be 0..2. For example,
		// aLevel 1 sets LightLevel0 and LightLevel2 to mColorGreenOff and LightLevel1 to
		// mColorGreenHalf.
		for ( int i = 0; i < mLightMaterials.length; i++ )
		{
			mLightMaterials[i].set(mColorGreenOff);
		}

		mLightMaterials[aLevel].set(mColorGreenHalf);
	}
}
