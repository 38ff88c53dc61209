/*
 * Runs a tile puzzle on a board of four rows with five slots each. Every row holds one blank tile
 * (value 3) and four random colors (0 to 2), and the player turns a row left or right with its two
 * buttons. The score counts the most frequent color in each of tile columns 1 to 3 and adds the
 * three counts. Generate tries every row rotation to find the best reachable score, picks the
 * notepad image for that score, and Action marks the module solved once the live score equals it.
 * ComputeSum also writes mMaxColorInColumn as a side effect, and UpdateDisplay reads it to
 * highlight tiles.
 */
package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.Locale;
import java.util.Random;

public class MyModelColors extends MyModel {
    /**
     * Color codes stored in mTiles and used directly as atlas region indices; value 3, the blank
     * tile, lies outside the range ComputeSum counts.
     */
    private static final int COLOR_RED    = 0;
    private static final int COLOR_GREEN  = 1;
    private static final int COLOR_BLUE   = 2;

    /**
     * Entry i turns row i of mTiles. Action indexes both button arrays by row, so each must have
     * one entry per row.
     */
    private final static String[] mButtonsPrev = new String[]{"Cube.049_part1",
                                                              "Cube.050_part1",
                                                              "Cube.051_part1",
                                                              "Cube.052_part1"};

    private final static String[] mButtonsNext = new String[]{"Cube.044_part1",
                                                              "Cube.046_part1",
                                                              "Cube.047_part1",
                                                              "Cube.048_part1"};


    /**
     * Passed to CreateInteractionMeshs in Load, in prev/next pairs per row.
     */
    private final static String[] mIntersectionMeshs = new String[]{
            mButtonsPrev[0], mButtonsNext[0],
            mButtonsPrev[1], mButtonsNext[1],
            mButtonsPrev[2], mButtonsNext[2],
            mButtonsPrev[3], mButtonsNext[3]};

    /**
     * Board of 4 rows by 5 slots. These starting values are always replaced by Generate during
     * Load.
     */
    private int[][]  mTiles             = new int[][]{{0,1,2,3,3},
                                                       {0,1,2,3,3},
                                                       {0,1,2,3,3},
                                                       {0,1,2,3,3}};

    private TextureAtlas        mItemTextures          = null;
    private TextureAtlas        mItemTexturesMarked    = null;
    private TextureAtlas        mNumbers                = null;
    /**
     * Diffuse attributes of the materials named "Item" plus row plus column (for example
     * "Item23"), in the same shape as mTiles.
     */
    private TextureAttribute[][]    mTilesMaterials      = new TextureAttribute[][]{{null, null, null, null, null},
                                                          {null, null, null, null, null},
                                                          {null, null, null, null, null},
                                                          {null, null, null, null, null}};
    /**
     * A slot stays null when the model has no material of that name, and Load then skips it.
     */
    private Material[]      mMaterialCable       = new Material[] {null, null};
    /**
     * Index 0 shows the units digit of the score and index 1 the tens digit.
     */
    private TextureAttribute[]      mMaterialsSumDisplay = new TextureAttribute[] {null, null};

    /**
     * Dominant color of tile columns 1 to 3 (index 0 is column 1). It holds the result of the last
     * ComputeSum call, whichever board that call scored.
     */
    private int[]    mMaxColorInColumn = new int[] {0, 0, 0} ;

    private int      mDebugCount = 0;
    /**
     * Score of the live board, refreshed after each button press.
     */
    private int      mSumCurrent = 0;
    /**
     * Highest score any combination of row rotations can reach. It is the target that solves the
     * module and selects the notepad image.
     */
    private int      mMaxSumBest = 0;

    /**-----------------------------------------------------------
     * Constructor
     */
    public MyModelColors(AssetManager aFileloader, GameState aState, GameSettings aSettings, Vector3 aPos, Vector3 aOrientation) {
        super(aFileloader, aState, aSettings, aPos, aOrientation);
    }

    /**-----------------------------------------------------------
     * Returns the concrete filename of the model to be loaded.
     * @return Filename to be loaded.
     */
    @Override
    public String GetModelName() {return "modules/colors/colors.g3db";}

    /**-----------------------------------------------------------
     * Returns the description.
     * @return Description of the model
     */
    @Override
    public String GetDescription() {return "";}

    /**
     * For each of columns 1 to 3 it counts the colors down the four rows, keeps the largest count
     * and adds it to the result, so the result lies between 0 and 12. Example: a column holding
     * red, green, green and blank counts red 1 and green 2, so it adds 2 and records green.
     */
    private int ComputeSum(int [][] aTiles) {
        int                 i;
        int                 retval = 0;
        int[][]             countColors = new int[][]{{0,0,0},
                                                      {0,0,0},
                                                      {0,0,0}};      // number of each color in columns 1-3
        int[]               maxCount = new int[] {0, 0, 0};
        int                 col;

        // Count Color Values
        for (col=1; col < 4; col++) {
            for (i=0; i<aTiles.length; i++) {
                int color = aTiles[i][col];

                // Blank tiles (3) are not counted, so they never help a column.
                if (color >= 0 && color < 3) {
                    countColors[col-1][color]++;
                }
            }

            // Find max count and remember columns color
            maxCount[col-1] = countColors[col-1][COLOR_RED];
            mMaxColorInColumn[col-1] = COLOR_RED;

            // Comparisons are strict, so ties go to red first, then green before blue.
            if (countColors[col-1][COLOR_GREEN] > maxCount[col-1]) {
                maxCount[col-1] = countColors[col-1][COLOR_GREEN];
                mMaxColorInColumn[col-1] = COLOR_GREEN;
            }
            if (countColors[col-1][COLOR_BLUE] > maxCount[col-1]) {
                maxCount[col-1] = countColors[col-1][COLOR_BLUE];
                mMaxColorInColumn[col-1] = COLOR_BLUE;
            }
            retval += maxCount[col-1];
        }

        return(retval);
    }
    // Recursive Permutation
    private void NextSolutionRecursive(int [] aTiles, int aCol) {
        // Walks every rotation offset (0 to 4) for each row, 5^4 = 625 combinations, and passes
        // each full set to ComputeCurrentSolution. aCol here indexes a row of mTiles.
        int[]       tempTiles = new int[aTiles.length];
        int         i;

        // Copy Parameter
        for (i=0; i<aTiles.length; i++) {
            tempTiles[i] = aTiles[i];
        }

        //  Loop through left digits
        for (i = tempTiles[aCol]; i < mTiles[aCol].length; i++) {
            // Each level works on its own copy, so deeper entries are still 0 in the caller's
            // array and every deeper loop starts again from offset 0.
            tempTiles[aCol] = i;

            // Compute next level or output solution
            if (aCol+1 < aTiles.length) {
                NextSolutionRecursive(tempTiles, aCol+1);
            } else {
                ComputeCurrentSolution(tempTiles);
                mDebugCount++;
            }
        }
    }

    // Compute the sum for the given row rotations and keep the best one
    private void ComputeCurrentSolution(int[] aCols) {
        // Builds a rotated copy of the board without touching mTiles. Offset k makes row slot j
        // take mTiles[row][(k + j) mod 5]; for example offset 2 turns a b c d e into c d e a b.
        int[][]       tempTiles = new int[][]{{0,0,0,0,0},
                                              {0,0,0,0,0},
                                              {0,0,0,0,0},
                                              {0,0,0,0,0}};
        int                 i;
        int                 j;
        int                 col;

        for (i=0; i<mTiles.length; i++) {
            for (j=0, col=aCols[i]; j<mTiles[i].length; j++, col++) {
                // Wraps the source index past the last slot back to slot 0.
                if (col >= mTiles[i].length)
                    col = 0;

                tempTiles[i][j] = mTiles[i][col];
            }
        }

        int newSum = ComputeSum(tempTiles);

        // Only the best score is kept; which rotation produced it is not stored.
        if (newSum > mMaxSumBest)
            mMaxSumBest = newSum;
    }

    private void Generate()
    {
        int i;
        int j;

        // Init panel
        mPanel          = new Texture(Gdx.files.internal("modules/colors/panel.png"));
        mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The panel takes a third of the screen width, and its height keeps the image's aspect
        // ratio.
        mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
        mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight()/mPanel.getWidth();

        // Create random map
        Random      rand = new Random();
        for (j=0; j<mTiles.length; j++) {
            // Each row gets exactly one blank in slot 0 before shuffling.
            mTiles[j][0] = 3;
            for (i=1; i < mTiles[j].length; i++) {
                mTiles[j][i] = rand.nextInt(3);
            }

            // Mix tiles
            for (i=0; i<mTiles[j].length; i++) {
                // Swapping with a random slot only reorders the row, so each row keeps one blank
                // and four colors.
                int retry = rand.nextInt(mTiles[j].length);
                int temp = mTiles[j][i];
                mTiles[j][i] = mTiles[j][retry];
                mTiles[j][retry] = temp;
            }
        }

        int [] cols = new int[mTiles.length];

        for (i=0; i<cols.length; i++)
            cols[i] = 0;

        // Starts the search with every row at offset 0, which fills mMaxSumBest.
        NextSolutionRecursive(cols, 0);

        // Has to run after the search, because the search's ComputeSum calls left
        // mMaxColorInColumn set for whichever rotation was scored last.
        mSumCurrent = ComputeSum(mTiles);

        // The notepad image is chosen by the target score, for example notepad9.png when the best
        // reachable score is 9.
        mPaper      = new Texture(Gdx.files.internal( String.format(Locale.ROOT, "modules/colors/notepad%d.png", mMaxSumBest)));
        mPaper.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The notepad takes three quarters of the screen height, and its width keeps the image's
        // aspect ratio.
        mPaperDrawHeight = Gdx.graphics.getHeight() * 0.75f;
        mPaperDrawWidth = mPaperDrawHeight * mPaper.getWidth()/mPaper.getHeight();


        UpdateDisplay();
    }

    private void UpdateDisplay()
    {
        int[][] tiles = mTiles;
        int i;
        int j;

        for (j=0; j<tiles.length; j++) {
            for (i=0; i<tiles[0].length; i++) {
                int color = tiles[j][i];
                TextureAtlas   atlas = mItemTextures;

                // In columns 1 to 3, a tile that matches its column's dominant color is drawn from
                // the marked atlas. A blank (3) never matches, and without the marked atlas
                // nothing is highlighted.
                if (mItemTexturesMarked != null && i >= 1 && i <= 3 && mMaxColorInColumn[i-1] == color)
                    atlas = mItemTexturesMarked;

                mTilesMaterials[j][i].set(atlas.getRegions().get(color));
            }
        }

        if (mNumbers != null) {
            int left = mSumCurrent;
            int right = 0;

            // The score is at most 12, so splitting at 10 is enough. Example: 11 shows 1 in the
            // units slot and 1 in the tens slot.
            if (left >= 10) {
                left = left - 10;
                right = 1;
            }
            mMaterialsSumDisplay[0].set(mNumbers.getRegions().get(left));
            mMaterialsSumDisplay[1].set(mNumbers.getRegions().get(right));
        }
    }

    /**-----------------------------------------------------------
     * Called to load, init and transform the assets of the module.
     *
     * @param aTextures   Textures list.
     * @param aModels     Models list.
     * @param aEnvironment Passed on to the base model.
     */
    @Override
    public int Load(InstanceList aTextures, Array<Model> aModels, Environment aEnvironment) {
        int         retval = super.Load(aTextures, aModels, aEnvironment);
        int         i;
        int         row;

        super.CreateInteractionMeshs(mIntersectionMeshs);

        mZoomAllowed        = true;
        mItemTextures       = new TextureAtlas(Gdx.files.internal("modules/colors/colors.atlas"));
        // Variant 0 loads both the highlight and score atlases, variant 1 only the score atlas,
        // and any other variant neither. UpdateDisplay and dispose check for null to cover these
        // cases.
        if (mSettings.variant == 0) {
            mItemTexturesMarked = new TextureAtlas(Gdx.files.internal("modules/colors/colors_marked.atlas"));
        }

        if (mSettings.variant == 0 || mSettings.variant == 1) {
            mNumbers = new TextureAtlas(Gdx.files.internal("modules/colors/numbers.atlas"));
        }

        // The material attributes must be fetched before Generate runs, because Generate ends in
        // UpdateDisplay, which writes into them.
        for (row=0; row<mTilesMaterials.length; row++) {
            for (i=0; i<mTilesMaterials[row].length; i++) {
                String  s = "Item" + Integer.toString(row) + Integer.toString(i);

                mTilesMaterials[row][i] = mInstance.getMaterial(s).get(TextureAttribute.class, TextureAttribute.Diffuse);
            }
        }

        for (i=0; i<mMaterialsSumDisplay.length; i++) {
            String  s = "Sum" + Integer.toString(i);

            mMaterialsSumDisplay[i] = mInstance.getMaterial(s).get(TextureAttribute.class, TextureAttribute.Diffuse);
        }


        for (i=0; i<mMaterialCable.length; i++) {
            String  s = "Cable" + Integer.toString(i);

            mMaterialCable[i] = mInstance.getMaterial(s);

            // Set number of cable
            if (mMaterialCable[i] != null) {
                // Picks a random index into GameState.magicNumbers, records it in mProps as an
                // indicator and tints the cable with the color value stored at that index.
                int digit = mProps.nextRandom(GameState.magicNumbers.length);

                mProps.addIndicator(digit, 1);
                mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[digit])));
            }
        }

        // Adds this module's voltage to the values shared through mProps.
        mProps.addVoltage(1.5f);

        Generate();

        mLoadingFinished = true;

        return(retval);
    }

    /**-----------------------------------------------------------
     * Called for the final initialization of the model.
     *
     */
    @Override
    public void FinalInitialization() {
    }

    /**-----------------------------------------------------------
     * Called to update the model when it is rendered.
     *
     * @param aDeltaMilliseconds        Time passed since the last call.
     * @param aState                    Gamestate
     * @return                          0=Not solved;
     *                                  1=Wrong solution;
     *                                  2=Solved
     */
    @Override
    public int Update(long aDeltaMilliseconds, 	GameState aState) {
        // Delegates to the base class and always reports 0; a solution is reported only through
        // Action.
        super.Update(aDeltaMilliseconds, aState);
        return(0);
    }

    /**-----------------------------------------------------------
     * Returns a LED attribute for transformation of the position.
     *
     * @return LED Object.
     */
    @Override
    public PointLight GetLED(int aIndex) {return(null);}

    /**-----------------------------------------------------------
     * Transforms the LED.
     *
     * @param aMatrix Matrix to transform the LED.
     */
    @Override
    public void TransformLED(Matrix4 aMatrix) {
    }

    /**-----------------------------------------------------------
     *  Returns whether disarming is allowed.
     *
     *  @return                         true if in a state where
     *                                  disarming can be done.
     */
    @Override
    public boolean GetDisarmAllowed() {return(true);}

    /**-----------------------------------------------------------
     *  Returns the mPaper texture of the mModule.
     *
     *  @return                         Texture or null, if not existent.
     */
    @Override
    public Texture GetNotepad() {
        // Returns the paper texture that Generate chose from the target score.
        return (mPaper);
    }


    /**-----------------------------------------------------------
     *  Called with the touched mesh.
     *
     *  @param aMesh                    Touched mesh.
     */
    @Override
    public int Action(MyInteractionMesh aMesh, GameState aState) {
        int retval = 0;
        int i;

        if (mSolved)
            return(0);

        // Row i answers to button pair i; a mesh that matches no button changes no row.
        for (i=0; i<mTiles.length; i++) {
            if (aMesh.toString().equalsIgnoreCase(mButtonsPrev[i])) {
                int     temp = mTiles[i][0];

                // Prev turns the row one slot left: slot 0 moves to the end, so a b c d e becomes
                // b c d e a, the same as rotation offset 1 in ComputeCurrentSolution.
                mTiles[i][0] = mTiles[i][1];
                mTiles[i][1] = mTiles[i][2];
                mTiles[i][2] = mTiles[i][3];
                mTiles[i][3] = mTiles[i][4];
                mTiles[i][4] = temp;
            } else if (aMesh.toString().equalsIgnoreCase(mButtonsNext[i])) {
                int     temp = mTiles[i][4];

                mTiles[i][4] = mTiles[i][3];
                mTiles[i][3] = mTiles[i][2];
                mTiles[i][2] = mTiles[i][1];
                mTiles[i][1] = mTiles[i][0];
                mTiles[i][0] = temp;
            }
        }

        // The score is recomputed after any touch. The row turns can reach every rotation the
        // search tried, so the target is always reachable.
        mSumCurrent = ComputeSum(mTiles);
        if (mSumCurrent == mMaxSumBest) {
            mSolved = true;
            retval = 2;
        }

        UpdateDisplay();

        return(retval);
    }

    /**-----------------------------------------------------------
     * Called when a surface of the model is touched.
     *
     * @param aMesh Touched surface.
     */
    @Override
    public void MeshTouchDown(MyInteractionMesh aMesh) {
    }

    /**-----------------------------------------------------------
     * Called when touching a surface of the model is finished.
     *
     * @param aMesh Touched surface.
     */
    @Override
    public void MeshTouchUp(MyInteractionMesh aMesh) {
    }

    /**-----------------------------------------------------------
     * Dispose the model and all created assets.
     */
    @Override
    public void dispose() {
        // Releases the atlases created in Load. The two variant-dependent atlases may be null and
        // are checked first, then the base class disposes its own assets.
        mItemTextures.dispose();

        if (mNumbers != null) {
            mNumbers.dispose();
        }

        if (mItemTexturesMarked != null) {
            mItemTexturesMarked.dispose();
        }

        super.dispose();
    }
}
