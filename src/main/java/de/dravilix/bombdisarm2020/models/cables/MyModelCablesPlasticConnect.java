/*
 * Loads a large plastic cable connector whose front or back variant is chosen by a constructor
 * flag, and colours its cable materials from GameState.magicNumbers with indices drawn through
 * mProps. GetModelName maps the flag to one of two asset paths. Load follows the base-class load,
 * reports each colour index to mProps through addIndicator, and leaves the model solved and not
 * clickable. Its other hooks do nothing or return 0 or null.
 */
package de.dravilix.bombdisarm2020.models.cables;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;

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

public class MyModelCablesPlasticConnect extends MyModel
{
    
    /**
     * Filled in Load from the materials Cable0 and Cable1; a slot stays null when that material is
     * missing from the model.
     */
    private Material []mMaterialCable = {null, null};
    /**
     * Chooses the asset in GetModelName: true loads the front variant and false loads the back
     * variant.
     */
    private boolean mFront = true;
    
    public MyModelCablesPlasticConnect(AssetManager modelLoader, GameState gameState, GameSettings gameSettings, boolean front)
    {
        super(modelLoader, gameState, gameSettings, 
                new Vector3(0, 0, 0), 
                new Vector3(0, 0, 0));
        mFront = front;
    }
    
    @Override
    public int Load(InstanceList textures, Array<Model> assets,  Environment modelParameters)
    {
        // mInstance is read after this call, so the base load must come first; its result is
        // returned unchanged.
        int ret = super.Load(textures, assets, modelParameters);
        // The model is not clickable and counts as solved from the moment loading ends.
        mClickAllowed = false;
        mSolved = true;
        
        // use random colors for each cable
        for (int i = 0; i < mMaterialCable.length; i++)
        {
            mMaterialCable[i] = mInstance.getMaterial("Cable" + Integer.toString(i));
            // A missing material skips both the random draw and the indicator. With only Cable0
            // present, mProps sees one nextRandom call and one addIndicator call.
            if (mMaterialCable[i] != null)
            {
                int randomMagicColor = mProps.nextRandom(GameState.magicNumbers.length);
                mProps.addIndicator(randomMagicColor, 1);
                mMaterialCable[i].set(new ColorAttribute(
                        ColorAttribute.Diffuse,
                        new Color(
                                GameState.magicNumbers[randomMagicColor])));
            }
        }
        // Marked finished only after both cable slots have been handled.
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
        // There are exactly two outcomes, with no size variants as in the plain cable model.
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
        super.dispose();
    }
    
}
