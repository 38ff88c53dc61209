package de.dravilix.bombdisarm2020.models.menu;

import c.a.a.g;
import c.a.a.o.e;
import c.a.a.r.m;
import c.a.a.r.o;
import c.a.a.r.u.a_2;
import c.a.a.r.u.c_2;
import c.a.a.r.u.d;
import c.a.a.r.u.k.b_2;
import c.a.a.r.u.k.j;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.k;

import de.dravilix.bombdisarm2020.assets.TextureList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.Locale;

/**
 * Menu model for the achievements screen: eight achievement buttons, each with a sign, a frame and
 * an LCD-style percentage texture, plus one shared info panel.
 */
public class MyModelAchievements extends MyModel
{
	/**
	 * Mesh names of the return and online buttons; they must match the last two entries of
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

	private static final a_2 mColorGreenHalf = new b_2(b_2.f, new c.a.a.r.b_2(0x00900090 ));
	/**
	 * Frame colour for every button that is not selected; ClearButtonFrames resets all frames to
	 * it before one is highlighted.
	 */
	private static final a_2 mColorBlack     = new b_2(b_2.f, new c.a.a.r.b_2(0x13131390 ));

	private long                    mLastSecond       = 0;
	private com.badlogic.gdx.graphics.g2d.b_2          mLcdFont          = null;
	private m             mLcdFontPixmap    = null;
	private l mAchievementTexts = null;
	private l mAchievementTitles = null;
	/**
	 * The four per-button arrays each have eight slots. Load and UpdateButton index them in
	 * parallel, so their lengths must stay equal.
	 */
	private j mButtons[]           = new j[] { null, null, null, null, null, null, null, null };
	private j mInfo                = null;
	private d mButtonFrames[]        = new d[] { null, null, null, null, null, null, null, null };
	/**
	 * Textures built at runtime by UpdateButton. This class owns them and disposes them in dispose
	 * or when a button is redrawn.
	 */
	private o[] mButtonFinalTextures = new o[] { null, null, null, null, null, null, null, null };

	public MyModelAchievements ( e aModelContext, GameState aGameState, GameSettings aSettings, k aMyGameDir, k aMyGamePos , int aDefaultHint)
	{
		super(aModelContext, aGameState, aSettings, aMyGameDir, aMyGamePos);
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
	public c.a.a.r.u.l.e GetLED(int aIndex)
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
	public int Load( TextureList aTextures, com.badlogic.gdx.utils.a_2 < c.a.a.r.u.e > aAssetList, c_2 aLoadContext )
	{
		// Create our own instance
		int Result = super.Load(aTextures, aAssetList, aLoadContext);

		//
		// Create all components
		//
		super.CreateInteractionMeshs( mIntersectionMeshs );
		mZoomAllowed = true;
		mSolved      = true;

		// Atlases are chosen by the language setting, so every language needs its own texts.atlas
		// and titles.atlas folder.
		mAchievementTexts = new l( g.e.internal( String.format( Locale.ROOT , "menu/achievements/%s/texts.atlas" , mSettings.language ) ) );
		mAchievementTitles = new l( g.e.internal( String.format( Locale.ROOT , "menu/achievements/%s/titles.atlas" , mSettings.language ) ) );

		mLcdFont = new com.badlogic.gdx.graphics.g2d.b_2( g.e.internal( "fonts/dotmatrix_black.fnt" ), g.e.internal( "fonts/dotmatrix_black.png" ), false );
		// Loads the first page image of the font as a pixmap so glyphs can be copied straight into
		// button pixmaps in UpdateButton.
		mLcdFontPixmap = new m( g.e.internal( mLcdFont.m().b[0]) );

		for ( int i = 0; i < mButtons.length; i++ )
		{
			mButtons[i] = mInstance.a( "Button" + Integer.toString( i ) ).a(j.class, j.k);
			// Sign i takes title region i, so titles.atlas needs at least eight regions, in button
			// order.
			mInstance.a( "Sign" + Integer.toString( i ) ).a(j.class, j.k).a( mAchievementTitles.k().get(i) );
		}

		for ( int i = 0; i < mButtonFrames.length; i++ )
		{
			String middle = String.format( Locale.ROOT, "BaseButton%d", i );
			mButtonFrames[i] = mInstance.a( middle );
		}
		// Frames start out black, so no achievement shows as selected before UpdateInfo is called.
		ClearButtonFrames();

		mInfo = mInstance.a("Info").a(j.class, j.k);

		// The default info text is the region right after the eight achievement texts (index 8).
		// texts.atlas therefore needs at least nine regions.
		mInfo.a( mAchievementTexts.k().get( mButtons.length ) );

		//
		//	Finally, mark Model as "loaded"
		//
		mLoadingFinished = true;
		return Result;
	}

	@Override
	public void dispose( )
	{
		// Slots stay null until UpdateButton has run for that button, so each one is checked
		// before it is disposed.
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
	public o GetNotepad( )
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
		// Frees the previous texture for this button before building a new one, so repeated
		// updates do not pile up GPU textures.
		if ( mButtonFinalTextures[aButton] != null )
		{
			mButtonFinalTextures[aButton].dispose();
			mButtonFinalTextures[aButton] = null;
		}

		m lSource = null;

		// Any value of 100 or more uses the success background. The text still prints the raw
		// value, for example "120%".
		if (aPercentage >= 100)
		{
			lSource = new m( g.e.getFileHandle( "menu/achievebutton_success.png" , c.a.a.e.a_2.Internal ) );
		}
		else
		{
			lSource = new m( g.e.getFileHandle( "menu/achievebutton.png" , c.a.a.e.a_2.Internal ) );
		}

		// %% gives a literal percent sign, so 75 becomes "75%".
		String content = String.format( Locale.ROOT, "%d%%", aPercentage );

		float  FontLength    = 0;

		for ( int i = 0; i < content.length(); i++ )
		{ FontLength += mLcdFont.m().a(content.charAt(i) ).d; }

		// Center the text horizontally on the button
		float  FontPos = (lSource.s() - FontLength) / 2;

		for ( int i = 0; i < content.length(); i++ )
		{
			com.badlogic.gdx.graphics.g2d.b_2.b_3 member = mLcdFont.m().a(content.charAt(i) );

			// Each glyph is centered vertically on its own height. For a 64 px pixmap and a 20 px
			// glyph, y is (64 - 20) / 2 = 22.
			lSource.a( mLcdFontPixmap , (int)FontPos ,  (lSource.q() - member.e) / 2, member.b, member.c, member.d, member.e );

			FontPos += member.d;
		}

		mButtonFinalTextures[aButton] = new o( lSource );

		com.badlogic.gdx.graphics.g2d.m lLCDRegion = new com.badlogic.gdx.graphics.g2d.m( mButtonFinalTextures[aButton], mButtonFinalTextures[aButton].r(), mButtonFinalTextures[aButton].s() );

		mButtons[aButton].a( lLCDRegion );

		// The texture holds its own copy of the pixel data, so the source pixmap can be freed at
		// once.
		lSource.dispose();
	}


	/**
	 * aAchievementID must be 0 to 7. It selects both the info text and the frame, and a larger
	 * value overruns mButtonFrames.
	 */
	public void UpdateInfo ( int aAchievementID)
	{
		mInfo.a( mAchievementTexts.k().get(aAchievementID) );

		ClearButtonFrames();
		mButtonFrames[aAchievementID].a(mColorGreenHalf);
	}

	private void ClearButtonFrames()
	{
		for ( int i = 0; i < mButtonFrames.length; i++ )
		{
			mButtonFrames[i].a(mColorBlack);
		}
	}

}
