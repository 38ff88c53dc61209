/*
 * Represents one clickable part of a model as an id, an axis-aligned box and the material drawn
 * for that part. The constructor saves the part's current diffuse, specular, ambient, shininess
 * and blending attributes. SetSelection then applies a highlight attribute and records the press
 * time. ClearSelection puts the saved attributes back and records the release time.
 * GetClickDuration derives the press length in whole seconds from those two times.
 */
package de.dravilix.bombdisarm2020.models.general;

import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;

public class MyInteractionMesh
{
	private String							mMeshId					= "";
	private BoundingBox						mBounds					= null;
	private Material						mMaterial				= null;
	private Array<Attribute>				mMaterialOrigAttributes	= new Array<Attribute>();
	private boolean							mCanClick				= true;
	private long							mPressedMillis			= 0;
	private long							mReleasedMillis			= 0;

	public MyInteractionMesh(String meshId, BoundingBox boundingBox, Material material)
	{
		mMeshId = meshId;
		// The box is copied, so later changes to the caller's box do not move this mesh.
		mBounds = new BoundingBox(boundingBox);
		mMaterial = material;
		// Only the material reference is kept, so highlight changes show directly on the model
		// that owns it; the saved array is what ClearSelection restores.
		mMaterial.get(mMaterialOrigAttributes, ColorAttribute.Diffuse | ColorAttribute.Specular | ColorAttribute.Ambient | FloatAttribute.Shininess |
				BlendingAttribute.Type);
	}

	public boolean CanClick()
	{
		return mCanClick;
	}

	public void ClearSelection(long nowMillis)
	{
		mMaterial.set(mMaterialOrigAttributes);
		mReleasedMillis = nowMillis;
	}

	public BoundingBox GetBounds()
	{
		return mBounds;
	}

	public int GetClickDuration()
	{
		// Milliseconds become seconds rounded half up, e.g. pressed at 1000 and released at 2600
		// gives 1600 * 0.001 + 0.5 = 2.1, which truncates to 2.
		return (int) ((float) (mReleasedMillis - mPressedMillis) * 0.001 + 0.5);
	}

	public void SetCanClick(boolean allowed)
	{
		mCanClick = allowed;
	}

	public void SetSelection(Attribute colorAttribute, long nowMillis)
	{
		// Material.set replaces only the attribute of the same type, so the other saved attributes
		// stay as they were until ClearSelection.
		mMaterial.set(colorAttribute);
		mPressedMillis = nowMillis;
	}

	@Override
	public String toString()
	{
		return mMeshId;
	}
}
