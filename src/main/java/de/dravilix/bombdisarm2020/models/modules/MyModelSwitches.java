package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g3d.Environment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.ArrayList;
import java.util.Collections;

/*******************************************************************************
 * Model: The Switches
 ******************************************************************************/
public class MyModelSwitches extends MyModel
{
	private class Wire implements Comparable<Wire>
	{
		int mColorIndex = 0;
		int mCount = 0;

		public Wire(int idx, int cnt)
		{
			mColorIndex = idx;
			mCount = cnt;
		}

		@Override
		public int compareTo(Wire other)
		{
			// Counts are small, so plain subtraction cannot overflow; by default larger counts
			// sort first, and mProps.reverseOrder reverses the order.
			int ret = other.mCount - mCount;
			// This reads mProps when compared, so it must not change during Collections.sort or
			// the ordering will not stay consistent.
			ret = mProps.reverseOrder ? -ret : ret;
			return ret;
		}
	}

	private static final String[] mIntersectionMeshs =
	{
		"Button7.001_part1",
		"Button7_part1",
		"Button7.002_part1",
		"Button7.004_part1",
		"Button7.005_part1",
		"Button7.003_part1",
	};

	// Module specific properties
	private Material[] mMaterialCable =
	{
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null
	};

	// Module specific variables
	private TextureAtlas mButtons = null;
	private TextureAttribute[] mButtonMaterials =
	{
		null,
		null,
		null,
		null
	};

	/**
	 * A button shows region 2i+1 until pressed and region 2i after that; a pressed button never
	 * goes back to the unpressed image.
	 */
	private boolean[] mButtonImageStates =
	{
		true,
		true,
		true,
		true
	}; // every button has two images in the atlas; true shows the image of a button that has not been pressed yet

	/**
	 * mButtonsOrder[p] lists the colour indices allowed at the p-th press; it is filled in
	 * Generate.
	 */
	private ArrayList<Integer>[] mButtonsOrder = new ArrayList[mButtonImageStates.length];
	private ArrayList<Wire> mWires = new ArrayList<Wire>();
	private int mButtonPressed = 0;

	// Functions

	public MyModelSwitches(AssetManager assets, GameState state, GameSettings settings, Vector3 location, Vector3 rotation)
	{
		super(assets, state, settings, location, rotation);
	}

	private void Generate()
	{
		mPanel = new Texture(Gdx.files.internal("modules/switches/panel.png"));
		mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
		mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();

		// Now sort the switches
		mWires.clear();
		// Only colour indices 0..3 are tallied, one per button, and button i stands for colour
		// index i.
		for (int i = 0; i < mButtonImageStates.length; i++)
		{
			// How often the indicator of this color has appeared
			int cnt = mProps.getIndicator(i);
			Wire w = new Wire(i, cnt);
			mWires.add(w);
			mButtonsOrder[i] = new ArrayList<Integer>();
		}
		// Sort wires by indicator count
		Collections.sort(mWires);
		for (int i = 0; i < mButtonImageStates.length; i++)
		{
			Wire w = mWires.get(i);
			mButtonsOrder[i].add(w.mColorIndex);
			if (i < mButtonImageStates.length - 1)
			{
				// wires with the same count may be pressed in either order
				for (int n = i + 1; n < mButtonImageStates.length; n++)
				{
					Wire w2 = mWires.get(n);
					if (w2.mCount == w.mCount)
					{
						mButtonsOrder[i].add(w2.mColorIndex);
						mButtonsOrder[n].add(w.mColorIndex);
					}
				}
			}

		}
		UpdateButtons();

	}

	private void UpdateButtons()
	{
		for (int i = 0; i < mButtonImageStates.length; i++)
		{
			int n = 0;
			if (mButtonImageStates[i])
				n = (i * 2) + 1;
			else
				n = i * 2;
			TextureRegion region = mButtons.getRegions().get(n);
			mButtonMaterials[i].set(region);
		}
	}

	// Overridden functions of the parent class

	@Override
	public String GetDescription()
	{
		return "";
	}

	@Override
	public String GetModelName()
	{
		return "modules/switches/switches.g3db";
	}

	@Override
	public Texture GetNotepad()
	{
		return null;
	}

	@Override
	public boolean GetDisarmAllowed()
	{
		return true;
	}

	@Override
	public PointLight GetLED(int i)
	{
		return null;
	}

	@Override
	public int Load(InstanceList texList, Array<Model> models, Environment environment)
	{
		int retval = super.Load(texList, models, environment);
		super.CreateInteractionMeshs(mIntersectionMeshs);

		mZoomAllowed = true;

		// Load the button atlas
		mButtons = new TextureAtlas(Gdx.files.internal("modules/switches/buttons.atlas"));

		// Get the texture attribute of every button material
		for (int i = 0; i < mButtonMaterials.length; i++)
		{
			String nodeName = "Button" + Integer.toString(i);
			// Nodes "Button0".."Button3" must each carry a texture attribute, which UpdateButtons
			// changes in place.
			mButtonMaterials[i] = mInstance.getMaterial(nodeName).get(TextureAttribute.class, TextureAttribute.Diffuse);
		}

		// Missing cable nodes are skipped, so they add no indicator.
		for (int i = 0; i < mMaterialCable.length; i++)
		{
			mMaterialCable[i] = mInstance.getMaterial("Cable" + Integer.toString(i));
			if (mMaterialCable[i] != null)
			{
				// Pick a random color and increase its indicator
				int n = mProps.nextRandom(GameState.magicNumbers.length);
				mProps.addIndicator(n, 1);
				mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[n])));
			}
		}

		mProps.addVoltage(3);

		mLoadingFinished = true;
		return retval;
	}

	@Override
	public int Action(MyInteractionMesh mesh2Test, GameState states)
	{
		int interaction = 0;
		if (mSolved)
			return 0;
		int id = -1;

		// Find which mesh has been touched
		for (int i = 0; i < mIntersectionMeshs.length; i++)
		{
			if (!mIntersectionMeshs[i].equalsIgnoreCase(mesh2Test.toString()))
				continue;

			id = i;
			// The image changes on any matching tap, even one that is then judged wrong or repeats
			// an earlier press; the fifth and sixth meshes have no image and are judged wrong.
			if (i < mButtonImageStates.length)
				mButtonImageStates[i] = false;
			break;
		}

		UpdateButtons();

		if (id > -1)
		{
			boolean match = false;
			for (int i = 0; i < mButtonsOrder[mButtonPressed].size(); i++)
			{
				// Both sides are Integer, so == relies on boxing caching; small indices fall in
				// the range where this works.
				if (mButtonsOrder[mButtonPressed].get(i) == id)
				{
					match = true;
					break;
				}
			}

			if (!match)
			{
				// A wrong press adds a code to failureCauses and returns 1, but it does not reset
				// progress.
				states.failureCauses.add(mProps.reverseOrder ? 1001 : 1000);
				mSolved = false;
				interaction = 1;
			}
			else
			{
				// Check if all buttons are off
				match = true;
				for (int i = 0; i < mButtonImageStates.length; i++)
				{
					if (mButtonImageStates[i])
					{
						match = false;
						break;
					}
				}
				if (match)
				{
					mSolved = true;
					interaction = 2;
				}
			}
		}
		if (id > -1)
		{
			mButtonPressed++;
			// The press counter stops at the last index, 3: a repeated press of a button whose
			// colour count ties is accepted, so a fifth press can come before all buttons are off.
			if (mButtonPressed >= mButtonImageStates.length)
				mButtonPressed = mButtonImageStates.length - 1;
		}
		return interaction;
	}

	@Override
	public void FinalInitialization()
	{
		// The order is built here and not in Load, so every module has already added its cable
		// indicators first.
		Generate();
	}

	@Override
	public int Update(long dt, GameState states)
	{
		super.Update(dt, states);

		return 0;
	}

	@Override
	public void dispose()
	{
		super.dispose();
		// Clean up
		mButtons.dispose();
	}

	@Override
	public void MeshTouchDown(MyInteractionMesh m)
	{
	}

	@Override
	public void MeshTouchUp(MyInteractionMesh m)
	{
	}

	@Override
	public void TransformLED(Matrix4 mat)
	{
	}
}
