package de.dravilix.bombdisarm2020.models.addons;

import c.a.a.g;
import c.a.a.o.e;
import c.a.a.r.o;
import c.a.a.r.u.c_2;
import c.a.a.r.u.d;
import c.a.a.r.u.k.j;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.utils.a_2;

import de.dravilix.bombdisarm2020.assets.TextureList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

public class MyModelAddonCapacity extends MyModel {

	/**
	 * 
	 * 					static properties
	 */
	
	private static final long UPDATE_FREQUENCY = 1250;

	/**
	 * Touching this mesh empties the charge display again.
	 */
	private static final String[] mIntersectionMeshs = {"Cube.018_part1"};
	/**
	 * Display frame per step, with frame indices into the display atlas; the path wobbles up and
	 * down before it reaches 15, so the sequence takes 48 steps in total.
	 */
	private static final int[] mLoadProgress 	= {
			0, 1, 2, 1, 2, 1, 2,
			3,3,2,3,4,5,4,3,4,3,4,5,
			6,5,6,7,
			6,7,8,7,8,7,8,9,10,9,10,11,10,11,10,11,
			12,13,12,13,14,13,12,13,14,15,
			};
	
	/**
	 * 
	 * 					dynamic properties
	 * 
	 */
	
	private d[] mMaterialCable 			= {null, null};
	private long mLastMillis			= 0;
	private int mLoadLevel				= 0;
	private long mUpdateFrequency		= 1250;
	private c.a.a.p.d mSoundBuzz 			= null;
	
	private l mLoadTextures						= null;
	private j mDisplay								= null;
	
	public MyModelAddonCapacity(final e assets, final GameState mProperties, final GameSettings settings, final k mLocation, final k mRotation) {
		
		super(assets, mProperties, settings, mLocation, mRotation);

		// update frequency dependent on variant
		
		switch (settings.variant) {
		// On variant 0 a step takes 1875 ms, on variant 2 it takes 937 ms, and otherwise 1250 ms,
		// so a full charge from zero takes roughly 90, 45 or 60 seconds.
		case 0: mUpdateFrequency	= (long) (1.5 * UPDATE_FREQUENCY); break;	// slower
		case 2: mUpdateFrequency	= (long) (0.75 * UPDATE_FREQUENCY); break;	// faster
		default : break;
		}

	}

	@Override
	public int Action(final MyInteractionMesh mMeshIntersected, final GameState mProps) {
		
		// Resetting to zero here is the player's way of postponing the overflow below.
		if (mMeshIntersected.toString().equalsIgnoreCase(mIntersectionMeshs[0])) {
			mLoadLevel = 0;
			UpdateDisplay();
		}
		
		return 0;
	}

	@Override
	public void FinalInitialization() {
		// nothing to do here
	}

	@Override
	public String GetDescription() {
		return "";
	}

	@Override
	public boolean GetDisarmAllowed() {
		return true;
	}

	@Override
	public c.a.a.r.u.l.e GetLED(int index) {
		
		return null;
	}

	@Override
	public String GetModelName() {
		return "addons/capacity/capacity.g3db";
	}

	@Override
	public o GetNotepad() {
		return null;
	}

	@Override
	public int Load(final TextureList textures, final a_2<c.a.a.r.u.e> dependencies, final c_2 callBack) {

		int result = super.Load(textures, dependencies, callBack);
		
		super.CreateInteractionMeshs(mIntersectionMeshs);

		mClickAllowed= true;
		mZoomAllowed= true;
		
		mSolved	= true;

		for (int i=0; i < mMaterialCable.length; i++) {
			mMaterialCable[i]	= mInstance.a("Cable" + Integer.toString(i));
			if (mMaterialCable[i] != null) {
				final int number = mProps.nextRandom(GameState.magicNumbers.length);
				mProps.addIndicator(number, 1);
				mMaterialCable[i].a(new c.a.a.r.u.k.b_2(c.a.a.r.u.k.b_2.f, new c.a.a.r.b_2(GameState.magicNumbers[number])));	
			}
		}

		mSoundBuzz				= g.c.newSound(g.e.internal("addons/capacity/capacity_buzz.mp3"));

		mDisplay				= mInstance.a("MainModule").a(j.class, j.k);
		mLoadTextures			= new l(g.e.internal("addons/capacity/display.atlas"));
	
		mPanel					= new o(g.e.internal("addons/capacity/panel.png"));
		mPanel.a(o.b_2.Linear, o.b_2.Linear);
		// The panel takes a third of the screen width and keeps the aspect ratio of its image.
		mPanelDrawWidth			= 0.33f * g.b.getWidth();
		mPanelDrawHeight		= mPanelDrawWidth * (float) mPanel.s() / mPanel.r();
	
		mLoadingFinished = true;		// ready!

		return result;
	}

	@Override
	public void MeshTouchDown(MyInteractionMesh mMeshTouched) {
		;
	}

	@Override
	public void MeshTouchUp(MyInteractionMesh mMeshTouched) {
		;
	}

	@Override
	public void TransformLED(Matrix4 transform) {
		;
	}

	@Override
	public int Update(final long currentMillis, final GameState properties) {

		// The charge only advances once per period, and only while properties.solved is true;
		// otherwise it returns 0 without moving mLastMillis.
		if (properties.timeMillis - mLastMillis > mUpdateFrequency) {
			if (properties.solved == false) return 0;

			mLoadLevel++;
			
			// Running past the last frame ends the game with result 3 and records 1400 in
			// solvedOrder; this check must come before UpdateDisplay, which would otherwise index
			// out of range.
			if (mLoadLevel >= mLoadProgress.length) {
				
				properties.solvedOrder.add(1400);
				return 3;
				
			} else if (mLoadProgress[mLoadLevel] >= 10) {
				mSoundBuzz.play();
			}
			
			UpdateDisplay();

			mLastMillis		= properties.timeMillis;
			
		}

		
		return 0;
	}


	/**
	 * Shows the atlas region for the current step; mLoadLevel must be below mLoadProgress.length
	 * when this is called.
	 */
	private void UpdateDisplay() {

			mDisplay.a((m) mLoadTextures.k().get(mLoadProgress[mLoadLevel]));
	
	}

	// ----------------------------------------------------------------------------------
	
	@Override
	public void dispose() {

		super.dispose();

		mLoadTextures.dispose();
		mSoundBuzz.dispose();
	}
}
