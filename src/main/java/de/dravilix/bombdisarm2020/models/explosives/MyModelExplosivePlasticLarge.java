/*
 * Describes the large plastic explosive, a model with no interactive behaviour. Static tables give
 * camera positions and index-paired location and rotation slots for eight or seven modules and
 * four addons. Load runs the base class loading, marks the model solved, textures three blue and
 * three red serial digits from two atlases, colours an optional cable with a random magic number
 * and hides an optional reverse indicator. dispose releases the atlases Load created, so Load must
 * run first.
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
 * This class represents the large plastic explosive.
 ******************************************************************************/
public class MyModelExplosivePlasticLarge extends MyModel
{
    private TextureAtlas mBlueDigitTextures = null;
    private TextureAtlas mRedDigitTextures = null;

    public static final float mMaxExtensionHalf = 23.0f;
    /**
     * Normal camera position; the zoom position at z 12 is the same in all three plastic models.
     */
    public static final Vector3 mCameraLocationNormal = new Vector3(0.0f, -18.0f, 35.0f);
    public static final Vector3 mCameraLocationZoom = new Vector3(0.0f, 0.0f, 12.0f);
    /**
     * Eight module slots at every combination of x ±5.5, y ±6.5 and z ±7.5; entries pair by index
     * with mModuleRotations, so both must keep the same order.
     */
    public static final Vector3 mModuleLocations[] = new Vector3[]
            {
                    new Vector3(-5.5f, 6.5f, 7.5f),
                    new Vector3(5.5f, 6.5f, 7.5f),
                    new Vector3(5.5f, 6.5f, -7.5f),
                    new Vector3(-5.5f, 6.5f, -7.5f),
                    new Vector3(-5.5f, -6.5f, 7.5f),
                    new Vector3(5.5f, -6.5f, 7.5f),
                    new Vector3(5.5f, -6.5f, -7.5f),
                    new Vector3(-5.5f, -6.5f, -7.5f)
            };
    /**
     * Seven-slot layout: the two back top slots merge into one centred at x 0 (index 2), and later
     * entries shift down.
     */
    public static final Vector3 mModuleLocations7[] = new Vector3[]
            {
                    new Vector3(-5.5f, 6.5f, 7.5f),
                    new Vector3(5.5f, 6.5f, 7.5f),
                    new Vector3(0.0f, 6.5f, -7.5f),
                    new Vector3(-5.5f, -6.5f, 7.5f),
                    new Vector3(5.5f, -6.5f, 7.5f),
                    new Vector3(5.5f, -6.5f, -7.5f),
                    new Vector3(-5.5f, -6.5f, -7.5f)
            };
    /**
     * Back slots at z -7.5 (indices 2, 3, 6 and 7) turn 180 degrees about y to face outward.
     */
    public static final Vector3 mModuleRotations[] = new Vector3[]
            {
                    new Vector3(0.0f, 0.0f, 0.0f),
                    new Vector3(0.0f, 0.0f, 0.0f),
                    new Vector3(0.0f, 180.0f, 0.0f),
                    new Vector3(0.0f, 180.0f, 0.0f),
                    new Vector3(0.0f, 0.0f, 0.0f),
                    new Vector3(0.0f, 0.0f, 0.0f),
                    new Vector3(0.0f, 180.0f, 0.0f),
                    new Vector3(0.0f, 180.0f, 0.0f)
            };
    /**
     * Pairs with mModuleLocations7: indices 2, 5 and 6 lie at z -7.5 and turn.
     */
    public static final Vector3 mModuleRotations7[] = new Vector3[]
            {
                    new Vector3(0.0f, 0.0f, 0.0f),
                    new Vector3(0.0f, 0.0f, 0.0f),
                    new Vector3(0.0f, 180.0f, 0.0f),
                    new Vector3(0.0f, 0.0f, 0.0f),
                    new Vector3(0.0f, 0.0f, 0.0f),
                    new Vector3(0.0f, 180.0f, 0.0f),
                    new Vector3(0.0f, 180.0f, 0.0f)
            };

    public static final Vector3 mAddonLocations[] = new Vector3[]
            {
                    new Vector3(-16.3f, 6.5f, 3.5f),
                    new Vector3(16.3f, 6.5f, 3.5f),
                    new Vector3(-16.3f, -6.5f, -3.5f),
                    new Vector3(16.3f, -6.5f, -3.5f)
            };
    /**
     * Left addons (negative x) turn -90 degrees about y, right ones +90.
     */
    public static final Vector3 mAddonRotations[] = new Vector3[]
            {
                    new Vector3(0.0f, -90.0f, 0.0f),
                    new Vector3(0.0f, 90.0f, 0.0f),
                    new Vector3(0.0f, -90.0f, 0.0f),
                    new Vector3(0.0f, 90.0f, 0.0f)
            };

    /*************************************************************************
     * The constructor defines the model. The textures are created in Load.
     ************************************************************************/
    public MyModelExplosivePlasticLarge(AssetManager theAssetManager,
                                        GameState theState,
                                        GameSettings theProps)
    {
        super(theAssetManager, theState, theProps,
                new Vector3(0, 0, 0),
                new Vector3(0, 0, 0));
    }

    /**
     * No per-tick or touch behaviour: Update and Action return 0 for any input and change nothing.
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
     * Neither a notepad nor an LED exists, so both getters return null for any index.
     */
    @Override public Texture GetNotepad() {return null;};
    @Override public PointLight GetLED(int index) {return null;};
    @Override public String GetModelName() {return "base/plastic/plastic_large.g3db";}

    /*************************************************************************
     * Load the model and create the digit textures.
     * @return              Result of the base class loading
     ************************************************************************/
    @Override
    public int Load(final InstanceList theInstances, Array<Model> theModels, final Environment theEnvironment)
    {
        final int result = super.Load(theInstances, theModels, theEnvironment);
        // Marked solved as soon as it loads, whatever result holds; nothing in this class clears
        // it.
        mSolved = true;

        // create the textures that display the serial
        mBlueDigitTextures = new TextureAtlas(Gdx.files.internal("base/nuclear/codedigits.atlas"));
        // The large model reads its digit atlases from base/nuclear, the small one from
        // base/plastic.
        mRedDigitTextures = new TextureAtlas(Gdx.files.internal("base/nuclear/codedigitsred.atlas"));
        final int digitValues[] = mProps.getSerialDigits(0);
        final int digitValuesRed[] = mProps.getSerialDigits(1);
        for (int i = 0; i<3; ++i) {
            final String nameDigit = "CodeDigit" + Integer.toString(i);
            // Group 0 serial digits feed the blue materials and group 1 the red; each value
            // indexes the atlas region list directly, so a 7 shows region 7. Materials
            // CodeDigit0-2 and RedDigit0-2 must exist with a diffuse texture attribute, and each
            // digit array needs three entries.
            mInstance.getMaterial(nameDigit).get(TextureAttribute.class, TextureAttribute.Diffuse).set(mBlueDigitTextures.getRegions().get(digitValues[i]));
            final String nameDigitRed = "RedDigit" + Integer.toString(i);
            mInstance.getMaterial(nameDigitRed).get(TextureAttribute.class, TextureAttribute.Diffuse).set(mRedDigitTextures.getRegions().get(digitValuesRed[i]));
        }

        // initialize magic number
        Material cable = mInstance.getMaterial("Cable0");
        // Cable0 is optional; a random index is drawn only when it exists, so the random sequence
        // advances only then.
        if (null != cable) {
            final int magicIndex = mProps.nextRandom(GameState.magicNumbers.length);
            // The index is recorded with count 1 so the indicator matches the colour applied next.
            mProps.addIndicator(magicIndex, 1);
            // Color(int) reads the value as RGBA8888.
            cable.set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[magicIndex])));
        }

        // make the reverse indicator transparent unless the order is reversed
        Material reverse = mInstance.getMaterial("Reverse");
        // Transparency is applied only while the order is not reversed; once it is reversed, the
        // indicator keeps its material.
        if ((reverse != null) && !mProps.reverseOrder) {
            // The blending attribute goes with the transparent colour; without it the alpha would
            // not fade the mesh.
            reverse.set(mColorTransparent, mColorBlending);
        }

        // loading is complete
        this.mLoadingFinished = true;
        // The base result is returned unchanged; the steps above run regardless of its value.
        return result;
    }

    /*************************************************************************
     * Release the digit textures.
     ************************************************************************/
    @Override
    public void dispose() {
        // The atlases are null until Load, so dispose assumes Load ran; the base class releases
        // its resources last.
        mBlueDigitTextures.dispose();
        mRedDigitTextures.dispose();
        super.dispose();
    }
}
