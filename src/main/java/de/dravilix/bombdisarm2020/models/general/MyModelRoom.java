/*
 * A non-interactive room model placed at the origin without rotation, loaded from a fixed asset
 * path. It creates no interaction meshes. Action ignores every mesh, and it provides no LEDs or
 * notepad. Load calls the base loading, then marks the room as solved, locks rotation and flags
 * loading as finished. Update is overridden to return 0 without calling the base version, so the
 * LED flashing logic never runs for this model.
 */
package de.dravilix.bombdisarm2020.models.general;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.assets.InstanceList;

public class MyModelRoom extends MyModel
{
	public MyModelRoom(AssetManager assetMan, GameState props, GameSettings settings)
	{
		super(assetMan, props, settings, new Vector3(0, 0, 0), new Vector3(0, 0, 0));
	}

	@Override
	public int Action(MyInteractionMesh mesh, GameState injectedGameProps)
	{
		return ACTION_IGNORE;
	}

	@Override
	public void FinalInitialization()
	{
	}

	@Override
	public String GetDescription()
	{
		return ""; //$NON-NLS-1$
	}

	@Override
	public boolean GetDisarmAllowed()
	{
		// Disarming is never blocked by the room.
		return true;
	}

	@Override
	public PointLight GetLED(int ledIndex)
	{
		return null;
	}

	@Override
	public String GetModelName()
	{
		return "base/room1/room1.g3db"; //$NON-NLS-1$
	}

	@Override
	public Texture GetNotepad()
	{
		return null;
	}

	@Override
	public int Load(InstanceList textures, Array<Model> assList, Environment defaultParams)
	{
		int textureListEntryIndex = super.Load(textures, assList, defaultParams);
		// Set after the base Load, so the room reports as solved and cannot be rotated once it is
		// in the scene.
		mSolved = true;
		mRotationAllowed = false;
		mLoadingFinished = true;

		return textureListEntryIndex;
	}

	@Override
	public void MeshTouchDown(MyInteractionMesh mesh)
	{
	}

	@Override
	public void MeshTouchUp(MyInteractionMesh mesh)
	{
	}

	@Override
	public void TransformLED(Matrix4 locationInLedFrame)
	{
	}

	@Override
	public int Update(long deltaMillis, GameState gameProps)
	{
		return 0;
	}

	@Override
	public void dispose()
	{
		// Only the base cleanup runs; the room sets no panel or paper texture, so that cleanup has
		// nothing to dispose.
		super.dispose();
	}

}
