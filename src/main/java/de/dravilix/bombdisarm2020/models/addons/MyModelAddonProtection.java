package de.dravilix.bombdisarm2020.models.addons;

import c.a.a.g;
import c.a.a.o.e;
import c.a.a.r.o;
import c.a.a.r.u.a_2;
import c.a.a.r.u.c_2;
import c.a.a.r.u.d;
import c.a.a.r.u.k.b_2;
import c.a.a.r.u.k.j;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.k;

import de.dravilix.bombdisarm2020.assets.TextureList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

public class MyModelAddonProtection extends MyModel {

	
	/**
	 * 
	 * 					static properties
	 */
	private static final a_2 mColorRed 			= new b_2(b_2.f, new c.a.a.r.b_2(0xEF0000FF));		// RED
	private static final a_2 mColorRedOff		= new b_2(b_2.f, new c.a.a.r.b_2(0x210002FF));		// RED

	private static final a_2 mColorGreenHalf		= new b_2(b_2.f, new c.a.a.r.b_2(0x00900090));		// GREEN
	
	private static  final long FLASH_FREQUENCY	= 250;
	private static final String[] mIntersectionMeshs = {"Cylinder.001_part1"};
	private static final int DIT	= 1;
	private static final int DAH	= 3;
	
	/**
	 * With 250 ms ticks this gives two 250 ms red flashes separated by one dark tick, then four
	 * dark ticks, for a 1.75 s cycle.
	 */
	private static final int[] mFlashScheme 	= {DIT, 0, DIT, 0, 0, 0, 0};
	
	/**
	 * 
	 * 					dynamic properties
	 * 
	 */
	
	private int mFlashSchemeIndex					= 0;
	private d[] 	mMaterialCable 			= {null, null, null, null, null, null};

	// Display Stuff
	
	private l 		mSwitchTextures		= null;
	private j	 	mKnobMaterial			= null;
	
	/**
	 * Index of the knob frame in the atlas; it starts at 1 and is set to 0 once the knob has been
	 * turned.
	 */
	private int 						mState					= 1;
	private long mLastMillis				= 0;
	
	public MyModelAddonProtection(final e assets, final GameState mProperties, final GameSettings settings, final k mLocation, final k mRotation) {
		
		super(assets, mProperties, settings, mLocation, mRotation);

	}
	
	@Override
	public int Action(final MyInteractionMesh mMeshIntersected, final GameState mProps) {

		// The knob only works once, and further touches do nothing.
		if (mSolved == true) return 0;
		
		if (mMeshIntersected.toString().equalsIgnoreCase(mIntersectionMeshs[0])) {

			// Solving turns the knob, stops the flashing in Update, and sets the light to half
			// green; the return value 2 reports the success.
			mSolved 		= true;
			mState 			= 0;
			UpdateDisplay();
			c.a.a.r.u.b_2 myLight	= mInstance.a("Light");
			myLight.a(mColorGreenHalf);

			return 2;
		}
		
		return 0;
	}

	@Override
	public void FinalInitialization() {
		;
	}

	@Override
	public String GetDescription() {
		return "";
	}

	@Override
	public boolean GetDisarmAllowed() {
		// The bomb may only be disarmed after this protection has been switched off.
		return mSolved;
	}

	@Override
	public c.a.a.r.u.l.e GetLED(int index) {
		return null;
	}

	@Override
	public String GetModelName() {
		return "addons/protection/protection.g3db";
	}

	@Override
	public o GetNotepad() {
		return null;
	}

	@Override
	public int Load(final TextureList textures, final com.badlogic.gdx.utils.a_2<c.a.a.r.u.e> dependencies, final c_2 callBack) {
		
		int result = super.Load(textures, dependencies, callBack);
		
		super.CreateInteractionMeshs(mIntersectionMeshs);
		
		mClickAllowed					= true;
		mZoomAllowed					= true;
		// Unlike the other add-ons, this one starts unsolved and needs one touch of the knob.
		mSolved	= false;

		for (int i=0; i < mMaterialCable.length; i++) {
			mMaterialCable[i]	= mInstance.a("Cable" + Integer.toString(i));
			if (mMaterialCable[i] != null) {
				final int number = mProps.nextRandom(GameState.magicNumbers.length);
				mProps.addIndicator(number, 1);
				mMaterialCable[i].a(new b_2(b_2.f, new c.a.a.r.b_2(GameState.magicNumbers[number])));	
			}
		}

		mSwitchTextures					= new l(g.e.internal("addons/protection/knob.atlas"));

		mKnobMaterial					= mInstance.a("MetalKnob").a(j.class, j.k);
		
		mPanel							= new o(g.e.internal("addons/protection/panel.png"));
		mPanel.a(o.b_2.Linear, o.b_2.Linear);
		mPanelDrawWidth					= 0.33f * g.b.getWidth();
		mPanelDrawHeight				= mPanelDrawWidth * (float) mPanel.s() / mPanel.r();
	
		// Called after mKnobMaterial and mSwitchTextures are set, because UpdateDisplay uses both.
		UpdateDisplay();
		
		mLoadingFinished = true;		// ready!

		return result;
	}

	@Override
	public void MeshTouchDown(MyInteractionMesh mMeshIntersected) {
	}

	@Override
	public void MeshTouchUp(MyInteractionMesh mMeshIntersected) {
		;
	}

	@Override
	public void TransformLED(Matrix4 transform) {
		;
	}

	@Override
	public int Update(final long currentMillis, final GameState properties) {

		if (mSolved == true) return 0;

		// Advances the flash pattern one step per 250 ms and wraps at the end of the scheme.
		if (properties.timeMillis - mLastMillis > FLASH_FREQUENCY) {
			c.a.a.r.u.b_2 myLight	= mInstance.a("Light");

			if (mFlashScheme[mFlashSchemeIndex] > 0) {
				myLight.a(mColorRed);
			} else {
				myLight.a(mColorRedOff);
			}
			
			mFlashSchemeIndex++;
			
			if (mFlashSchemeIndex >= mFlashScheme.length) {
				mFlashSchemeIndex = 0;
			}

			mLastMillis = properties.timeMillis;
			
		}
		
		return 0;
	}

	
	public void UpdateDisplay() {
			mKnobMaterial.a((m) mSwitchTextures.k().get(mState));
	}
	
	// ----------------------------------------------------------------------------------
	
	@Override
	public void dispose() {
		super.dispose();
		mSwitchTextures.dispose();
	} 
}
