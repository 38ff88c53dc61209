/*
 * Holds a position and rotation pair; every Set stores fresh copies, so later changes to the
 * source vectors or alignment do not affect it.
 */
package de.dravilix.bombdisarm2020.models.general;

import com.badlogic.gdx.math.Vector3;

public class MyModelAlignment
{
	public Vector3	mPosition	= null;
	public Vector3	mRotation	= null;

	public MyModelAlignment(Vector3 position, Vector3 rotation)
	{
		Set(position, rotation);
	}

	public void Set(Vector3 mPosition, Vector3 mRotation)
	{
		this.mPosition = new Vector3(mPosition);
		this.mRotation = new Vector3(mRotation);
	}
	
	public void Set(MyModelAlignment cpFrom)
	{
		this.Set(cpFrom.mPosition, cpFrom.mRotation);
	}

}
