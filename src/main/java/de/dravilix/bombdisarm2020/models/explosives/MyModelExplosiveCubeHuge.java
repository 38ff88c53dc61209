/*
 * Builds the huge cube explosive model. Static tables lay out sixteen module slots, eight add-on
 * slots and two camera positions. Load follows the base load: it marks the model solved, opens
 * blue and red digit atlases, and puts three serial digits of each colour onto the digit
 * materials. It then colours Cable0 from GameState.magicNumbers, reporting the index to mProps,
 * and makes the Reverse material transparent unless mProps.reverseOrder is set. The atlases stay
 * open until dispose, which releases them before the base resources.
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

public class MyModelExplosiveCubeHuge extends MyModel
{
    /**
     * A fixed per-model constant. At 26 it is the largest of the three explosive models and
     * exceeds the farthest slot coordinate below, which is 15.
     */
    public final static float mMaxExtensionHalf = 26.0f;
    
    /**
     * The normal position is at y -18, z 40, the farthest of the three explosive models, while the
     * zoom position stays at z 12.
     */
    public final static Vector3 mCameraLocationNormal = new Vector3(0.0f, -18f, 40.0f);
    
    public final static Vector3 mCameraLocationZoom = new Vector3(0.0f, 0.0f, 12.0f);
    
    /**
     * Sixteen module slots, four on each vertical face: eight at z ±15 and eight at x ±15, each at
     * y ±6 with the other coordinate ±5.5. Entry i pairs with entry i of mModuleRotations.
     */
    public final static Vector3 []mModuleLocations = {
            new Vector3(-5.5f,    6.0f,   15f),
            new Vector3( 5.5f,    6.0f,   15f),
            new Vector3(-5.5f,    6.0f,  -15f),
            new Vector3( 5.5f,    6.0f,  -15f),
            new Vector3(-5.5f,   -6.0f,   15f),
            new Vector3( 5.5f,   -6.0f,   15f),
            new Vector3(-5.5f,   -6.0f,  -15f),
            new Vector3( 5.5f,   -6.0f,  -15f),
            new Vector3(-15f,     6.0f,   -5.5f),
            new Vector3(-15f,     6.0f,   5.5f),
            new Vector3( 15f,     6.0f,  -5.5f),
            new Vector3( 15f,     6.0f,   5.5f),
            new Vector3(-15f,    -6.0f,   -5.5f),
            new Vector3(-15f,    -6.0f,   5.5f),
            new Vector3( 15f,    -6.0f,  -5.5f),
            new Vector3( 15f,    -6.0f,   5.5f)
    };
    
    /**
     * The rotations follow the faces: 0 on z = 15, 180 on z = -15, -90 on x = -15 and 90 on x =
     * 15. The order and the count of 16 must stay in step with mModuleLocations.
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
            new Vector3(0,  90, 0),
            new Vector3(0,  90, 0),
            new Vector3(0, -90, 0),
            new Vector3(0, -90, 0),
            new Vector3(0,  90, 0),
            new Vector3(0,  90, 0)
    };
    
    /**
     * Eight add-on slots, four at y 15 and four at y -15, each at x ±5.5 and z ±6. They pair index
     * by index with mAddonRotations.
     */
    public final static Vector3 []mAddonLocations = {
            new Vector3(5.5f,   15f,   6f),
            new Vector3(5.5f,   15f,   -6f),
            new Vector3(-5.5f,  15f,   6f),
            new Vector3(-5.5f,  15f,   -6f),
            new Vector3(5.5f,  -15f,   6f),
            new Vector3(5.5f,  -15f,   -6f),
            new Vector3(-5.5f, -15f,   6f),
            new Vector3(-5.5f, -15f,   -6f),
    };
    
    /**
     * The slots at y 15 use -90 in the first component and those at y -15 use 90, all with -90 in
     * the third.
     */
    public final static Vector3 []mAddonRotations = {
            new Vector3(-90, 0, -90),
            new Vector3(-90, 0, -90),
            new Vector3(-90, 0, -90),
            new Vector3(-90, 0, -90),
            new Vector3( 90, 0, -90),
            new Vector3( 90, 0, -90),
            new Vector3( 90, 0, -90),
            new Vector3( 90, 0, -90)
    };

    
    /**
     * Created in Load and released in dispose. Disposing them earlier would leave the digit
     * materials pointing at released textures.
     */
    private TextureAtlas mBlueDigitTextures = null;
    private TextureAtlas mRedDigitTextures = null;
    
    public MyModelExplosiveCubeHuge(AssetManager modelLoader, GameState gameState, GameSettings gameSettings)
    {
        super(modelLoader, gameState, gameSettings,
                new Vector3(0, 0, 0),
                new Vector3(0, 0, 0));
    }
    
    @Override
    public int Load(InstanceList textures, Array<Model> assets,  Environment modelParameters)
    {
        int ret = super.Load(textures, assets, modelParameters);
        // The model counts as solved straight after the base load; mClickAllowed is not changed
        // here.
        mSolved = true;
        
        // A digit value d picks region d of the atlas in file order, so these atlas files must
        // list their regions in digit order for the code to read correctly.
        mBlueDigitTextures = new TextureAtlas(Gdx.files.internal("base/cube/codedigits.atlas"));
        mRedDigitTextures = new TextureAtlas(Gdx.files.internal("base/cube/codedigitsred.atlas"));
        
        // set the code digits
        int []blueDigits = mProps.getSerialDigits(0);
        // getSerialDigits(0) feeds the blue digits and getSerialDigits(1) the red ones.
        int []redDigits = mProps.getSerialDigits(1);
        // Three digits per colour. Each array needs at least three entries, and each entry must be
        // below the number of regions in its atlas.
        for (int i = 0; i < 3; i++)
        {
            // overwrite the textures for the blue code digits
            Material bluedigit = mInstance.getMaterial("CodeDigit" + Integer.toString(i));
            // Setting the region replaces the texture and UV offset and scale of the existing
            // diffuse attribute. CodeDigit0 to CodeDigit2 must therefore be present with a diffuse
            // texture already attached.
            bluedigit.get(
                    TextureAttribute.class,
                    TextureAttribute.Diffuse).set(
                            mBlueDigitTextures.getRegions().get(blueDigits[i]));
            
            // overwrite the textures for the red code digits
            Material reddigit = mInstance.getMaterial("RedDigit" + Integer.toString(i));
            // For example, red digits 2, 5, 5 put region 2 on RedDigit0 and region 5 on both
            // RedDigit1 and RedDigit2.
            reddigit.get(
                    TextureAttribute.class,
                    TextureAttribute.Diffuse).set(
                            mRedDigitTextures.getRegions().get(redDigits[i]));
        }
        
        // use random magic color for cable
        Material materialCable = mInstance.getMaterial("Cable0");
        // If the model has no Cable0, this step draws no random number and records no indicator.
        if (materialCable != null)
        {
            int randomMagicColor = mProps.nextRandom(GameState.magicNumbers.length);
            mProps.addIndicator(randomMagicColor, 1);
            // The same index that went to addIndicator selects the entry of
            // GameState.magicNumbers, so the recorded value and the shown colour always match.
            materialCable.set(new ColorAttribute(
                    ColorAttribute.Diffuse,
                    new Color(
                            GameState.magicNumbers[randomMagicColor])));
        }
        
        // make reverse transparent
        Material reverseMaterial = mInstance.getMaterial("Reverse");
        // The back becomes transparent only when the model has it and mProps.reverseOrder is false.
        if (reverseMaterial != null && !mProps.reverseOrder)
        {
            reverseMaterial.set(mColorTransparent, mColorBlending);
        }
        
        // Set after the digits, cable colour and Reverse handling are finished.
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
        // One fixed asset path, with no size or side variants.
        return "base/cube/cube_huge.g3db";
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
        // Disposing each atlas releases its textures before the base class frees its own
        // resources.
        mBlueDigitTextures .dispose();
        mRedDigitTextures.dispose();
        super.dispose();
    }
    
}
