/*
 * Adds a passive battery to the bomb. It picks one of two mesh variants and cannot be clicked or
 * zoomed. It counts as solved from the moment it loads. During Load it gives each cable material
 * it finds a random color from GameState.magicNumbers, records that same index as an indicator,
 * and adds the variant's voltage to the shared game state. Every other override is a no-op
 * returning 0, null or an empty string.
 */
package de.dravilix.bombdisarm2020.models.addons;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.Color;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.Locale;

public class MyModelAddonBattery extends MyModel {

	
	/**
	 * 
	 * 					static properties
	 */
	
	public static final int BATTERY_MODEL_AUTO 	= 0;
	/**
	 * The variant number is used twice: in the mesh file name and in the voltage switch inside
	 * Load.
	 */
	public static final int BATTERY_MODEL_1		= 1;
	public static final int BATTERY_MODEL_2		= 2;
	

	/**
	 * 
	 * 					dynamic properties
	 * 
	 */
	
	private int 			mModel 			= BATTERY_MODEL_1;
	/**
	 * Six slots for materials named Cable0 to Cable5; any name the mesh lacks leaves its slot
	 * null.
	 */
	private Material[] 	mMaterialCable 	= {null, null, null, null, null, null};
	
	public MyModelAddonBattery(final AssetManager assets, final GameState properties, final GameSettings settings, final Vector3 location, final Vector3 rotation, final int model) {
		
		super(assets, properties, settings, location, rotation);

		// AUTO adds properties.nextRandom(2) to BATTERY_MODEL_1, so a result of 1 selects variant
		// 2.
		if (model == BATTERY_MODEL_AUTO) {
			mModel = BATTERY_MODEL_1 + properties.nextRandom(2);
		} else {
			// Any other value is stored as given, including values outside 1 and 2.
			mModel = model;
		}
	}
	
	@Override
	public int Action(MyInteractionMesh mMeshIntersected, GameState properties) {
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
		return true;
	}

	@Override
	public PointLight GetLED(int index) {
		return null;
	}

	@Override
	public String GetModelName() {
		// Locale.ROOT keeps the digit formatting fixed regardless of device locale; mModel 2 gives
		// "addons/battery/battery2.g3db".
		return String.format(Locale.ROOT, "addons/battery/battery%d.g3db", mModel);
	}

	@Override
	public Texture GetNotepad() {
		return null;
	}

	@Override
	public int Load(final InstanceList textures, final Array<Model> dependencies, final Environment callBack) {
		
		int result = super.Load(textures, dependencies, callBack);
		
		mZoomAllowed = false;
		mClickAllowed = false;
		// Marked solved up front, so this add-on never holds up the disarm.
		mSolved	= true;

		for (int i=0; i < mMaterialCable.length; i++) {
			
			mMaterialCable[i]	= mInstance.getMaterial("Cable" + Integer.toString(i));
			
			if (mMaterialCable[i] != null) {
				// The same random index is recorded as an indicator and used as the cable's
				// diffuse color, so the recorded indicators match the colors shown.
				final int number = mProps.nextRandom(GameState.magicNumbers.length);
				mProps.addIndicator(number, 1);
				mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[number])));	
				
			}
			
		}

		// With no default case, a variant other than 1 or 2 adds no voltage; variant 1 adds 6 and
		// variant 2 adds 18.
		switch (mModel) {
			case BATTERY_MODEL_1:	mProps.addVoltage(6f); break;
			case BATTERY_MODEL_2: 	mProps.addVoltage(18f); break;
		}
		
		// Set last, after the materials and the voltage have been applied.
		mLoadingFinished = true;		// ready!

		return result;
	}

	@Override
	public void MeshTouchDown(MyInteractionMesh mMeshIntersected) {
		;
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
	public int Update(long currentMillis, GameState properties) {
		return 0;
	}

	// ----------------------------------------------------------------------------------
	
	@Override
	public void dispose() {
		super.dispose();
	}
}
