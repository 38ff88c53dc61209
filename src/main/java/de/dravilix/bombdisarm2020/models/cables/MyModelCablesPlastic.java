package de.dravilix.bombdisarm2020.models.cables;

import c.a.a.o.e;
import c.a.a.r.o;
import c.a.a.r.u.c_2;
import c.a.a.r.u.d;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.a_2;

import de.dravilix.bombdisarm2020.assets.TextureList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

/**
 * Static cable model with no interaction: it is marked solved at load, so it never blocks
 * disarming, and only recolours its cable materials.
 */
public class MyModelCablesPlastic extends MyModel
{
    public final static int MODEL_SMALL = 0;
    public final static int MODEL_NORMAL = 1;
    public final static int MODEL_LARGE = 2;
    
    /**
     * Two slots, so at most the materials "Cable0" and "Cable1" are recoloured; a model with more
     * cables keeps the rest unchanged.
     */
    private d []mMaterialCable = {null, null};
    /**
     * Picks the asset in GetModelName; values other than the MODEL_ constants fall back to the
     * normal model.
     */
    private int mSize = 0;
    
    public MyModelCablesPlastic(e modelLoader, GameState gameState, GameSettings gameSettings, int size)
    {
        super(modelLoader, gameState, gameSettings, 
                new Vector3(0, 0, 0), 
                new Vector3(0, 0, 0));
        mSize = size;
    }
    
    @Override
    public int Load(TextureList textures, a_2<c.a.a.r.u.e> assets,  c_2 modelParameters)
    {
        int ret = super.Load(textures, assets, modelParameters);
        mClickAllowed = false;
        mSolved = true;
        
        // use random colors for each cable
        for (int i = 0; i < mMaterialCable.length; i++)
        {
            // A model without this cable yields null and the slot is skipped, so cables_small can
            // have one cable or none.
            mMaterialCable[i] = mInstance.a("Cable" + Integer.toString(i));
            if (mMaterialCable[i] != null)
            {
                int randomMagicColor = mProps.GetRandomIndex(GameState.magicNumbers.length);
                // Each colour drawn is counted in mProps, so colour usage across the bomb stays in
                // step with what is shown.
                mProps.AddColorUsage(randomMagicColor, 1);
                mMaterialCable[i].a(new c.a.a.r.u.k.b_2(
                        c.a.a.r.u.k.b_2.f,
                        new c.a.a.r.b_2(
                                GameState.magicNumbers[randomMagicColor])));
            }
        }
        // Set last, after all materials are changed, so nothing reads the model half-coloured.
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
        switch (mSize)
        {
        case MODEL_SMALL:
            return "base/plastic/cables_small.g3db";
        case MODEL_LARGE:
            return "base/plastic/cables_large.g3db";
        case MODEL_NORMAL:
        // Unknown sizes share the normal branch instead of returning null.
        default:
            return "base/plastic/cables_normal.g3db";
        }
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
        super.dispose();
    }
    
}
