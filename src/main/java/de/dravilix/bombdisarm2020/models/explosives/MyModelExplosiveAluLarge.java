package de.dravilix.bombdisarm2020.models.explosives;

import c.a.a.g;
import c.a.a.o.e;
import c.a.a.r.o;
import c.a.a.r.u.c_2;
import c.a.a.r.u.d;
import c.a.a.r.u.k.j;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.a_2;

import de.dravilix.bombdisarm2020.assets.TextureList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

/**
 * Housing of the large aluminium bomb: shows the code digits and carries slot tables for modules
 * and add-ons.
 */
public class MyModelExplosiveAluLarge extends MyModel
{
    /**
     * Half of the largest extent of the model, in model units.
     */
    public final static float mMaxExtensionHalf = 22.0f;
    
    public final static Vector3 mCameraLocationNormal = new Vector3(0.0f, -18f, 35.0f);
    
    public final static Vector3 mCameraLocationZoom = new Vector3(0.0f, 0.0f, 12.0f);
    
    /**
     * Twelve module slots; entry i pairs with mModuleRotations[i], so both arrays must keep the
     * same length and order.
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
     * Euler angles in degrees: slots on the -z face turn 180, side slots at x = -14.5 turn -90 and
     * at x = 14.5 turn 90.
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
     * Seven add-on slots, matched by index with mAddonRotations.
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
     * Rows with x = 90 or -90 tip the add-on onto the bottom or top face at y = -13.5 or 13.5.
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
    
    private TextureAtlas mBlueDigitTextures = null;
    private TextureAtlas mRedDigitTextures = null;
    
    public MyModelExplosiveAluLarge(e modelLoader, GameState gameState, GameSettings gameSettings)
    {
        super(modelLoader, gameState, gameSettings,
                new Vector3(0, 0, 0),
                new Vector3(0, 0, 0));
    }
    
    @Override
    public int Load(TextureList textures, a_2<c.a.a.r.u.e> assets,  c_2 modelParameters)
    {
        int ret = super.Load(textures, assets, modelParameters);
        mSolved = true;
        
        // Atlases are created here and released in dispose; dispose before Load would hit null.
        mBlueDigitTextures = new TextureAtlas(g.e.internal("base/alu/codedigits.atlas"));
        mRedDigitTextures = new TextureAtlas(g.e.internal("base/alu/codedigitsred.atlas"));
        
        // set the code digits
        int []colors = mProps.GetCodeDigits(0);
        int []redDigits = mProps.GetCodeDigits(1);
        // Exactly three digits per colour; GetCodeDigits must return at least three entries, each
        // a valid atlas region index.
        for (int i = 0; i < 3; i++)
        {
            // overwrite the textures for the blue code digits
            d bluedigit = mInstance.a("CodeDigit" + Integer.toString(i));
            // Unlike the cable lookup there is no null check: the model must contain CodeDigit0..2
            // and RedDigit0..2.
            bluedigit.a(
                    j.class,
                    j.k).a(
                            mBlueDigitTextures.getRegions().get(colors[i]));
            
            // overwrite the textures for the red code digits
            d reddigit = mInstance.a("RedDigit" + Integer.toString(i));
            reddigit.a(
                    j.class,
                    j.k).a(
                            mRedDigitTextures.getRegions().get(redDigits[i]));
        }
        
        // use random magic color for cable
        d materialCable = mInstance.a("Cable0");
        if (materialCable != null)
        {
            int randomMagicColor = mProps.GetRandomIndex(GameState.magicNumbers.length);
            mProps.AddColorUsage(randomMagicColor, 1);
            materialCable.a(new c.a.a.r.u.k.b_2(
                    c.a.a.r.u.k.b_2.f,
                    new c.a.a.r.b_2(
                            GameState.magicNumbers[randomMagicColor])));
        }
        
        // make reverse transparent
        d reverseMaterial = mInstance.a("Reverse");
        // The back stays opaque when mReverseVisible is true or the model has no "Reverse"
        // material.
        if (reverseMaterial != null && false == mProps.mReverseVisible)
        {
            reverseMaterial.b(mColorTransparent, mColorBlending);
        }
        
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
    public c.a.a.r.u.l.e GetLED(int index)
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
    public o GetNotepad()
    {
        return null;
    }
    
    @Override
    public void dispose()
    {
        // These atlases are owned by this model, so they are freed before the base class releases
        // the rest.
        mBlueDigitTextures .dispose();
        mRedDigitTextures.dispose();
        super.dispose();
    }
    
}
