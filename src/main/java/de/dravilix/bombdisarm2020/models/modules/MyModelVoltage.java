/*
 * Runs a dial puzzle where three knobs, each with four positions, add up to a voltage that must
 * match a target taken from a table of ten levels. The constructor creates twelve
 * MyModelVoltageKnob models, one per knob position, and registers them with the level. Load then
 * finds their instance indices, and Generate picks the level and sets the knob labels, the notepad
 * and the display. Each Action turns one knob, shows only the model for its new position and
 * recomputes the sum, which either solves the module, records a failure or changes nothing.
 * CheckIntersection passes rays on to the visible knob models so that their meshes reach Action.
 */
package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.levels.MyLevel;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.List;
import java.util.Locale;

public class MyModelVoltage extends MyModel {
	private List<MyInteractionMesh>		mInteractionMeshList = null;
	/**
	 * Mesh names of knobs 0, 1 and 2, in that order; Action compares a touched mesh against these,
	 * and each equals the name that MyModelVoltageKnob registers for the same knob index.
	 */
	private static final String			mIntersectionMeshs[] = {
		"Cylinder.017_part1", "Cylinder.003_part1", "Cylinder.012_part1"
	};
	
	/**
	 * Each row gives the voltage a knob adds at positions 0 to 3; a level assigns one row to each
	 * knob.
	 */
	private static final float			mVoltageKnobTemplates[][] = {
		{ 4.0f,  8.0f, 12.0f, 16.0f }, //  0
		{ 2.0f,  4.0f,  6.0f,  8.0f }, //  1
		{ 0.0f,  1.0f,  2.0f,  3.0f }, //  2
		{ 0.0f,  2.0f,  4.0f,  6.0f }, //  3
		{ 4.0f,  8.0f, 12.0f, 16.0f }, //  4
		{ 5.0f, 10.0f, 15.0f, 20.0f }, //  5
		{ 1.0f,  3.0f,  5.0f,  7.0f }  //  6
	};
	
	/**
	 * For each level, the template row used by each of the three knobs; the same number also
	 * selects the label region shown on that knob.
	 */
	private static final int			mLevelDataKnobVoltages[][] = {
		{0, 1, 2}, //  0
		{2, 1, 1}, //  1
		{4, 2, 3}, //  2
		{4, 3, 6}, //  3
		{6, 3, 5}, //  4
		{4, 2, 5}, //  5
		{5, 1, 6}, //  6
		{2, 4, 5}, //  7
		{6, 3, 5}, //  8
		{5, 1, 2}  //  9
	};
	
	/**
	 * For each level, the starting position of each knob.
	 */
	private static final int			mLevelDataKnobPosition[][] = {
		{0, 1, 2}, //  0
		{3, 2, 2}, //  1
		{3, 2, 0}, //  2
		{3, 1, 3}, //  3
		{2, 1, 2}, //  4
		{0, 3, 2}, //  5
		{2, 2, 0}, //  6
		{1, 0, 3}, //  7
		{0, 3, 2}, //  8
		{2, 2, 2}  //  9
	};

	/**
	 * For each level, the target sum, which also names the notepad image. Level 0 starts at 4 + 4
	 * + 2 = 10 (rows 0, 1, 2 at positions 0, 1, 2) and reaches 15 with positions {1, 1, 3}: 8 + 4
	 * + 3.
	 */
	private static final int			mLevelDataVoltage[] = {
		15, 11, 15, 21, 14, 24, 23, 16, 18, 16
	};
	
	private int[]						mKnobPosition = { 0, 0, 0 };
	private int							mSelectedLevel = 0;
	private TextureAtlas						mKnobsDescriptions = null;
	private TextureAttribute					mKnobMaterials[] = { null, null, null };
	private TextureAtlas						mVoltageDisplay = null;
	private TextureAttribute					mDisplayMaterial = null;
	/**
	 * Instance-list index of each knob's four position models, filled in by Load; every entry is
	 * -1 until then.
	 */
	private int							mKnobModelsIndex[][] = {
		{-1, -1, -1, -1}, {-1, -1, -1, -1}, {-1, -1, -1, -1}
	};
	private MyModelVoltageKnob			mKnobInstances[][] = {
		{null, null, null, null},
		{null, null, null, null},
		{null, null, null, null}
	};
	MyLevel								mLevel = null;
	
	public MyModelVoltage(AssetManager assets, GameState properties, GameSettings settings, Vector3 location, Vector3 rotation, MyLevel level) {
		super(assets, properties, settings, location, rotation);
		mLevel = level;
		// Twelve models in knob-major order, all sharing this module's location and rotation;
		// adding them to the level is what gets them loaded as separate instances.
		for(int i = 0; i < mKnobModelsIndex.length; i++) for(int j = 0; j < mKnobModelsIndex[i].length; j++) {
			mKnobInstances[i][j] = new MyModelVoltageKnob(mAssetMan, mProps, mSettings, mLocation, mRotation, i, j);
			mLevel.AddModel(mKnobInstances[i][j]);
		}
	}
	
	@Override
	public PointLight GetLED(int index) {
		return null;
	}
	
	@Override
	public void TransformLED(Matrix4 transform) {
	}
	
	@Override
	public String GetDescription() {
		return "";
	}

	@Override
	public String GetModelName() {
		return "modules/voltage/voltage.g3db";
	}
	
	@Override
	public boolean IsInteractionAllowed() {
		return true;
	}
	
	@Override
	public boolean GetDisarmAllowed() {
		return true;
	}

	@Override
	public Texture GetNotepad() {
		return mPaper;
	}
	
	@Override
	public int Load(InstanceList textureList, Array<Model> loadedAssets, Environment parameter) {
		int progress = super.Load(textureList, loadedAssets, parameter);
		int pos = 0, knob = 0;
		// Assigns matching entries in the order found, four per knob: the first four go to knob 0
		// positions 0 to 3, the next four to knob 1, and so on.
		for(int i = 0; i < textureList.size(); i++) {
			if(textureList.getEntry(i).getName().equalsIgnoreCase(MyModelVoltageKnob.class.getSimpleName())) {
				mKnobModelsIndex[knob][pos] = i;
				pos++;
				if(pos > 3) {
					pos = 0;
					knob++;
				}
			}
		}
		mZoomAllowed = true;
		Generate();
		mLoadingFinished = true;
		return progress;
	}

	private void Generate() {
		mPanel = new Texture(Gdx.files.internal("modules/voltage/panel.png"));
		mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
		mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();

		int result = 0;
		// Variant 0 passes half the table size (5) as the bound; every other variant passes the
		// full 10.
		if(mSettings.variant == 0) result = mProps.nextRandom(mLevelDataVoltage.length / 2);
		else result = mProps.nextRandom(mLevelDataVoltage.length);
		mSelectedLevel = result;
		
		// A target of 15 gives modules/voltage/notepad15v.png; Locale.ROOT keeps the number's
		// formatting independent of the device locale.
		FileHandle notepad = Gdx.files.internal(
			String.format(Locale.ROOT, "modules/voltage/notepad%dv.png", mLevelDataVoltage[mSelectedLevel] )
		);
		mPaper = new Texture(notepad);
		mPaper.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mPaperDrawHeight = Gdx.graphics.getHeight() * 0.75f;
		mPaperDrawWidth = mPaperDrawHeight * mPaper.getWidth() / mPaper.getHeight();
		
		mKnobsDescriptions = new TextureAtlas(Gdx.files.internal("modules/voltage/templates.atlas"));
		for(int i = 0; i < mKnobMaterials.length; i++) {
			// Knobs start at the level's preset positions, not at 0.
			mKnobPosition[i] = mLevelDataKnobPosition[mSelectedLevel][i];
			String identifier = "InfoKnob" + Integer.toString(i);
			mKnobMaterials[i] = mInstance.getMaterial(identifier).get(TextureAttribute.class, TextureAttribute.Diffuse);
			int template = mLevelDataKnobVoltages[mSelectedLevel][i];
			// Relabels the knob's info texture with the atlas region whose index is the knob's
			// template row, so the label changes with the level.
			mKnobMaterials[i].set(mKnobsDescriptions.getRegions().get(template));
		}
		
		mVoltageDisplay = new TextureAtlas(Gdx.files.internal("modules/voltage/display.atlas"));
		mDisplayMaterial = mInstance.getMaterial("Display").get(TextureAttribute.class, TextureAttribute.Diffuse);
		
		// Relies on mKnobModelsIndex, so Generate has to run after the scan in Load.
		UpdateInteractionMeshs();
		UpdateDisplay(GetCurrentVoltage());
	}

	/**
	 * Adds each knob's template value at its current position, then clamps the total to 9..26 so
	 * that UpdateDisplay's region index stays within 0..17.
	 */
	private float GetCurrentVoltage() {
		float  volts = 0.0f;
		for(int i = 0; i < mKnobPosition.length; i++) {
			int template = mLevelDataKnobVoltages[mSelectedLevel][i];
			volts += mVoltageKnobTemplates[template][mKnobPosition[i]];
		}
		if(volts < 9.0f) volts = 9.0f;
		if(volts > 26.0f) volts = 26.0f;
		return volts;
	}
	
	private void UpdateDisplay(float voltage) {
		// The region index is volts minus 9: 9 V shows region 0, 15 V region 6 and 26 V region 17.
		// The sums are whole numbers, so the cast loses nothing.
		mDisplayMaterial.set(mVoltageDisplay.getRegions().get((int)(voltage-9.0f)));
	}
	
	// Hides every knob model, then shows only the one for each knob's current position
	private void UpdateInteractionMeshs() {
		// Disabling everything first matters: enabling only the current position would leave the
		// previous one visible as well.
		for(int i = 0; i < mKnobModelsIndex.length; i++) for(int pos = 0; pos < mKnobModelsIndex[i].length; pos++) {
			int index = mKnobModelsIndex[i][pos];
			mLevel.mInstanceIterator.setEntryEnabled(index, false);
		}
		for(int i = 0; i < mKnobModelsIndex.length; i++) {
			int pos = mKnobPosition[i];
			int index = mKnobModelsIndex[i][pos];
			mLevel.mInstanceIterator.setEntryEnabled(index, true);
		}
	}
	
	@Override
	public void MeshTouchDown(MyInteractionMesh target) {
	}
	
	@Override
	public void MeshTouchUp(MyInteractionMesh target) {
	}

	@Override
	public int Action(MyInteractionMesh target, GameState properties) {
		// Once solved, the knobs stop turning and no further result is reported.
		if(mSolved) return 0;
		for(int i = 0; i < mKnobModelsIndex.length; i++) {
			// Only the knob whose mesh name matches advances, and its position wraps from 3 back
			// to 0.
			if(target.toString().equalsIgnoreCase(mIntersectionMeshs[i])) {
				mKnobPosition[i]++;
				if(mKnobPosition[i] > mKnobModelsIndex[i].length - 1) mKnobPosition[i] = 0;
			}
		}
		UpdateInteractionMeshs();
		float voltage = GetCurrentVoltage();
		UpdateDisplay(voltage);
		int result = 0;
		// The target is checked first, so reaching it never counts as a failure; targets lie
		// between 11 and 24, so clamping cannot hide them.
		if(Math.abs(voltage - mLevelDataVoltage[mSelectedLevel]) < 0.1f) {
			mSolved = true;
			result = 2;
		} else if(voltage < 10.0f || voltage > 25.0f) { 
			properties.failureCauses.add(1200);
			result = 1;
		}
		return result;
	}

	@Override
	public void FinalInitialization() {
	}

	@Override
	public int Update(long deltaTime, GameState properties) {
		super.Update(deltaTime, properties);
		return 0;
	}

	@Override
	public MyInteractionMesh CheckIntersection(Ray ray) {
		// Checks knobs in the order 0, 1, 2 and queries only the model at each knob's current
		// position, which is the one UpdateInteractionMeshs left enabled.
		MyInteractionMesh result = super.CheckIntersection(ray);
		if(null == result) {
			result = mKnobInstances[0][mKnobPosition[0]].CheckIntersection(ray);
			if(null == result) {
				result = mKnobInstances[1][mKnobPosition[1]].CheckIntersection(ray);
				if(null == result) {
					result = mKnobInstances[2][mKnobPosition[2]].CheckIntersection(ray);
				}
			}
		}
		return result;
	}

	@Override
	public void dispose() {
		super.dispose();
		// Releases the two atlases that Generate created.
		mKnobsDescriptions.dispose();
		mVoltageDisplay.dispose();
	}
}
