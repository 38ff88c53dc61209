/*
 * Describes the small plastic explosive, a model with no interactive behaviour. Static tables hold
 * camera positions, two index-paired module slots and four labelled addon slots. Load runs the
 * base class loading, marks the model solved, textures three blue and three red serial digits from
 * atlases in base/plastic, colours an optional cable with a random magic number and hides an
 * optional reverse indicator; dispose releases the atlases Load created.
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
 * This class represents the small plastic explosive.
 ******************************************************************************/
public class MyModelExplosivePlasticSmall extends MyModel
{
    /**
     * Created in Load and released in dispose; null before Load.
     */
    private TextureAtlas mBlueDigitTextures = null;
    private TextureAtlas mRedDigitTextures = null;

    /**
     * Smallest half-extent of the three plastic models: 12, against 21 and 23.
     */
    public static final float mMaxExtensionHalf = 12.0f;
    public static final Vector3 mCameraLocationNormal = new Vector3(0.0f, -18.0f, 20.0f);
    public static final Vector3 mCameraLocationZoom = new Vector3(0.0f, 0.0f, 12.0f);
    /**
     * One front slot and one back slot at z ±4.1, paired by index with mModuleRotations.
     */
    public static final Vector3 mModuleLocations[] = new Vector3[]
            {
                    new Vector3(0.0f, 0.0f, 4.1f),
                    new Vector3(0.0f, 0.0f, -4.1f)
            };
    /**
     * The back slot turns 180 degrees about y.
     */
    public static final Vector3 mModuleRotations[] = new Vector3[]
            {
                    new Vector3(0.0f, 0.0f, 0.0f),
                    new Vector3(0.0f, 180.0f, 0.0f)
            };

    // location and rotation of addons
    public static final Vector3 mAddonLocations[] = new Vector3[]
            {
                    new Vector3(0.0f, -7.0f, 0.0f),       // bottom
                    new Vector3(0.0f, 7.0f, 0.0f),        // top
                    new Vector3(-16.2f, 0.0f, 0.0f),      // left
                    new Vector3(16.2f, 0.0f, 0.0f)        // right
            };
    /**
     * Top and bottom addons sit at y ±7.0, slightly further out than the 6.8 of the normal model;
     * the rotations match that model's addon table entry for entry.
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
    public MyModelExplosivePlasticSmall(AssetManager theAssetManager,
                                        GameState theState,
                                        GameSettings theProps)
    {
        super(theAssetManager, theState, theProps,
                new Vector3(0, 0, 0),
                new Vector3(0, 0, 0));
    }

    /**
     * Update and Action return 0 for any input and change nothing.
     */
    @Override public int Update(final long theSeconds, final GameState theState) {return 0;}
    @Override public int Action(final MyInteractionMesh theItem, final GameState theState) {return 0;}
    @Override public String GetDescription() {return "";};
    @Override public boolean GetDisarmAllowed() {return true;};
    @Override public void FinalInitialization() {};
    @Override public void TransformLED(final Matrix4 theTransform) {}
    @Override public void MeshTouchDown(final MyInteractionMesh theMesh) {};
    @Override public void MeshTouchUp(final MyInteractionMesh theMesh) {};
    /**
     * No notepad or LED exists; both getters return null.
     */
    @Override public Texture GetNotepad() {return null;};
    @Override public PointLight GetLED(int index) {return null;};
    @Override public String GetModelName() {return "base/plastic/plastic_small.g3db";}

    /*************************************************************************
     * Load the model and create the digit textures.
     * @return              Result of the base class loading
     ************************************************************************/
    @Override
    public int Load(final InstanceList theInstances, Array<Model> theModels, final Environment theEnvironment)
    {
        final int result = super.Load(theInstances, theModels, theEnvironment);
        // Solved is set right after base loading, whatever result holds.
        mSolved = true;

        // create the textures that display the serial
        mBlueDigitTextures = new TextureAtlas(Gdx.files.internal("base/plastic/codedigits.atlas"));
        // Unlike the larger models, the digit atlases here come from base/plastic.
        mRedDigitTextures = new TextureAtlas(Gdx.files.internal("base/plastic/codedigitsred.atlas"));
        final int digitValues[] = mProps.getSerialDigits(0);
        final int digitValuesRed[] = mProps.getSerialDigits(1);
        // Three digits of serial group 0 go to the blue materials and group 1 to the red; a digit
        // value indexes the atlas regions directly, so 2 selects region 2 and must lie within the
        // region count.
        for (int i = 0; i<3; ++i) {
            final String nameDigit = "CodeDigit" + Integer.toString(i);
            mInstance.getMaterial(nameDigit).get(TextureAttribute.class, TextureAttribute.Diffuse).set(mBlueDigitTextures.getRegions().get(digitValues[i]));
            final String nameDigitRed = "RedDigit" + Integer.toString(i);
            // CodeDigitN and RedDigitN must exist with a diffuse texture attribute for N from 0 to
            // 2.
            mInstance.getMaterial(nameDigitRed).get(TextureAttribute.class, TextureAttribute.Diffuse).set(mRedDigitTextures.getRegions().get(digitValuesRed[i]));
        }

        // initialize magic number
        Material cable = mInstance.getMaterial("Cable0");
        // Cable0 is optional; the random draw happens only when it exists.
        if (null != cable) {
            final int magicIndex = mProps.nextRandom(GameState.magicNumbers.length);
            // The recorded indicator and the applied colour use the same index.
            mProps.addIndicator(magicIndex, 1);
            // Color(int) reads the value as RGBA8888.
            cable.set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[magicIndex])));
        }

        // make the reverse indicator transparent unless the order is reversed
        Material reverse = mInstance.getMaterial("Reverse");
        // The indicator is made transparent only while the order is not reversed.
        if ((reverse != null) && !mProps.reverseOrder) {
            // The blending attribute lets the transparent colour's alpha take effect.
            reverse.set(mColorTransparent, mColorBlending);
        }

        // loading is complete
        this.mLoadingFinished = true;
        // The base result is returned unchanged.
        return result;
    }

    /*************************************************************************
     * Release the digit textures.
     ************************************************************************/
    @Override
    public void dispose() {
        // Requires Load to have run; the base class releases its resources last.
        mBlueDigitTextures.dispose();
        mRedDigitTextures.dispose();
        super.dispose();
    }
}
