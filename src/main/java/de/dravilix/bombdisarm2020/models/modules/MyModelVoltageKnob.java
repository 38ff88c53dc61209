/*
 * Represents one position of one voltage knob as a separate model; MyModelVoltage creates twelve
 * of these and enables only the one matching each knob's position. It loads the model file for its
 * knob and position and registers that knob's single interaction mesh. It has no behaviour of its
 * own: Action returns 0 and IsSolved always reports true, while the puzzle state is kept in
 * MyModelVoltage.
 */
package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.List;
import java.util.Locale;

public class MyModelVoltageKnob extends MyModel {
	/**
	 * Knob 0 to 2; in Load it selects both the model file and the mesh name.
	 */
	private int							mKnobIndex = -1;
	private int							mPosIndex = -1;
	private List<MyInteractionMesh>		mInteractionMeshList = null;
	
	public MyModelVoltageKnob(AssetManager assets, GameState properties, GameSettings settings, Vector3 location, Vector3 rotation, int knobIndex, int position) {
		super(assets, properties, settings, location, rotation);
		mKnobIndex = knobIndex;
		mPosIndex = position;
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
		// Knob 1 at position 2 loads modules/voltage/knob1_2.g3db.
		return String.format(Locale.ROOT, "modules/voltage/knob%d_%d.g3db", mKnobIndex, mPosIndex);
	}
	
	@Override
	public boolean GetDisarmAllowed() {
		return true;
	}

	@Override
	public Texture GetNotepad() {
		return null;
	}
	
	@Override
	public int Load(InstanceList textureList, Array<Model> loadedAssets, Environment parameter) {
		int progress = super.Load(textureList, loadedAssets, parameter);
		// Click and zoom are off; touches reach the puzzle through
		// MyModelVoltage.CheckIntersection and its Action instead.
		mClickAllowed = false; mZoomAllowed = false; 
		mLoadingFinished = true;
		// Row i must hold the same name as MyModelVoltage.mIntersectionMeshs[i]; otherwise a hit
		// on this knob would turn a different one.
		String meshs[][] = {
				{ "Cylinder.017_part1" },
				{ "Cylinder.003_part1" },
				{ "Cylinder.012_part1" }
		};
		mInteractionMeshList = super.CreateInteractionMeshs(meshs[mKnobIndex]);
		return progress;
	}
	
	@Override
	public void MeshTouchDown(MyInteractionMesh target) {
	}
	
	@Override
	public void MeshTouchUp(MyInteractionMesh target) {
	}

	@Override
	public int Action(MyInteractionMesh target, GameState properties) {
		return 0;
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
	public boolean IsSolved() {
		return true;
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}
}
