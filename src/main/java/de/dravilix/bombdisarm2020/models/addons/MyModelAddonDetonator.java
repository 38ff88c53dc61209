package de.dravilix.bombdisarm2020.models.addons;

import c.a.a.o.e;
import c.a.a.r.o;
import c.a.a.r.u.c_2;
import c.a.a.r.u.d;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.utils.a_2;

import de.dravilix.bombdisarm2020.assets.TextureList;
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
	private d[] 	mMaterialCable 	= {null, null, null, null, null, null};
	
	public MyModelAddonDetonator(final e assets, final GameState mProperties, final GameSettings settings, final k mLocation, final k mRotation, final int model) {
		
		super(assets, mProperties, settings, mLocation, mRotation);

		// The model number is stored but not used, because the file name is fixed.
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
	public c.a.a.r.u.l.e GetLED(int index) {
		return null;
	}

	@Override
	public String GetModelName() {
		return "addons/detonator/detonator1.g3db";
	}

	@Override
	public o GetNotepad() {
		return null;
	}

	@Override
	public int Load(final TextureList textures, final a_2<c.a.a.r.u.e> dependencies, final c_2 callBack) {
		
		int result = super.Load(textures, dependencies, callBack);
		
		mClickAllowed= false;
		mZoomAllowed= false;

		// The detonator is decorative: it is solved from the start and cannot be clicked or
		// zoomed.
		mSolved	= true;

		for (int i=0; i < mMaterialCable.length; i++) {
			mMaterialCable[i]	= mInstance.a("Cable" + Integer.toString(i));
			if (mMaterialCable[i] != null) {
				// A random colour is chosen per existing cable and registered as an indicator, the
				// same as in the other add-ons.
				final int number = mProps.nextRandom(GameState.magicNumbers.length);
				mProps.addIndicator(number, 1);
				mMaterialCable[i].a(new c.a.a.r.u.k.b_2(c.a.a.r.u.k.b_2.f, new c.a.a.r.b_2(GameState.magicNumbers[number])));	
			}
		}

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
