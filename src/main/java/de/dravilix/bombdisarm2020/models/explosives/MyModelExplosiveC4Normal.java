/*
 * Builds the normal C4 explosive model. Static tables give slot positions and rotations for six
 * modules, a five-module alternative, four add-ons, and two camera positions. Load runs the base
 * load, marks the model solved, then opens blue and red digit atlases and writes three serial
 * digits of each colour onto the digit materials. It also colours Cable0 from
 * GameState.magicNumbers and may make the Reverse material transparent. dispose releases both
 * atlases before the base resources.
 */
package de.dravilix.bombdisarm2020.models.explosives;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.Color;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

public class MyModelExplosiveC4Normal extends MyModel
{
    /**
     * A fixed per-model constant. At 20 it exceeds the farthest slot coordinate below, which is
     * 13.9 on x.
     */
    public final static float mMaxExtensionHalf = 20.0f;

    /**
     * The normal position is at y -18, z 24, nearer on z than the alu model's 35; the zoom
     * position below matches the other explosive models.
     */
    public final static Vector3 mCameraLocationNormal = new Vector3(0.0f, -18f, 24.0f);

    public final static Vector3 mCameraLocationZoom = new Vector3(0.0f, 0.0f, 12.0f);

    /**
     * Six module slots, all at y 0: two at z 6.8, two at z -6.8, and two at x ±13.9. Entry i pairs
     * with entry i of mModuleRotations, so both must keep the same length and order.
     */
    public final static Vector3 []mModuleLocations = {
            new Vector3(-5.5f,    0f,  6.8f),
            new Vector3( 5.5f,    0f,  6.8f),
            new Vector3( 5.5f,    0f, -6.8f),
            new Vector3(-5.5f,    0f, -6.8f),
            new Vector3( 13.9f,   0f,  0f),
            new Vector3(-13.9f,   0f,  0f)
    };

    /**
     * The five-slot layout keeps the front pair and the two side slots but merges the two back
     * slots into one at x 0, z -6.8. It pairs index by index with mModuleRotations5.
     */
    public final static Vector3 []mModuleLocations5 = {
            new Vector3(-5.5f,   0f,  6.8f),
            new Vector3( 5.5f,   0f,  6.8f),
            new Vector3( 0.0f,   0f, -6.8f),
            new Vector3( 13.9f,  0f,  0f),
            new Vector3(-13.9f,  0f,  0f)
    };

    /**
     * The back slots use 180, the slot at x 13.9 uses 90 and the slot at x -13.9 uses -90.
     */
    public final static Vector3 []mModuleRotations = {
            new Vector3(0, 0, 0),
            new Vector3(0, 0, 0),
            new Vector3(0, 180, 0),
            new Vector3(0, 180, 0),
            new Vector3(0, 90, 0),
            new Vector3(0, -90, 0)
    };

    /**
     * Same values as mModuleRotations with one of the two 180 entries removed, matching the merged
     * back slot.
     */
    public final static Vector3 []mModuleRotations5 = {
            new Vector3(0, 0, 0),
            new Vector3(0, 0, 0),
            new Vector3(0, 180, 0),
            new Vector3(0, 90, 0),
            new Vector3(0, -90, 0)
    };

    /**
     * Four add-on slots aligned with mAddonRotations. The last two sit on the same positions as
     * module slots 5 and 4, with matching rotations.
     */
    public final static Vector3 []mAddonLocations = {
            new Vector3(4.0f,    -6.8f, 0f),
            new Vector3(3.0f,     6.8f, 0f),
            new Vector3(-13.9f,   0f, 0f),
            new Vector3(13.9f,    0f, 0f),
    };

    public final static Vector3 []mAddonRotations = {
            new Vector3(90, 0, -90),
            new Vector3(-90, 0, -90),
            new Vector3(0, -90, 0),
            new Vector3(0, 90, 0)
    };


    /**
     * Created in Load and released in dispose. The digit materials reference their textures for as
     * long as the model is drawn.
     */
    private TextureAtlas mBlueDigitTextures = null;
    private TextureAtlas mRedDigitTextures = null;

    public MyModelExplosiveC4Normal(AssetManager modelLoader, GameState gameState, GameSettings gameSettings)
    {
        super(modelLoader, gameState, gameSettings,
                new Vector3(0, 0, 0),
                new Vector3(0, 0, 0));
    }
    
    @Override
    public int Load(InstanceList textures, Array<Model> assets,  Environment modelParameters)
    {
        int ret = super.Load(textures, assets, modelParameters);
        // Only mSolved is changed here; mClickAllowed keeps whatever the base class gave it.
        mSolved = true;

        // Each digit value indexes getRegions directly, so the region order inside these atlas
        // files decides which image a digit shows.
        mBlueDigitTextures = new TextureAtlas(Gdx.files.internal("base/nuclear/codedigits.atlas"));
        mRedDigitTextures = new TextureAtlas(Gdx.files.internal("base/nuclear/codedigitsred.atlas"));

        // set the code digits
        int []blueDigits = mProps.getSerialDigits(0);
        int []redDigits = mProps.getSerialDigits(1);
        // Three positions per colour. getSerialDigits must return at least three entries, each a
        // valid region index of its atlas.
        for (int i = 0; i < 3; i++)
        {
            // overwrite the textures for the blue code digits
            Material bluedigit = mInstance.getMaterial("CodeDigit" + Integer.toString(i));
            // Replaces the texture and UV settings of the existing diffuse attribute, so
            // CodeDigit0 to CodeDigit2 must exist with a diffuse texture. For example, a blue
            // digit 7 at i = 1 puts region 7 on CodeDigit1.
            bluedigit.get(
                    TextureAttribute.class,
                    TextureAttribute.Diffuse).set(
                            mBlueDigitTextures.getRegions().get(blueDigits[i]));

            // overwrite the textures for the red code digits
            Material reddigit = mInstance.getMaterial("RedDigit" + Integer.toString(i));
            // RedDigit0 to RedDigit2 must likewise exist and already carry a diffuse texture.
            reddigit.get(
                    TextureAttribute.class,
                    TextureAttribute.Diffuse).set(
                            mRedDigitTextures.getRegions().get(redDigits[i]));
        }

        // use random magic color for cable
        Material materialCable = mInstance.getMaterial("Cable0");
        // Without a Cable0 material no random number is drawn and no indicator is recorded.
        if (materialCable != null)
        {
            int randomMagicColor = mProps.nextRandom(GameState.magicNumbers.length);
            mProps.addIndicator(randomMagicColor, 1);
            materialCable.set(new ColorAttribute(
                    ColorAttribute.Diffuse,
                    new Color(
                            GameState.magicNumbers[randomMagicColor])));
        }

        // make reverse transparent
        Material reverseMaterial = mInstance.getMaterial("Reverse");
        // Hides the back unless mProps.reverseOrder is set.
        if (reverseMaterial != null && !mProps.reverseOrder)
        {
            reverseMaterial.set(mColorTransparent, mColorBlending);
        }

        // Set only after all material changes are applied.
        mLoadingFinished = true;
        return ret;

    }
    
    @Override
    public void TransformLED(Matrix4 transform)
    {
    }
    
    @Override
    public String GetDescription()
    {
        return "";
    }
    
    @Override
    public String GetModelName()
    {
        return "base/c4/c4_normal.g3db";
    }
    
    @Override
    public boolean GetDisarmAllowed()
    {
        return true;
    }
    
    @Override
    public void FinalInitialization()
    {
    }
    
    @Override
    public PointLight GetLED(int index)
    {
        return null;
    }
    
    @Override
    public int Update(long timePassed, GameState gameState)
    {
        return 0;
    }
    
    @Override
    public void MeshTouchDown(MyInteractionMesh mesh)
    {
    }

    @Override
    public void MeshTouchUp(MyInteractionMesh mesh)
    {
    }
    
    @Override
    public int Action(MyInteractionMesh mesh, GameState gameState)
    {
        return 0;
    }

    @Override
    public Texture GetNotepad()
    {
        return null;
    }
    
    @Override
    public void dispose()
    {
        // The atlases are released before the base resources; after this their textures are no
        // longer valid.
        mBlueDigitTextures .dispose();
        mRedDigitTextures.dispose();
        super.dispose();
    }

}
