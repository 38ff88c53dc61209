/*
 * Builds the large alu explosive model. Static tables hold the module and add-on slot positions
 * and rotations, along with two camera positions. After the base load, Load marks the model solved
 * and opens a blue and a red digit atlas. It then puts three serial digits of each colour onto the
 * digit materials, colours the single cable from GameState.magicNumbers, and may make the Reverse
 * material transparent. The atlases are kept for the life of the model and released in dispose
 * before the base resources.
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

public class MyModelExplosiveAluLarge extends MyModel
{
    /**
     * A fixed per-model constant. At 22 it is larger than the farthest slot coordinate in the
     * tables below, which is 14.5 on x and 13.5 on y.
     */
    public final static float mMaxExtensionHalf = 22.0f;
    
    /**
     * The normal position sits at y -18, z 35, while the zoom position below sits on the z axis at
     * 12; the C4 and cube models use the same zoom value.
     */
    public final static Vector3 mCameraLocationNormal = new Vector3(0.0f, -18f, 35.0f);
    
    public final static Vector3 mCameraLocationZoom = new Vector3(0.0f, 0.0f, 12.0f);
    
    /**
     * Twelve module slots: eight at x ±5.5, y ±6 on the z = ±7 faces, then four at x ±14.5 with z
     * 0. Entry i pairs with entry i of mModuleRotations, so both arrays must keep the same length
     * and order.
     */
    public final static Vector3 []mModuleLocations = {
            new Vector3(-5.5f,   6f,   7f),
            new Vector3( 5.5f,   6f,   7f),
            new Vector3(-5.5f,   6f,  -7f),
            new Vector3( 5.5f,   6f,  -7f),
            new Vector3(-5.5f,  -6f,   7f),
            new Vector3( 5.5f,  -6f,   7f),
            new Vector3(-5.5f,  -6f,  -7f),
            new Vector3( 5.5f,  -6f,  -7f),
            new Vector3(-14.5f, -6f,   0f),
            new Vector3(-14.5f,  6f,   0f),
            new Vector3( 14.5f, -6f,   0f),
            new Vector3( 14.5f,  6f,   0f),
    };
    
    /**
     * The slots at z = -7 carry 180 in the middle component, the slots at x = -14.5 carry -90, the
     * slots at x = 14.5 carry 90, and the slots on the z = 7 face carry zero.
     */
    public final static Vector3 []mModuleRotations = {
            new Vector3(0, 0, 0),
            new Vector3(0, 0, 0),
            new Vector3(0, 180, 0),
            new Vector3(0, 180, 0),
            new Vector3(0, 0, 0),
            new Vector3(0, 0, 0),
            new Vector3(0, 180, 0),
            new Vector3(0, 180, 0),
            new Vector3(0, -90, 0),
            new Vector3(0, -90, 0),
            new Vector3(0, 90, 0),
            new Vector3(0, 90, 0)
    };
    
    /**
     * Seven add-on slots, aligned index by index with mAddonRotations. The first four repeat
     * module slots 8 to 11 exactly in both position and rotation, and the last three sit at y
     * ±13.5 with z 0.
     */
    public final static Vector3 []mAddonLocations = {
            new Vector3(-14.5f, -6f,  0f),
            new Vector3(-14.5f,  6f,  0f),
            new Vector3(14.5f,  -6f,  0f),
            new Vector3(14.5f,   6f,  0f),
            new Vector3(-6f,   -13.5f,   0f),
            new Vector3(6f,    -13.5f,   0f),
            new Vector3(6f,     13.5f,   0f),
    };
    
    /**
     * The two slots at y -13.5 use 90 in the first component and the one at y 13.5 uses -90, each
     * with -90 in the third.
     */
    public final static Vector3 []mAddonRotations = {
            new Vector3(0, -90, 0),
            new Vector3(0, -90, 0),
            new Vector3(0, 90, 0),
            new Vector3(0, 90, 0),
            new Vector3(90, 0, -90),
            new Vector3(90, 0, -90),
            new Vector3(-90, 0, -90)
    };
    
    /**
     * Created in Load and released in dispose. They must outlive the digit materials, because
     * after Load those materials hold the atlas textures.
     */
    private TextureAtlas mBlueDigitTextures = null;
    private TextureAtlas mRedDigitTextures = null;
    
    public MyModelExplosiveAluLarge(AssetManager modelLoader, GameState gameState, GameSettings gameSettings)
    {
        super(modelLoader, gameState, gameSettings,
                new Vector3(0, 0, 0),
                new Vector3(0, 0, 0));
    }
    
    @Override
    public int Load(InstanceList textures, Array<Model> assets,  Environment modelParameters)
    {
        // mInstance is read below, so the base load comes first; its return value is passed back
        // unchanged.
        int ret = super.Load(textures, assets, modelParameters);
        // Unlike the cable models, this one leaves mClickAllowed untouched.
        mSolved = true;
        
        // A digit value d selects the atlas's d-th region in file order, so the region order in
        // each atlas file decides which image a digit shows.
        mBlueDigitTextures = new TextureAtlas(Gdx.files.internal("base/alu/codedigits.atlas"));
        mRedDigitTextures = new TextureAtlas(Gdx.files.internal("base/alu/codedigitsred.atlas"));
        
        // set the code digits
        int []blueDigits = mProps.getSerialDigits(0);
        // Index 0 supplies the blue set and index 1 supplies the red set.
        int []redDigits = mProps.getSerialDigits(1);
        // Exactly three digits per colour; getSerialDigits must return at least three entries, each
        // a valid atlas region index.
        for (int i = 0; i < 3; i++)
        {
            // overwrite the textures for the blue code digits
            Material bluedigit = mInstance.getMaterial("CodeDigit" + Integer.toString(i));
            // Setting the existing diffuse TextureAttribute to a region replaces its texture and
            // its UV offset and scale. The model must therefore contain CodeDigit0 to CodeDigit2,
            // each already carrying a diffuse texture. For example, blue digits 4, 0, 9 put
            // regions 4, 0 and 9 on CodeDigit0, CodeDigit1 and CodeDigit2.
            bluedigit.get(
                    TextureAttribute.class,
                    TextureAttribute.Diffuse).set(
                            mBlueDigitTextures.getRegions().get(blueDigits[i]));
            
            // overwrite the textures for the red code digits
            Material reddigit = mInstance.getMaterial("RedDigit" + Integer.toString(i));
            // The same rule holds for RedDigit0 to RedDigit2, using the red atlas.
            reddigit.get(
                    TextureAttribute.class,
                    TextureAttribute.Diffuse).set(
                            mRedDigitTextures.getRegions().get(redDigits[i]));
        }
        
        // use random magic color for cable
        Material materialCable = mInstance.getMaterial("Cable0");
        // Only Cable0 is coloured on this model. If it is missing, no random number is drawn and
        // no indicator is added.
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
        // The back stays opaque when mProps.reverseOrder is true or the model has no "Reverse"
        // material.
        if (reverseMaterial != null && !mProps.reverseOrder)
        {
            reverseMaterial.set(mColorTransparent, mColorBlending);
        }
        
        // Set last, once the digits, the cable colour and the Reverse material are done.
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
        // A single asset with no size or side variants.
        return "base/alu/alu_large.g3db";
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
        // Disposing a TextureAtlas releases its textures, so the digit materials must not be drawn
        // after this. The base resources are released last.
        mBlueDigitTextures .dispose();
        mRedDigitTextures.dispose();
        super.dispose();
    }
    
}
