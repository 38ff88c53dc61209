/*
 * Runs a bomb module in which the player dials a five-letter word, one letter per row, and submits
 * it. Load registers the eleven clickable meshes, loads the letter atlas and the five letter
 * materials, then calls Generate, which picks a word list and a word, loads that list's notepad
 * texture and fills each row with five candidate letters. Action cycles a row through its
 * candidates or, on the submit mesh, checks the shown letters against the chosen list. mLetters,
 * mLetterIndex and mMaterialLetter are shared state, and UpdateDisplay copies the selected letters
 * onto the materials, so it needs Load to have filled the atlas and materials first.
 */
package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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

import java.util.Locale;
import java.util.Random;

public class MyModelPassword extends MyModel {

    private static final String[] mIntersectionMeshs; // List of all mesh names that can be clickedd on

    /**
     * Four lists of twelve words; within each list, words 0-3, 4-7 and 8-11 share a first letter,
     * which the first-letter table below relies on.
     */
    private static final String[][] mPasswordLists = {
            { "axles", "about", "after", "again",
                    "great", "giant", "gamer", "ghost",
                    "proof", "proud", "panic", "power" },
            { "begin", "bread", "beach", "block",
                    "large", "learn", "laser", "lower",
                    "shell", "sharp", "short", "shock" },
            { "dirty", "daily", "death", "dizzy",
                    "never", "noise", "notch", "nexus",
                    "union", "under", "users", "until" },
            { "first", "found", "funny", "fully",
                    "offer", "outer", "order", "olive",
                    "tiger", "thief", "tenor", "three" }
    };

    /**
     * Indexed as [word index / 4][list index][candidate]; each rotation puts the first letter of
     * the chosen word's group at candidate 0, e.g. list 0, word 5 "giant" gives {"g","p","a"}.
     */
    private static final String[][][] mPasswordFirstLettersPart = {
            //   0           1            2             3
            { { "a", "g", "p" }, { "b", "l", "s" }, { "d", "n", "u" }, { "f", "o", "t" } },
            { { "g", "p", "a" }, { "l", "s", "b" }, { "n", "u", "d" }, { "o", "t", "f" } },
            { { "p", "a", "g" }, { "s", "b", "l" }, { "u", "d", "n" }, { "t", "f", "o" } } };

    /**
     * Selects the row of mPasswordLists and the notepad texture; Action accepts any word of this
     * list.
     */
    private int mPasswortListIndex = 0;

    private TextureAtlas mDigitalLetters = null;
    private Array<TextureAtlas.AtlasRegion> mDigitalLettersRegions = null;

    private String mPasswordString = "";
    /**
     * Correct letter of each row as an offset from 'a'.
     */
    private int[] mPasswordIndex = { 0, 0, 0, 0, 0 };
    /**
     * Five candidate letter indices per row; each value is used both as an atlas region index and
     * as an offset from 'a'.
     */
    private int[][] mLetters = new int[5][5];
    /**
     * Which of a row's five candidates is currently shown, kept in 0..4 by Action.
     */
    private int[] mLetterIndex = { 0, 0, 0, 0, 0 };

    private TextureAttribute[] mMaterialLetter = { null, null, null, null, null };

    static {
        // Entries 0-4 step rows 1-5 forward, entries 5-9 step the same rows back, and entry 10 is
        // the submit button.
        String[] arr = { "Cube.002_part1", "Cube.001_part1", "Cube.007_part1", "Cube.008_part1",
                "Cube.009_part1", "Cube.012_part1", "Cube.013_part1", "Cube.021_part1", "Cube.018_part1",
                "Cube.017_part1", "Cube.037_part1" };
        mIntersectionMeshs = arr;
    }

    public MyModelPassword(AssetManager assetMan, GameState state, GameSettings settings, Vector3 position, Vector3 rotation) {
        super(assetMan, state, settings, position, rotation);
    }

    private void Generate() {

        mPanel = new Texture(Gdx.files.internal("modules/password/panel.png"));
        mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
        mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();

        // Variant 0 gives one first-row candidate from the table, variant 1 gives two, and so on.
        final int rounds = mSettings.variant + 1;

        Random generator = new Random();
        // all passwords have 5 letters
        mPasswortListIndex = generator.nextInt(mPasswordLists.length);
        int index = generator.nextInt(mPasswordLists[mPasswortListIndex].length);
        mPasswordString = mPasswordLists[mPasswortListIndex][index];

        // The notepad image is chosen by list index, so the paper shown matches the list whose
        // words Action accepts.
        mPaper = new Texture(Gdx.files.internal(String.format(Locale.ROOT, "modules/password/notepad%d.png",
                mPasswortListIndex)));
        mPaper.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mPaperDrawHeight = Gdx.graphics.getHeight() * 0.75f;
        mPaperDrawWidth = mPaperDrawHeight * mPaper.getWidth() / mPaper.getHeight();

        // Each row holds the correct letter and random letters
        int row;

        for (row = 0; row < mPasswordIndex.length; row++) {
            mPasswordIndex[row] = mPasswordString.charAt(row) - 'a';

            if (row == 0) {
                // first row: candidates taken from the first-letter table, their count
                // depends on the variant
                int last = rounds;
                // Words 0-3 map to rotation 0, 4-7 to 1 and 8-11 to 2, which places the chosen
                // word's first letter at column 0.
                int sublistIndex = index / 4;
                for (int col = 0; col < last; col++)
                    mLetters[row][col] = mPasswordFirstLettersPart[sublistIndex][mPasswortListIndex][col]
                            .charAt(0) - 'a';
                // fill the rest
                for (int col = last; col < 5; col++)
                    mLetters[row][col] = generator.nextInt(mDigitalLettersRegions.size);
            } else {
                // The correct letter always sits in column 0; columns 1-4 are random atlas regions
                // and may repeat it or each other.
                mLetters[row][0] = mPasswordIndex[row];
                for (int col = 1; col < 5; col++) {
                    mLetters[row][col] = generator.nextInt(mDigitalLettersRegions.size);
                }
            }
            // Start at column 1..4, so every row begins off the correct letter at column 0.
            mLetterIndex[row] = generator.nextInt(4) + 1;
        }

        UpdateDisplay();
    }

    private void UpdateDisplay() {
        Array<TextureAtlas.AtlasRegion> region = mDigitalLettersRegions;

        for (int i = 0; i < 5; i++) {

            // Draws region mLetters[i][mLetterIndex[i]] on letter material i.
            TextureRegion nthFrame = region.get(mLetters[i][mLetterIndex[i]]);
            mMaterialLetter[i].set(nthFrame);
        }
    }

    /*
     * Action(): Hook for clicking on the mesh that should perform an action
     *
     * @return 2 if solved, 1 on a wrong attempt, else 0
     */
    @Override
    public int Action(MyInteractionMesh mesh, GameState gameState) {
        boolean bDisarmed = false;

        // Already solved?
        if (mSolved)
            return 0;

        // Meshes 0-4 step a letter forward, meshes 5-9 step it back
        for (int i = 0; i < 10; i++) {
            if (mesh.toString().equalsIgnoreCase(mIntersectionMeshs[i])) {
                // A back mesh maps to row i - 5; both directions wrap within 0..4, e.g. stepping
                // back from 0 gives 4.
                if (i > 4) {
                    if (--mLetterIndex[i - 5] < 0)
                        mLetterIndex[i - 5] = 4;
                } else if (++mLetterIndex[i] > 4)
                    mLetterIndex[i] = 0;

                break;
            }
        }

        UpdateDisplay();

        // UpdateDisplay has already run, so the submitted letters are the ones on screen.
        if (mesh.toString().equalsIgnoreCase(mIntersectionMeshs[10])) {
            // For disarming, assemble string and check it against all passwords of the current list
            String inputString = "";
            String actualString = "";

            for (int row = 0; row < 5; row++) {
                // Converts each selected candidate back to a lowercase letter, e.g. index 6
                // becomes 'g'.
                inputString += Character.toString((char) (mLetters[row][mLetterIndex[row]] + 'a'));
                actualString += Character.toString((char) (mPasswordIndex[row] + 'a'));
            }

            // check inputString against the current password list
            for (final String s : mPasswordLists[mPasswortListIndex])
                if (s.equalsIgnoreCase(inputString)) {
                    // Any word in the current list disarms the module, not only the generated one.
                    bDisarmed = true;
                    break;
                }

            if (bDisarmed) {
                mSolved = true;
                return 2;
            }

            // Wrong password
            gameState.failureCauses.add(700);
            // A wrong word records failure cause 700 and leaves the module unsolved, so the player
            // can try again.
            return 1;
        }

        return 0;
    }

    /*
     * GetLED() : Get pointer to LED to change color and/or intensity
     */
    @Override
    public PointLight GetLED(int index) {
        return null;

    }

    @Override
    public void TransformLED(Matrix4 matrix) {
        return;
    }

    @Override
    public String GetDescription() {
        return "";
    }

    @Override
    public Texture GetNotepad() {
        // Only set once Generate has run from Load.
        return mPaper;
    }

    @Override
    public String GetModelName() {
        return "modules/password/password.g3db";
    }

    @Override
    public void FinalInitialization() {
    }

    @Override
    public int Load(InstanceList textures, Array<Model> models, Environment environment) {

        // Load the model --> the model itself is loaded from base-class
        int retval = super.Load(textures, models, environment);
        // Registers the meshes in table order, which Action depends on to map meshes to rows and
        // buttons.
        super.CreateInteractionMeshs(mIntersectionMeshs);
        mZoomAllowed = true;

        // Must load before Generate, which uses the atlas size for random letters and calls
        // UpdateDisplay.
        mDigitalLetters = new TextureAtlas(Gdx.files.internal("modules/password/letters.atlas"));
        mDigitalLettersRegions = mDigitalLetters.getRegions();

        // Takes the diffuse texture attribute of each letter material, so UpdateDisplay can swap
        // letter regions in place.
        mMaterialLetter[0] = mInstance.getMaterial("Digit1").get(TextureAttribute.class, TextureAttribute.Diffuse);
        mMaterialLetter[1] = mInstance.getMaterial("Digit2").get(TextureAttribute.class, TextureAttribute.Diffuse);
        mMaterialLetter[2] = mInstance.getMaterial("Digit3").get(TextureAttribute.class, TextureAttribute.Diffuse);
        mMaterialLetter[3] = mInstance.getMaterial("Digit4").get(TextureAttribute.class, TextureAttribute.Diffuse);
        mMaterialLetter[4] = mInstance.getMaterial("Digit5").get(TextureAttribute.class, TextureAttribute.Diffuse);

        Generate();

        mLoadingFinished = true;

        return retval;

    }

    // If the actual model has an interaction mesh, the MeshTouchDown event is
    // called for this mesh
    @Override
    public void MeshTouchDown(MyInteractionMesh mesh) {
        return;
    }

    @Override
    public void MeshTouchUp(MyInteractionMesh mesh) {
        return;
    }

    @Override
    public void dispose() {
        super.dispose();

        // Releases the atlas loaded in Load.
        mDigitalLetters.dispose();
    }

    @Override
    public int Update(long deltaT, GameState gameState) {
        super.Update(deltaT, gameState);
        return 0;
    }

    @Override
    public boolean GetDisarmAllowed() {
        return true;
    }

}
