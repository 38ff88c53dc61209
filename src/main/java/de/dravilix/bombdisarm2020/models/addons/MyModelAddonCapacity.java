/*
 * Adds a capacitor that charges over time and fails the game unless it is discharged. While the
 * game is started, Update advances mLoadLevel once per period and shows the matching atlas frame
 * on the MainModule texture. It plays a buzz once frame values reach 10. Clicking Cube.018_part1
 * resets the charge to zero. Running past the end of mLoadProgress adds 1400 to failureCauses and
 * returns 3. Load must run before Update or Action, because both use the display attribute and
 * atlas that Load creates.
 */
package de.dravilix.bombdisarm2020.models.addons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.audio.Sound;

import de.dravilix.bombdisarm2020.assets.InstanceList;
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

	private static final String[] mIntersectionMeshs = {"Cube.018_part1"};
	/**
	 * Atlas region indices, one per charge step: 49 entries with values up to 15, so the atlas
	 * needs at least 16 regions. The first entry with a value of 10 or more is at index 31, where
	 * buzzing starts.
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
	
	private Material[] mMaterialCable 			= {null, null};
	/**
	 * Starting at 0 means the first started Update fires a step as soon as currentTimeMillis
	 * exceeds the period.
	 */
	private long mLastMillis			= 0;
	private int mLoadLevel				= 0;
	private long mUpdateFrequency		= UPDATE_FREQUENCY;
	private Sound mSoundBuzz 			= null;
	
	private TextureAtlas mLoadTextures						= null;
	private TextureAttribute mDisplay								= null;
	
	public MyModelAddonCapacity(final AssetManager assets, final GameState properties, final GameSettings settings, final Vector3 location, final Vector3 rotation) {
		
		super(assets, properties, settings, location, rotation);

		// update frequency dependent on variant
		
		switch (settings.variant) {
		case 0: mUpdateFrequency	= (long) (1.5 * UPDATE_FREQUENCY); break;	// slower
		case 2: mUpdateFrequency	= (long) (0.75 * UPDATE_FREQUENCY); break;	// faster
		default : break;
		}

	}

	@Override
	public int Action(final MyInteractionMesh mMeshIntersected, final GameState mProps) {
		
		// Matches the clicked mesh by its string form, ignoring case.
		if (mMeshIntersected.toString().equalsIgnoreCase(mIntersectionMeshs[0])) {
			// Resetting leaves mLastMillis untouched, so the next step still comes one period
			// after the previous one.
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
	public PointLight GetLED(int index) {
		
		return null;
	}

	@Override
	public String GetModelName() {
		return "addons/capacity/capacity.g3db";
	}

	@Override
	public Texture GetNotepad() {
		return null;
	}

	@Override
	public int Load(final InstanceList textures, final Array<Model> dependencies, final Environment callBack) {

		int result = super.Load(textures, dependencies, callBack);
		
		// Registers Cube.018_part1 as the click target that Action checks.
		super.CreateInteractionMeshs(mIntersectionMeshs);

		mClickAllowed= true;
		mZoomAllowed= true;
		
		// Solved from load and GetDisarmAllowed is always true, so the capacitor never blocks the
		// disarm; it can only end the game through Update.
		mSolved	= true;

		for (int i=0; i < mMaterialCable.length; i++) {
			mMaterialCable[i]	= mInstance.getMaterial("Cable" + Integer.toString(i));
			if (mMaterialCable[i] != null) {
				final int number = mProps.nextRandom(GameState.magicNumbers.length);
				mProps.addIndicator(number, 1);
				mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[number])));	
			}
		}

		mSoundBuzz				= Gdx.audio.newSound(Gdx.files.internal("addons/capacity/capacity_buzz.mp3"));

		// Keeps the MainModule diffuse texture attribute so that UpdateDisplay can swap its atlas
		// region in place.
		mDisplay				= mInstance.getMaterial("MainModule").get(TextureAttribute.class, TextureAttribute.Diffuse);
		mLoadTextures			= new TextureAtlas(Gdx.files.internal("addons/capacity/display.atlas"));
	
		mPanel					= new Texture(Gdx.files.internal("addons/capacity/panel.png"));
		mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The panel takes a third of the screen width and keeps its aspect ratio: a 1920-pixel
		// screen and a 512x256 image give 633.6 by 316.8.
		mPanelDrawWidth			= 0.33f * Gdx.graphics.getWidth();
		mPanelDrawHeight		= mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();
	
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

		// The charge only advances once per period, and only while properties.started is true;
		// otherwise it returns 0 without moving mLastMillis.
		if (properties.currentTimeMillis - mLastMillis > mUpdateFrequency) {
			if (!properties.started) return 0;

			mLoadLevel++;
			
			// Running past the last frame ends the game with result 3 and records 1400 in
			// failureCauses; this check must come before UpdateDisplay, which would otherwise index
			// out of range.
			if (mLoadLevel >= mLoadProgress.length) {
				
				properties.failureCauses.add(1400);
				return 3;
				
			} else if (mLoadProgress[mLoadLevel] >= 10) {
				mSoundBuzz.play();
			}
			
			UpdateDisplay();

			// Only updated after a step, so the period is always measured from the last step
			// taken.
			mLastMillis		= properties.currentTimeMillis;
			
		}

		
		return 0;
	}


	/**
	 * Requires Load to have run and mLoadLevel to lie in 0..48; Update checks the upper bound
	 * before calling this.
	 */
	private void UpdateDisplay() {

			mDisplay.set(mLoadTextures.getRegions().get(mLoadProgress[mLoadLevel]));
	
	}

	// ----------------------------------------------------------------------------------
	
	@Override
	public void dispose() {

		super.dispose();

		// Releases the atlas and the sound created in Load, so Load must have run first.
		mLoadTextures.dispose();
		mSoundBuzz.dispose();
	}
}
