/*
 * Adds a detonator that is decoration only: it cannot be clicked or zoomed and is solved from
 * load. During Load it gives each cable material found (Cable0 to Cable5) a random diffuse color
 * from GameState.magicNumbers and records each chosen index as an indicator in the shared game
 * state. Every other override is a no-op returning 0, null, true or an empty string.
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

public class MyModelAddonDetonator extends MyModel {

	
	/**
	 * 
	 * 					dynamic properties
	 * 
	 */
	
	private int 			mModel 			= 1;
	/**
	 * Any cable name missing from the mesh leaves its slot null and is skipped during coloring.
	 */
	private Material[] 	mMaterialCable 	= {null, null, null, null, null, null};
	
	public MyModelAddonDetonator(final AssetManager assets, final GameState properties, final GameSettings settings, final Vector3 location, final Vector3 rotation, final int model) {
		
		super(assets, properties, settings, location, rotation);

		// Stored as given; the mesh file name returned below is fixed.
		mModel = model;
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
		return "addons/detonator/detonator1.g3db";
	}

	@Override
	public Texture GetNotepad() {
		return null;
	}

	@Override
	public int Load(final InstanceList textures, final Array<Model> dependencies, final Environment callBack) {
		
		int result = super.Load(textures, dependencies, callBack);
		
		mClickAllowed= false;
		mZoomAllowed= false;

		// Marked solved at load, so the detonator never holds up the disarm.
		mSolved	= true;

		for (int i=0; i < mMaterialCable.length; i++) {
			mMaterialCable[i]	= mInstance.getMaterial("Cable" + Integer.toString(i));
			if (mMaterialCable[i] != null) {
				// Each cable found adds one indicator entry, so a mesh with three cable materials
				// records three random indices.
				final int number = mProps.nextRandom(GameState.magicNumbers.length);
				mProps.addIndicator(number, 1);
				mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[number])));	
			}
		}

		// Set only after every cable material has been colored.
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
