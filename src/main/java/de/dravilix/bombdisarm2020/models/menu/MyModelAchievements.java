/*
 * Sets up the achievements menu model: eight achievement buttons, each with a title sign, a
 * progress label and a selectable frame, plus an info panel. Load runs after the base model has
 * built mInstance and binds the Button, Sign, BaseButton and Info materials by index. It also
 * loads language-specific text and title atlases and a dot-matrix font whose page image is kept as
 * a pixmap. UpdateButton renders a percentage onto a button image and swaps in the new texture.
 * UpdateInfo shows one achievement's text and highlights its frame. The button, frame and texture
 * arrays all share the same index 0..7.
 */
package de.dravilix.bombdisarm2020.models.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.Locale;

public class MyModelAchievements extends MyModel
{
	/**
	 * Mesh names of the return and online buttons; they are also the last two entries of
	 * mIntersectionMeshs.
	 */
	public static final String SETTINGS_BTN_RETURN    = "Cylinder.004_part1";
	public static final String SETTINGS_BTN_ONLINE    = "Cylinder.011_part1";

	// @formatter:off
	public static final String [] mIntersectionMeshs = { "Cube.020_part1", "Cube.028_part1",
		                                                 "Cube.030_part1", "Cube.033_part1",
		                                                 "Cube.017_part1", "Cube.002_part1",
		                                                 "Cube.011_part1", "Cube.014_part1",
		                                                 "Cylinder.004_part1",               // Return
		                                                 "Cylinder.011_part1" };             // Online

	// @formatter:on

	private static final Attribute mColorGreenHalf = new ColorAttribute(ColorAttribute.Diffuse, new Color(0x00900090 ));
	/**
	 * mColorBlack is written into every frame by ClearButtonFrames, and mColorGreenHalf then marks
	 * the single selected frame.
	 */
	private static final Attribute mColorBlack     = new ColorAttribute(ColorAttribute.Diffuse, new Color(0x13131390 ));

	private long                    mLastSecond       = 0;
	private BitmapFont          mLcdFont          = null;
	private Pixmap             mLcdFontPixmap    = null;
	private TextureAtlas mAchievementTexts = null;
	private TextureAtlas mAchievementTitles = null;
	/**
	 * Diffuse texture attributes of materials Button0..Button7, filled in Load; UpdateButton
	 * retargets one of them to a freshly rendered texture.
	 */
	private TextureAttribute mButtons[]           = new TextureAttribute[] { null, null, null, null, null, null, null, null };
	private TextureAttribute mInfo                = null;
	private Material mButtonFrames[]        = new Material[] { null, null, null, null, null, null, null, null };
	/**
	 * Textures created by UpdateButton and owned by this model; an entry stays null until its
	 * button has been drawn once and is disposed on replacement and in dispose.
	 */
	private Texture[] mButtonFinalTextures = new Texture[] { null, null, null, null, null, null, null, null };

	public MyModelAchievements ( AssetManager aAssetManager, GameState aGameState, GameSettings aSettings, Vector3 aLocation, Vector3 aRotation , int aDefaultHint)
	{
		super(aAssetManager, aGameState, aSettings, aLocation, aRotation);
	}


	/**************************************************************************************
	 * Methods from MyModel.        																																				*
	 * Further description at parent                                                       *
	 **************************************************************************************/

	@Override
	public String GetModelName( )
	{ return "menu/achievements.g3db"; }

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
		// Only records the current tick second; nothing else changes per frame.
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

		// Atlas paths depend on mSettings.language. Title region i labels sign i, text region i
		// describes achievement i, and region 8 (mButtons.length) holds the default info text.
		mAchievementTexts = new TextureAtlas( Gdx.files.internal( String.format( Locale.ROOT , "menu/achievements/%s/texts.atlas" , mSettings.language ) ) );
		mAchievementTitles = new TextureAtlas( Gdx.files.internal( String.format( Locale.ROOT , "menu/achievements/%s/titles.atlas" , mSettings.language ) ) );

		mLcdFont = new BitmapFont( Gdx.files.internal( "fonts/dotmatrix_black.fnt" ), Gdx.files.internal( "fonts/dotmatrix_black.png" ), false );
		// Only the font's first page image is loaded, and UpdateButton copies every glyph from
		// this pixmap using the glyph's srcX/srcY.
		mLcdFontPixmap = new Pixmap( Gdx.files.internal( mLcdFont.getData().imagePaths[0]) );

		for ( int i = 0; i < mButtons.length; i++ )
		{
			mButtons[i] = mInstance.getMaterial( "Button" + Integer.toString( i ) ).get(TextureAttribute.class, TextureAttribute.Diffuse);
			// The sign labels are set once here and never change afterwards.
			mInstance.getMaterial( "Sign" + Integer.toString( i ) ).get(TextureAttribute.class, TextureAttribute.Diffuse).set( mAchievementTitles.getRegions().get(i) );
		}

		for ( int i = 0; i < mButtonFrames.length; i++ )
		{
			mButtonFrames[i] = mInstance.getMaterial( String.format( Locale.ROOT, "BaseButton%d", i ) );
		}
		// All frames start black, so no achievement is highlighted until UpdateInfo is called.
		ClearButtonFrames();

		mInfo = mInstance.getMaterial("Info").get(TextureAttribute.class, TextureAttribute.Diffuse);

		// Index 8, one past the last achievement, selects the text shown before any achievement is
		// picked.
		mInfo.set( mAchievementTexts.getRegions().get( mButtons.length ) );

		//
		//	Finally, mark Model as "loaded"
		//
		mLoadingFinished = true;
		return Result;
	}

	@Override
	public void dispose( )
	{
		// Null entries are skipped because buttons never passed to UpdateButton have no texture.
		for ( int i = 0; i < mButtonFinalTextures.length; i++ )
		{
			if( mButtonFinalTextures[i] != null )
			{
				mButtonFinalTextures[i].dispose();
			}
		}

		mAchievementTitles.dispose();
		mAchievementTexts.dispose();

		mLcdFontPixmap.dispose();
		mLcdFont.dispose ();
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

	public void UpdateButton ( int aButton , int aPercentage )
	{
		// The previous texture for this button is disposed before it is replaced, so repeated
		// updates do not pile up textures.
		if ( mButtonFinalTextures[aButton] != null )
		{
			mButtonFinalTextures[aButton].dispose();
			mButtonFinalTextures[aButton] = null;
		}

		Pixmap lSource = null;

		// A value of 100 or more selects the success background (for example 100 or 120); anything
		// lower uses the normal one.
		if (aPercentage >= 100)
		{
			lSource = new Pixmap( Gdx.files.getFileHandle( "menu/achievebutton_success.png" , FileType.Internal ) );
		}
		else
		{
			lSource = new Pixmap( Gdx.files.getFileHandle( "menu/achievebutton.png" , FileType.Internal ) );
		}

		// For example, 45 becomes "45%".
		String content = String.format( Locale.ROOT, "%d%%", aPercentage );

		float  FontLength    = 0;

		// The label width is the sum of the glyph widths, with no kerning or spacing. With three
		// 10-pixel glyphs on a 128-pixel button, the width is 30 and drawing starts at x = 49.
		for ( int i = 0; i < content.length(); i++ )
		{ FontLength += mLcdFont.getData().getGlyph(content.charAt(i) ).width; }

		// Center the text horizontally on the button
		float  FontPos = (lSource.getWidth() - FontLength) / 2;

		for ( int i = 0; i < content.length(); i++ )
		{
			BitmapFont.Glyph glyph = mLcdFont.getData().getGlyph(content.charAt(i) );

			// Each glyph is centred vertically on its own height, using integer division, and
			// copied from the font page at its source rectangle.
			lSource.drawPixmap( mLcdFontPixmap , (int)FontPos ,  (lSource.getHeight() - glyph.height) / 2, glyph.srcX, glyph.srcY, glyph.width, glyph.height );

			FontPos += glyph.width;
		}

		mButtonFinalTextures[aButton] = new Texture( lSource );

		// The region starts at the origin and covers the whole new texture.
		TextureRegion lLCDRegion = new TextureRegion( mButtonFinalTextures[aButton], mButtonFinalTextures[aButton].getWidth(), mButtonFinalTextures[aButton].getHeight() );

		mButtons[aButton].set( lLCDRegion );

		// The working pixmap is released once the Texture has been built from it.
		lSource.dispose();
	}


	/**
	 * aAchievementID must be 0..7, because it indexes the text atlas and also mButtonFrames. It
	 * shows that achievement's text and leaves only its frame highlighted.
	 */
	public void UpdateInfo ( int aAchievementID)
	{
		mInfo.set( mAchievementTexts.getRegions().get(aAchievementID) );

		ClearButtonFrames();
		mButtonFrames[aAchievementID].set(mColorGreenHalf);
	}

	private void ClearButtonFrames()
	{
		for ( int i = 0; i < mButtonFrames.length; i++ )
		{
			mButtonFrames[i].set(mColorBlack);
		}
	}

}
