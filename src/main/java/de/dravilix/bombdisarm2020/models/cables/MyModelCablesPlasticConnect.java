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
 * Connector piece for the large cable set; front or back picks the mesh, otherwise it behaves like
 * MyModelCablesPlastic.
 */
public class MyModelCablesPlasticConnect extends MyModel
{
    
    /**
     * Only "Cable0" and "Cable1" are looked up; missing ones stay null and are skipped.
     */
    private d []mMaterialCable = {null, null};
    private boolean mFront = true;
    
    public MyModelCablesPlasticConnect(e modelLoader, GameState gameState, GameSettings gameSettings, boolean front)
    {
        super(modelLoader, gameState, gameSettings, 
                new Vector3(0, 0, 0), 
                new Vector3(0, 0, 0));
        mFront = front;
    }
    
    @Override
    public int Load(TextureList textures, a_2<c.a.a.r.u.e> assets,  c_2 modelParameters)
    {
        int ret = super.Load(textures, assets, modelParameters);
        mClickAllowed = false;
        // Solved from the start because the piece has no action of its own.
        mSolved = true;
        
        // use random colors for each cable
        for (int i = 0; i < mMaterialCable.length; i++)
        {
            mMaterialCable[i] = mInstance.a("Cable" + Integer.toString(i));
            if (mMaterialCable[i] != null)
            {
                int randomMagicColor = mProps.GetRandomIndex(GameState.magicNumbers.length);
                // Counts the drawn colour so the game knows which cable colours are present.
                mProps.AddColorUsage(randomMagicColor, 1);
                mMaterialCable[i].a(new c.a.a.r.u.k.b_2(
                        c.a.a.r.u.k.b_2.f,
                        new c.a.a.r.b_2(
                                GameState.magicNumbers[randomMagicColor])));
            }
        }
        // Flags loading done only after colouring, so readers see final materials.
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
        // true selects the front connector mesh, false the back one.
        if(mFront)
        {
            return "base/plastic/cables_large_connect_front.g3db";
        }
        
        return "base/plastic/cables_large_connect_back.g3db";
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
