package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g3d.Environment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

/*******************************************************************************
 * Model: The Sliding Puzzle
 ******************************************************************************/
public class MyModelSlidingPuzzle extends MyModel
{

	/**
	 * The index of each name is the board cell it stands for, read row by row, so Action derives x
	 * = i % 3 and y = i / 3 from it; reordering the names moves taps to other cells.
	 */
	private static final String[] mIntersectionMeshs =
	{
		"Cube.003_part1",
		"Cube_part1",
		"Cube.002_part1",
		"Cube.001_part1",
		"Cube.005_part1",
		"Cube.006_part1",
		"Cube.007_part1",
		"Cube.008_part1",
		"Cube.009_part1",

	};

	// Module specific properties
	private Material[] mMaterialCable =
	{
		null,
		null
	};

	/**
	 * Tile 8 is the blank and sorts last, so the solved board holds 0..8 in reading order with the
	 * blank at the bottom right.
	 */
	private static final int TILE_EMPTY = 8;
	private static final int TILES_PER_ROW = 3;

	// Module specific variables
	private int[][] mTiles2d =
	{
		{ 0, 1, 2 },
		{ 3, 4, 5 },
		{ 6, 7, TILE_EMPTY },
	};

	/**
	 * Its regions are indexed by tile number, so the atlas needs at least nine regions, in tile
	 * order.
	 */
	private TextureAtlas mTilesTextures = null;
	private Array<TextureAtlas.AtlasRegion> mTilesTexturesRegions = null;
	/**
	 * Slot n is the material of node "Tile"+n and shows the tile at cell n in reading order.
	 */
	private TextureAttribute[] mTilesMaterials =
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
	};

	public MyModelSlidingPuzzle(AssetManager assets, GameState state, GameSettings settings, Vector3 location, Vector3 rotation)
	{
		super(assets, state, settings, location, rotation);
	}

	/**
	 * Calculates how many inversions there is for tile x, y. An inversion is a later tile with a lower number than this tile
	 */
	private int CountInversions(int x, int y)
	{
		int tile0Invers = 0;
		// The blank takes no part in inversions, either as the counted tile or as a later one.
		if (mTiles2d[y][x] == TILE_EMPTY)
			return tile0Invers;

		int tile0 = mTiles2d[y][x];
		// Converts the cell to its reading-order index, e.g. x=2, y=1 gives 5; only the cells
		// after it are compared.
		int index = y * mTiles2d.length + x;
		for (int i = index + 1; i < mTiles2d.length * mTiles2d.length; i++)
		{
			int mx = i % mTiles2d.length;
			int my = i / mTiles2d.length;
			int tile1 = mTiles2d[my][mx];
			if (tile0 > tile1 && mTiles2d[my][mx] != TILE_EMPTY)
				tile0Invers++;
		}
		return tile0Invers;
	}

	/**
	 * generate a scrambled but solvable puzzle
	 */
	private void Generate()
	{
		mPanel = new Texture(Gdx.files.internal("modules/slidingpuzzle/panel.png"));
		mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
		mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();

		// -- create scrambled puzzle
		int n = mTiles2d.length * mTiles2d[0].length;
		// Fisher-Yates shuffle over cells 8..1, each swapped with a random cell up to itself, giving
		// a uniform permutation of all nine values.
		while (n-- > 1)
		{
			int k = (int) Math.floor(Math.random() * (n + 1));
			SwapTiles(n % TILES_PER_ROW, n / TILES_PER_ROW, k % TILES_PER_ROW, k / TILES_PER_ROW);
		}
		// -- check if the puzzle is solvable
		int totalInversions = TotalInversions();
		// On a 3-wide board only an even inversion count is solvable; swapping two non-blank tiles
		// flips the parity, so one swap makes any odd layout solvable.
		if (totalInversions % 2 != 0)
		{
			// This swap must not involve the blank, because moving the blank leaves the parity
			// unchanged.
			if (mTiles2d[0][0] != TILE_EMPTY && mTiles2d[0][1] != TILE_EMPTY) // this is the ideal situation
				SwapTiles(0, 0, 1, 0);
			else
				// One of the first two tiles is the empty one, swap two tiles of the last row instead
				SwapTiles(TILES_PER_ROW - 2, TILES_PER_ROW - 1, TILES_PER_ROW - 1, TILES_PER_ROW - 1);
		}

		// Nine tiles give about a 1 in 9! chance that the shuffle and parity fix leave the board
		// already solved; nothing here checks for that.
		UpdateDisplay();
	}

	/**
	 * swaps the two tiles on the position x0/y0 with x1/y1
	 */
	private void SwapTiles(int x0, int y0, int x1, int y1)
	{
		int temp = mTiles2d[y0][x0];
		mTiles2d[y0][x0] = mTiles2d[y1][x1];
		mTiles2d[y1][x1] = temp;
	}

	/**
	 * Total inversions of the puzzle
	 */
	private int TotalInversions()
	{
		// iterate through every tile adding up their inversions until everything is accounted for
		int totalInversions = 0;
		for (int y = 0; y < mTiles2d.length; y++)
			for (int x = 0; x < mTiles2d[0].length; x++)
				totalInversions += CountInversions(x, y);

		return totalInversions;
	}

	/**
	 * Update the texture region of every tile material to the tile at its position
	 */
	private void UpdateDisplay()
	{
		int n = 0;
		for (int y = 0; y < mTiles2d.length; y++)
		{
			for (int x = 0; x < mTiles2d[0].length; x++)
			{
				int tile = mTiles2d[y][x];
				// Tile number selects the atlas region, so region 8 is the picture drawn for the
				// blank.
				TextureRegion region = mTilesTexturesRegions.get(tile);
				mTilesMaterials[n].set(region);
				n++;
			}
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
		return "modules/slidingpuzzle/slidingpuzzle.g3db";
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
		// The base load must run first, because the loops below read materials from mInstance.
		int retval = super.Load(texList, models, environment);
		super.CreateInteractionMeshs(mIntersectionMeshs);

		mZoomAllowed = true;

		// Load the different texture depending on the game settings, load them to GPU and create TextureRegions
		if (mSettings.variant != 2)
			mTilesTextures = new TextureAtlas(Gdx.files.internal("modules/slidingpuzzle/tiles_easy.atlas"));
		else
			// variant 2 uses the hard tile set
			mTilesTextures = new TextureAtlas(Gdx.files.internal("modules/slidingpuzzle/tiles_hard.atlas"));
		mTilesTexturesRegions = mTilesTextures.getRegions();

		// Get the texture attribute of every tile material
		for (int i = 0; i < mTilesMaterials.length; i++)
		{
			String nodeName = "Tile" + Integer.toString(i);
			// Each node "Tile0".."Tile8" must have a texture attribute; UpdateDisplay changes its
			// region in place instead of replacing the attribute.
			mTilesMaterials[i] = mInstance.getMaterial(nodeName).get(TextureAttribute.class, TextureAttribute.Diffuse);
		}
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

		// The tile textures and materials have to be loaded before Generate, since it calls
		// UpdateDisplay.
		Generate();
		mLoadingFinished = true;
		return retval;
	}

	@Override
	public int Action(MyInteractionMesh mesh2Test, GameState states)
	{
		int interaction = 0;
		// Taps after solving are ignored and return 0, leaving the board fixed.
		if (mSolved)
			return 0;
		int meshn = -1;

		// Find which mesh has been touched
		boolean validMesh = false;
		int x = -1;
		int y = -1;
		for (int i = 0; i < mIntersectionMeshs.length; i++)
		{
			if (!mesh2Test.toString().equalsIgnoreCase(mIntersectionMeshs[i]))
				continue;

			meshn = i;
			validMesh = true;
			x = meshn % mTiles2d.length;
			y = meshn / mTiles2d.length;
			break;
		}

		// Mesh valid?
		if (validMesh)
		{
			// Move tile to free space
			boolean validClick = false;
			// The blank has at most one neighbour, so at most one of these four checks can match;
			// validClick only guards the later ones.
			if (x > 0 && mTiles2d[y][x - 1] == TILE_EMPTY) // tile to the left free
			{
				SwapTiles(x - 1, y, x, y);
				validClick = true;
			}
			if (y > 0 && !validClick && mTiles2d[y - 1][x] == TILE_EMPTY) // tile to the top free
			{
				SwapTiles(x, y - 1, x, y);
				validClick = true;
			}
			if (x < mTiles2d.length - 1 && !validClick && mTiles2d[y][x + 1] == TILE_EMPTY) // tile to the right free
			{
				SwapTiles(x + 1, y, x, y);
				validClick = true;
			}
			if (y < mTiles2d.length - 1 && !validClick && mTiles2d[y + 1][x] == TILE_EMPTY) // tile to the bottom free
			{
				SwapTiles(x, y + 1, x, y);
				validClick = true;
			}

			if (validClick) // valid tile touched
			{
				// check if every position is in the right order
				boolean solved = true;
				// i walks the expected tile numbers 0..8 in reading order while j and k step
				// through rows and columns.
				for (int i = 0, j = 0; j < mTiles2d.length; j++)
				{
					for (int k = 0; k < mTiles2d[j].length; k++)
					{
						if (mTiles2d[j][k] != i)
						{
							solved = false;
							break;
						}
						i++;
					}
					if (!solved)
						break;
				}
				// are all tiles positioned?
				if (solved)
				{
					// 2 reports the module as solved; a tap that moves nothing returns 0.
					interaction = 2;
					mSolved = true;
				}
			}

		}

		UpdateDisplay();
		return interaction;
	}

	@Override
	public void FinalInitialization()
	{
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
		mTilesTextures.dispose();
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
