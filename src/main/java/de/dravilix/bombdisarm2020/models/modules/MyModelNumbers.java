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

import java.util.Random;

public class MyModelNumbers extends MyModel {

    private static final String[] mIntersectionMeshs; // List of all mesh names that can be clickedd on
    private Material[] mMaterialCable = { null };

    private TextureAttribute[] mKeysMaterials;
    private TextureAtlas mDigitsBlue = null;
    private Array<TextureAtlas.AtlasRegion> mDigitsBlueRegions = null;
    private TextureAtlas mDigitsRed = null;
    private Array<TextureAtlas.AtlasRegion> mDigitsRedRegions = null;
    private int[] mValue = { 0, 0, 0, 0, 0, 0, 0 };

    static {
        String[] arr = { "Cube.004_part1", "Cube.008_part1", "Cube.015_part1", "Cube.017_part1", "Cube.026_part1",
                "Cube.027_part1", "Cube.028_part1" };
        mIntersectionMeshs = arr;
    }

    public MyModelNumbers(AssetManager assetMan, GameState state, GameSettings settings, Vector3 position, Vector3 rotation) {
        super(assetMan, state, settings, position, rotation);
        mKeysMaterials = new TextureAttribute[] { null, null, null, null, null, null };
    }

    private void Generate() {
        int high, max;

        // Key 0 (A), key 2 (C) and key 5 (sum) are preset, the player sets keys 1, 3 and 4
        // so that key0 + key1 = key3, key1 + key2 = key4 and key3 + key4 = key5.
        // With sum = A + 2*B + C the expected value of key 1 is B.

        mPanel = new Texture(Gdx.files.internal("modules/numbers/panel.png"));
        mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
        mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();

        // Simple variant: key 0 in 1-3, limit 6; other variants: key 0 in 1-8, limit 10
        if (mSettings.variant == 0) {
            high = 3;
            max = 6;
        } else {
            high = 8;
            max = 10;
        }

        // Generate key 0
        Random generator = new Random();
        // Key 0 ranges over 1..high, so max - A stays at least 3 and nextInt never gets a zero or
        // negative bound.
        int A = generator.nextInt(high) + 1;

        // Generate the hidden value of key 1 : 1 .. (max - A)
        int B = generator.nextInt(max - A) + 1;

        // Generate key 2 : 1 .. (max - B)
        int C = generator.nextInt(max - B) + 1;

        mValue[0] = A;
        mValue[2] = C;
        // Key 5 is the full sum of the chain, A + B + B + C. Example: A = 2, B = 3, C = 4 gives
        // 12. This value is used as an index into the red digit regions, so the atlas must hold at
        // least as many regions as the largest possible sum.
        mValue[5] = A + 2 * B + C;

        UpdateDisplay();
    }

    // Alternative generator for keys 0 and 2, currently not called
    private void Generate_SIMPLE() {
        Random generator = new Random();

        int A = generator.nextInt(2) + 1;
        int B = (generator.nextInt(2) + 1);
        int C = 10 - A - B * 2;

        mValue[0] = A;
        mValue[2] = C;

        UpdateDisplay();
    }

    private void UpdateDisplay() {
        Array<TextureAtlas.AtlasRegion> region;

        // Runs over six keys, while mValue has seven entries, so the last entry is never shown.
        for (int i = 0; i < mKeysMaterials.length; i++) {
            // Red Variant for first, third and 6th value
            if ((0 == i) || (2 == i) || (5 == i))
                region = mDigitsRedRegions;
            else
                region = mDigitsBlueRegions;

            // The atlas region index equals the key value, so the region order in both atlases
            // must match the digit order.
            TextureRegion nthFrame = region.get(mValue[i]);
            mKeysMaterials[i].set(nthFrame);
        }
    }

    /*
     * Action(): Hook for clicking on the mesh that should perform an action
     *
     * @return 2 if solved, 1 on a wrong attempt, else 0
     */
    @Override
    public int Action(MyInteractionMesh mesh, GameState state) {
        boolean bDisarmed = false;
        int result = 0;

        // Already solved?
        if (mSolved)
            return 0;

        // Meshes are matched by name in mIntersectionMeshs order. Index i is the mesh of key i,
        // and index 6 is the check button.
        if (mesh.toString().equalsIgnoreCase(mIntersectionMeshs[0])) {
            // Nothing to do

        } else if (mesh.toString().equalsIgnoreCase(mIntersectionMeshs[1])) {
            mValue[1]++;
            // Keys cycle 1..10 and skip 0. A key starts at 0 until it is first pressed.
            if (mValue[1] > 10)
                mValue[1] = 1;

        } else if (mesh.toString().equalsIgnoreCase(mIntersectionMeshs[2])) {
            // Nothing to do

        } else if (mesh.toString().equalsIgnoreCase(mIntersectionMeshs[3])) {
            mValue[3]++;
            if (mValue[3] > 10)
                mValue[3] = 1;

        } else if (mesh.toString().equalsIgnoreCase(mIntersectionMeshs[4])) {
            mValue[4]++;
            if (mValue[4] > 10)
                mValue[4] = 1;

        } else if (mesh.toString().equalsIgnoreCase(mIntersectionMeshs[5])) {
            // Nothing to do

        } else if (mesh.toString().equalsIgnoreCase(mIntersectionMeshs[6])) {
            // Check if all is fine...
            if (((mValue[0] + mValue[1]) == mValue[3]) &&
                    ((mValue[1] + mValue[2]) == mValue[4]) &&
                    ((mValue[3] + mValue[4]) == mValue[5]))
                bDisarmed = true;

            if (bDisarmed) {
                mSolved = true;
                result = 2;
            } else {
                // Wrong combination
                state.failureCauses.add(600);
                result = 1;
            }
        }

        // Runs after every touch, including the check button and meshes that match no name.
        UpdateDisplay();

        return result;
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
        return null;
    }

    @Override
    public String GetModelName() {
        return "modules/numbers/numbers.g3db";
    }

    @Override
    public void FinalInitialization() {
    }

    @Override
    public int Load(InstanceList textures, Array<Model> models, Environment environment) {

        int retval = super.Load(textures, models, environment);

        super.CreateInteractionMeshs(mIntersectionMeshs);

        mZoomAllowed = true;

        // Both atlases must be loaded before Generate(), because UpdateDisplay() reads their
        // regions.
        mDigitsBlue = new TextureAtlas(Gdx.files.internal("modules/numbers/digits_blue.atlas"));
        mDigitsBlueRegions = mDigitsBlue.getRegions();

        mDigitsRed = new TextureAtlas(Gdx.files.internal("modules/numbers/digits_red.atlas"));
        mDigitsRedRegions = mDigitsRed.getRegions();

        String nameKey = "";
        for (int i = 0; i < mKeysMaterials.length; i++) {
            // Key materials are named from 1 ("Key1".."Key6"), while the array starts at 0.
            nameKey = "Key" + Integer.toString(i + 1);
            mKeysMaterials[i] = mInstance.getMaterial(nameKey).get(TextureAttribute.class, TextureAttribute.Diffuse);
        }

        for (int i = 0; i < mMaterialCable.length; i++) {
            // Cable materials are named from 0. A model without "Cable0" returns null and is
            // skipped.
            mMaterialCable[i] = mInstance.getMaterial("Cable" + Integer.toString(i));
            if (null != mMaterialCable[i]) {
                // Random color for all cables
                int col = mProps.nextRandom(GameState.magicNumbers.length);
                // Records that the chosen color has been used, one time per cable.
                mProps.addIndicator(col, 1);
                mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[col])));
            }
        }

        // Generate() needs mKeysMaterials and both region lists set up above, so it must stay
        // after them.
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

        // The atlases are only created in Load(), so dispose() assumes Load() has already run.
        mDigitsBlue.dispose();
        mDigitsRed.dispose();
    }

    @Override
    public int Update(long deltaT, GameState state) {
        super.Update(deltaT, state);
        return 0;
    }

    @Override
    public boolean GetDisarmAllowed() {
        return true;
    }
}
