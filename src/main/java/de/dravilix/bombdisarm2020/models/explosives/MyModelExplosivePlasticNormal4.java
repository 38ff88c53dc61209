/*
 * Describes the normal plastic explosive, a model with no interactive behaviour. Static tables
 * hold camera positions, index-paired location and rotation slots for four or three modules, and
 * four labelled addon slots. Load runs the base class loading, marks the model solved, textures
 * three blue and three red serial digits, colours an optional cable with a random magic number and
 * hides an optional reverse indicator; dispose releases the atlases Load created.
 */
package de.dravilix.bombdisarm2020.models.explosives;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.Color;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

/*******************************************************************************
 * This class represents the normal plastic explosive.
 ******************************************************************************/
public class MyModelExplosivePlasticNormal4 extends MyModel
{
    /**
     * Null until Load creates them; dispose releases them, so it assumes Load ran.
     */
    private TextureAtlas mBlueDigitTextures = null;
    private TextureAtlas mRedDigitTextures = null;

    public static final float mMaxExtensionHalf = 21.0f;
    /**
     * The normal camera sits 11 units closer on z than for the large model.
     */
    public static final Vector3 mCameraLocationNormal = new Vector3(0.0f, -18.0f, 24.0f);
    public static final Vector3 mCameraLocationZoom = new Vector3(0.0f, 0.0f, 12.0f);
    /**
     * Four module slots on one plane at y 0, x ±5.5 and z ±4.0, paired by index with
     * mModuleRotations4.
     */
    public static final Vector3 mModuleLocations4[] = new Vector3[]
            {
                    new Vector3(-5.5f, 0.0f, 4.0f),
                    new Vector3(5.5f, 0.0f, 4.0f),
                    new Vector3(5.5f, 0.0f, -4.0f),
                    new Vector3(-5.5f, 0.0f, -4.0f)
            };
    /**
     * Three-slot layout: two front slots at z 4.0 and one centred back slot at z -4.0, index 1.
     */
    public static final Vector3 mModuleLocations3[] = new Vector3[]
            {
                    new Vector3(-5.5f, 0.0f, 4.0f),
                    new Vector3(0.0f, 0.0f, -4.0f),
                    new Vector3(5.5f, 0.0f, 4.0f)
            };
    /**
     * Back slots at z -4.0 (indices 2 and 3) turn 180 degrees about y.
     */
    public static final Vector3 mModuleRotations4[] = new Vector3[]
            {
                    new Vector3(0.0f, 0.0f, 0.0f),
                    new Vector3(0.0f, 0.0f, 0.0f),
                    new Vector3(0.0f, 180.0f, 0.0f),
                    new Vector3(0.0f, 180.0f, 0.0f)
            };
    /**
     * Only the centred back slot, index 1, turns.
     */
    public static final Vector3 mModuleRotations3[] = new Vector3[]
            {
                    new Vector3(0.0f, 0.0f, 0.0f),
                    new Vector3(0.0f, 180.0f, 0.0f),
                    new Vector3(0.0f, 0.0f, 0.0f)
            };

    // location and rotation of addons
    public static final Vector3 mAddonLocations[] = new Vector3[]
            {
                    new Vector3(0.0f, -6.8f, 0.0f),       // bottom
                    new Vector3(0.0f, 6.8f, 0.0f),        // top
                    new Vector3(-16.2f, 0.0f, 0.0f),      // left
                    new Vector3(16.2f, 0.0f, 0.0f)        // right
            };
    /**
     * Top and bottom addons rotate about both x and z; side addons turn ±90 degrees about y only.
     */
    public static final Vector3 mAddonRotations[] = new Vector3[]
            {
                    new Vector3(90.0f, 0.0f, -90.0f),     // bottom
                    new Vector3(-90.0f, 0.0f, -90.0f),    // top
                    new Vector3(0.0f, -90.0f, 0.0f),      // left
                    new Vector3(0.0f, 90.0f, 0.0f)        // right
            };

    /*************************************************************************
     * The constructor defines the model. The textures are created in Load.
     ************************************************************************/
    public MyModelExplosivePlasticNormal4(AssetManager theAssetManager,
                                          GameState theState,
                                          GameSettings theProps)
    {
        super(theAssetManager, theState, theProps,
                new Vector3(0, 0, 0),
                new Vector3(0, 0, 0));
    }

    /**
     * Update and Action return 0 for any input and change no state.
     */
    @Override public int Update(final long theSeconds, final GameState theState) {return 0;}
    @Override public int Action(final MyInteractionMesh theItem, final GameState theState) {return 0;}
    @Override public String GetDescription() {return "";};
    /**
     * Disarming is always permitted.
     */
    @Override public boolean GetDisarmAllowed() {return true;};
    @Override public void FinalInitialization() {};
    @Override public void TransformLED(final Matrix4 theTransform) {}
    @Override public void MeshTouchDown(final MyInteractionMesh theMesh) {};
    @Override public void MeshTouchUp(final MyInteractionMesh theMesh) {};
    @Override public Texture GetNotepad() {return null;};
    @Override public PointLight GetLED(int index) {return null;};
    @Override public String GetModelName() {return "base/plastic/plastic_normal.g3db";}

    /*************************************************************************
     * Load the model and create the digit textures.
     * @return              Result of the base class loading
     ************************************************************************/
    @Override
    public int Load(final InstanceList theInstances, Array<Model> theModels, final Environment theEnvironment)
    {
        final int result = super.Load(theInstances, theModels, theEnvironment);
        // Marked solved right after base loading, whatever result holds.
        mSolved = true;

        // create the textures that display the serial
        mBlueDigitTextures = new TextureAtlas(Gdx.files.internal("base/nuclear/codedigits.atlas"));
        mRedDigitTextures = new TextureAtlas(Gdx.files.internal("base/nuclear/codedigitsred.atlas"));
        final int digitValues[] = mProps.getSerialDigits(0);
        final int digitValuesRed[] = mProps.getSerialDigits(1);
        // Indices 0 to 2 of both serial digit arrays are read; each value picks the atlas region
        // at that index, so digit 4 shows region 4. Materials CodeDigit0-2 and RedDigit0-2 must
        // exist and carry a diffuse texture attribute, which is retargeted in place.
        for (int i = 0; i<3; ++i) {
            final String nameDigit = "CodeDigit" + Integer.toString(i);
            mInstance.getMaterial(nameDigit).get(TextureAttribute.class, TextureAttribute.Diffuse).set(mBlueDigitTextures.getRegions().get(digitValues[i]));
            final String nameDigitRed = "RedDigit" + Integer.toString(i);
            mInstance.getMaterial(nameDigitRed).get(TextureAttribute.class, TextureAttribute.Diffuse).set(mRedDigitTextures.getRegions().get(digitValuesRed[i]));
        }

        // initialize magic number
        Material cable = mInstance.getMaterial("Cable0");
        // A random index is drawn only when Cable0 exists, so the random sequence advances only
        // then.
        if (null != cable) {
            final int magicIndex = mProps.nextRandom(GameState.magicNumbers.length);
            // Recording the index with count 1 keeps the indicator in step with the cable colour.
            mProps.addIndicator(magicIndex, 1);
            cable.set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[magicIndex])));
        }

        // make the reverse indicator transparent unless the order is reversed
        Material reverse = mInstance.getMaterial("Reverse");
        // Hidden only while the order is not reversed.
        if ((reverse != null) && !mProps.reverseOrder) {
            // Blending must be set with the transparent colour for the alpha to take effect.
            reverse.set(mColorTransparent, mColorBlending);
        }

        // loading is complete
        this.mLoadingFinished = true;
        // The base result is passed through; the steps above run regardless of it.
        return result;
    }

    /*************************************************************************
     * Release the digit textures.
     ************************************************************************/
    @Override
    public void dispose() {
        // The digit atlases are released first, then the base class resources.
        mBlueDigitTextures.dispose();
        mRedDigitTextures.dispose();
        super.dispose();
    }
}
