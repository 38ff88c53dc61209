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
 * Largest housing: a cube with sixteen module slots, four per vertical face, and eight add-on
 * slots on top and bottom.
 */
public class MyModelExplosiveCubeHuge extends MyModel
{
    /**
     * Half of the largest extent of the model, in model units.
     */
    public final static float mMaxExtensionHalf = 26.0f;
    
    /**
     * Placed further back than on the smaller housings so the larger cube fits in view.
     */
    public final static Vector3 mCameraLocationNormal = new Vector3(0.0f, -18f, 40.0f);
    
    public final static Vector3 mCameraLocationZoom = new Vector3(0.0f, 0.0f, 12.0f);
    
    /**
     * Sixteen module slots: eight on the ±z faces at z = ±15, eight on the ±x faces at x = ±15;
     * index i pairs with mModuleRotations[i].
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
     * -z slots turn 180, x = -15 slots turn -90 and x = 15 slots turn 90, repeated for the rows at
     * y = 6 and y = -6.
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
     * Four add-ons on the top face (y = 15) and four on the bottom (y = -15), matched by index
     * with mAddonRotations.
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
     * -90 about x faces add-ons up on top, 90 faces them down on the bottom.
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

    
    private TextureAtlas mBlueDigitTextures = null;
    private TextureAtlas mRedDigitTextures = null;
    
    public MyModelExplosiveCubeHuge(e modelLoader, GameState gameState, GameSettings gameSettings)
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
        
        // Owned by this model and freed in dispose.
        mBlueDigitTextures = new TextureAtlas(g.e.internal("base/cube/codedigits.atlas"));
        mRedDigitTextures = new TextureAtlas(g.e.internal("base/cube/codedigitsred.atlas"));
        
        // set the code digits
        int []colors = mProps.GetCodeDigits(0);
        int []redDigits = mProps.GetCodeDigits(1);
        // Needs three digits per colour from mProps and meshes CodeDigit0..2 and RedDigit0..2;
        // each digit value picks an atlas region.
        for (int i = 0; i < 3; i++)
        {
            // overwrite the textures for the blue code digits
            d bluedigit = mInstance.a("CodeDigit" + Integer.toString(i));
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
            // The drawn colour index is both recorded and used for the cable colour, so the two
            // cannot differ.
            int randomMagicColor = mProps.GetRandomIndex(GameState.magicNumbers.length);
            mProps.AddColorUsage(randomMagicColor, 1);
            materialCable.a(new c.a.a.r.u.k.b_2(
                    c.a.a.r.u.k.b_2.f,
                    new c.a.a.r.b_2(
                            GameState.magicNumbers[randomMagicColor])));
        }
        
        // make reverse transparent
        d reverseMaterial = mInstance.a("Reverse");
        // The back becomes transparent only when the model has it and mReverseVisible is false.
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
        // Frees the atlases from Load before the base class cleanup.
        mBlueDigitTextures .dispose();
        mRedDigitTextures.dispose();
        super.dispose();
    }
    
}
