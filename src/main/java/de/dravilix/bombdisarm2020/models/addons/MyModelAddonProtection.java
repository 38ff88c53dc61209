/*
 * Adds a protection switch that blocks disarming until it is clicked. Until then, Update blinks
 * the Light material red following mFlashScheme, advancing one step every 250 ms. Clicking
 * Cylinder.001_part1 marks it solved, shows knob atlas region 0, turns the light half green and
 * returns 2. GetDisarmAllowed returns mSolved, so disarm permission depends on that click. Load
 * builds the atlas, reads the knob texture and shows region 1 as the starting state.
 */
package de.dravilix.bombdisarm2020.models.addons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.Color;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

public class MyModelAddonProtection extends MyModel {

	
	/**
	 * 
	 * 					static properties
	 */
	private static final Attribute mColorRed 			= new ColorAttribute(ColorAttribute.Diffuse, new Color(0xEF0000FF));		// RED
	private static final Attribute mColorRedOff		= new ColorAttribute(ColorAttribute.Diffuse, new Color(0x210002FF));		// RED

	private static final Attribute mColorGreenHalf		= new ColorAttribute(ColorAttribute.Diffuse, new Color(0x00900090));		// GREEN
	
	/**
	 * Step length of the blink pattern in milliseconds.
	 */
	private static  final long FLASH_FREQUENCY	= 250;
	private static final String[] mIntersectionMeshs = {"Cylinder.001_part1"};
	private static final int DIT	= 1;
	private static final int DAH	= 3;
	
	/**
	 * Update only tests whether an entry is above zero. At 250 ms per step, the seven entries make
	 * a 1750 ms cycle with the light lit during steps 0 and 2.
	 */
	private static final int[] mFlashScheme 	= {DIT, 0, DIT, 0, 0, 0, 0};
	
	/**
	 * 
	 * 					dynamic properties
	 * 
	 */
	
	private int mFlashSchemeIndex					= 0;
	private Material[] 	mMaterialCable 			= {null, null, null, null, null, null};

	// Display Stuff
	
	private TextureAtlas 		mSwitchTextures		= null;
	private TextureAttribute	 	mKnobTexture			= null;
	
	/**
	 * Knob atlas region index: 1 while unsolved, 0 once the switch has been clicked.
	 */
	private int 						mState					= 1;
	private long mLastMillis				= 0;
	
	public MyModelAddonProtection(final AssetManager assets, final GameState properties, final GameSettings settings, final Vector3 location, final Vector3 rotation) {
		
		super(assets, properties, settings, location, rotation);

	}
	
	@Override
	public int Action(final MyInteractionMesh mMeshIntersected, final GameState mProps) {

		// Once solved, clicks are ignored and return 0, so 2 is returned only on the click that
		// solves it.
		if (mSolved) return 0;
		
		if (mMeshIntersected.toString().equalsIgnoreCase(mIntersectionMeshs[0])) {

			mSolved 		= true;
			mState 			= 0;
			UpdateDisplay();
			// The light is set here once; Update stops changing it once mSolved is true, so the
			// green stays.
			Material myLight	= mInstance.getMaterial("Light");
			myLight.set(mColorGreenHalf);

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
		return mSolved;
	}

	@Override
	public PointLight GetLED(int index) {
		return null;
	}

	@Override
	public String GetModelName() {
		return "addons/protection/protection.g3db";
	}

	@Override
	public Texture GetNotepad() {
		return null;
	}

	@Override
	public int Load(final InstanceList textures, final com.badlogic.gdx.utils.Array<Model> dependencies, final Environment callBack) {
		
		int result = super.Load(textures, dependencies, callBack);
		
		super.CreateInteractionMeshs(mIntersectionMeshs);
		
		mClickAllowed					= true;
		mZoomAllowed					= true;
		// Starts unsolved on every Load, which keeps GetDisarmAllowed false until the click.
		mSolved	= false;

		for (int i=0; i < mMaterialCable.length; i++) {
			mMaterialCable[i]	= mInstance.getMaterial("Cable" + Integer.toString(i));
			if (mMaterialCable[i] != null) {
				final int number = mProps.nextRandom(GameState.magicNumbers.length);
				mProps.addIndicator(number, 1);
				mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[number])));	
			}
		}

		mSwitchTextures					= new TextureAtlas(Gdx.files.internal("addons/protection/knob.atlas"));

		mKnobTexture					= mInstance.getMaterial("MetalKnob").get(TextureAttribute.class, TextureAttribute.Diffuse);
		
		mPanel							= new Texture(Gdx.files.internal("addons/protection/panel.png"));
		mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mPanelDrawWidth					= 0.33f * Gdx.graphics.getWidth();
		mPanelDrawHeight				= mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();
	
		// Called after mKnobTexture and mSwitchTextures are set, because UpdateDisplay uses both.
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

		// Skipping the blink after solving keeps Update from overwriting the green light set in
		// Action.
		if (mSolved) return 0;

		// Uses properties.currentTimeMillis rather than the currentMillis argument, measured from
		// the last blink step.
		if (properties.currentTimeMillis - mLastMillis > FLASH_FREQUENCY) {
			Material myLight	= mInstance.getMaterial("Light");

			if (mFlashScheme[mFlashSchemeIndex] > 0) {
				myLight.set(mColorRed);
			} else {
				myLight.set(mColorRedOff);
			}
			
			// Wraps after the last of the seven entries, so the pattern repeats from step 0.
			mFlashSchemeIndex++;
			
			if (mFlashSchemeIndex >= mFlashScheme.length) {
				mFlashSchemeIndex = 0;
			}

			mLastMillis = properties.currentTimeMillis;
			
		}
		
		return 0;
	}

	
	/**
	 * Requires Load to have set mKnobTexture and mSwitchTextures; mState selects the region, 1
	 * before the click and 0 after.
	 */
	public void UpdateDisplay() {
			mKnobTexture.set(mSwitchTextures.getRegions().get(mState));
	}
	
	// ----------------------------------------------------------------------------------
	
	@Override
	public void dispose() {
		super.dispose();
		// Releases the knob atlas created in Load.
		mSwitchTextures.dispose();
	} 
}
