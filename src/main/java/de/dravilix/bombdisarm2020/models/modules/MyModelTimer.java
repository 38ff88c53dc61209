/*
 * Implements the bomb timer, a display-only module with four digits in one of three variants. The
 * constructor fixes the variant and with it the model and digits atlas names. Load fetches the
 * four Digit materials, colours up to two cables and adds a voltage for the variant. Update copies
 * the game's current display digits onto the model whenever the tick second changes.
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

public class MyModelTimer extends MyModel {
    /**
     * TIMER_1 to TIMER_3 select a variant; TIMER_AUTO or any value outside that range lets the
     * constructor choose one.
     */
    public final static int TIMER_AUTO = 0;
    public final static int TIMER_1 = 1;
    public final static int TIMER_2 = 2;
    public final static int TIMER_3 = 3;

    /**
     * Variant number; mModuleName, built from it, names both model and digits atlas, so timer2
     * gives modules/timer/timer2.g3db and timer2digits.atlas.
     */
    private int mModuleId = 1;
    private String mModuleName = "";

    /**
     * Two slots, so Load looks up Cable0 and Cable1.
     */
    private Material[] mMaterialCable = { null, null };

    /**
     * Tick second last shown, so the digit textures are set only when it changes.
     */
    private long mLastSecond = 0;
    private TextureAtlas mDigits = null;
    private TextureAttribute mDigit1 = null;
    private TextureAttribute mDigit2 = null;
    private TextureAttribute mDigit3 = null;
    private TextureAttribute mDigit4 = null;

    public MyModelTimer (AssetManager assets, GameState gameState, GameSettings gameSettings, Vector3 position, Vector3 rotation,
                         int moduleId) {
        super(assets, gameState, gameSettings, position, rotation);
        if ((moduleId > TIMER_AUTO) && (moduleId <= TIMER_3)) {
            mModuleId = moduleId;
        } else {
            // Ids outside 1 to 3 get a variant chosen through mProps.nextRandom.
            mModuleId = mProps.nextRandom(2) + 1;
        }
        mModuleName = "timer" + Integer.toString(mModuleId);
    }

    @Override
    public int Action (MyInteractionMesh mesh, GameState gameState) {
        return (0);
    }

    @Override
    public int Update (long duration, GameState gameState) {
        // Each of the four display digits selects a region of the digits atlas by its value.
        if (mLastSecond != gameState.lastTickSeconds) {
            mDigit1.set(mDigits.getRegions().get(gameState.displayDigits[0]));
            mDigit2.set(mDigits.getRegions().get(gameState.displayDigits[1]));
            mDigit3.set(mDigits.getRegions().get(gameState.displayDigits[2]));
            mDigit4.set(mDigits.getRegions().get(gameState.displayDigits[3]));
            mLastSecond = gameState.lastTickSeconds;
        }

        return (0);
    }

    @Override
    public int Load (InstanceList textures, Array <Model> models, Environment environment) {
        int result = super.Load(textures, models, environment);
        mZoomAllowed = false;

        // The atlas name depends on the variant fixed in the constructor, and the digit materials
        // are read only after super.Load.
        mDigits = new TextureAtlas(Gdx.files.internal("modules/timer/" + mModuleName + "digits.atlas"));
        mDigit1 = mInstance.getMaterial("Digit1").get(TextureAttribute.class, TextureAttribute.Diffuse);
        mDigit2 = mInstance.getMaterial("Digit2").get(TextureAttribute.class, TextureAttribute.Diffuse);
        mDigit3 = mInstance.getMaterial("Digit3").get(TextureAttribute.class, TextureAttribute.Diffuse);
        mDigit4 = mInstance.getMaterial("Digit4").get(TextureAttribute.class, TextureAttribute.Diffuse);

        for (int n = 0; n < mMaterialCable.length; n++) {
            mMaterialCable[n] = mInstance.getMaterial("Cable" + Integer.toString(n));
            if (mMaterialCable[n] != null) {
                // A random magicNumbers entry colours the cable and is registered with mProps as
                // an indicator.
                int indicator = mProps.nextRandom(GameState.magicNumbers.length);
                mProps.addIndicator(indicator, 1);
                mMaterialCable[n].set(new ColorAttribute(ColorAttribute.Diffuse,
                        new Color(GameState.magicNumbers[indicator])));
            }
        }

        // Each variant adds its own voltage: 4.5, 6.0 or 9.0.
        switch (mModuleId) {
            case TIMER_1:
                mProps.addVoltage(4.5f);
                break;
            case TIMER_2:
                mProps.addVoltage(6.0f);
                break;
            case TIMER_3:
                mProps.addVoltage(9.0f);
                break;
        }

        // Action always returns 0, so the timer has nothing to solve and counts as solved from
        // load on.
        mSolved = true;

        mLoadingFinished = true;
        return (result);
    }

    @Override
    public String GetDescription () {
        return ("");
    }

    @Override
    public Texture GetNotepad () {
        return (null);
    }

    @Override
    public PointLight GetLED (int index) {
        return (null);
    }

    @Override
    public void TransformLED (Matrix4 mat) {

    }

    @Override
    public void FinalInitialization () {

    }

    @Override
    public String GetModelName () {
        return ("modules/timer/" + mModuleName + ".g3db");
    }

    @Override
    public void MeshTouchDown (MyInteractionMesh mesh) {

    }

    @Override
    public void MeshTouchUp (MyInteractionMesh mesh) {

    }

    @Override
    public boolean GetDisarmAllowed () {
        return (true);
    }

    @Override
    public void dispose () {
        // Frees the digits atlas created in Load before the base cleanup.
        mDigits.dispose();
        super.dispose();
    }
}
