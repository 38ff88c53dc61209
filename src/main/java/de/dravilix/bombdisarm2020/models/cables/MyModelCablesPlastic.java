/*
 * Loads a plastic cable model in one of three sizes and colours each of its cable materials with
 * an entry of GameState.magicNumbers chosen through mProps, and reports every pick back to mProps.
 * The constructor only stores the size, and GetModelName turns it into an asset path. Load runs
 * the base-class load first and then changes the materials. The model starts solved and not
 * clickable, and its update, touch, LED and notepad hooks do nothing or return 0 or null.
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

public class MyModelCablesPlastic extends MyModel
{
    /**
     * Size codes for the constructor, read by GetModelName; any value other than MODEL_SMALL or
     * MODEL_LARGE loads the normal model.
     */
    public final static int MODEL_SMALL = 0;
    public final static int MODEL_NORMAL = 1;
    public final static int MODEL_LARGE = 2;
    
    /**
     * One slot for each cable material. Load fills the slots from materials named Cable0 and
     * Cable1, and a slot stays null when the model has no material of that name.
     */
    private Material []mMaterialCable = {null, null};
    private int mSize = 0;
    
    public MyModelCablesPlastic(AssetManager modelLoader, GameState gameState, GameSettings gameSettings, int size)
    {
        super(modelLoader, gameState, gameSettings, 
                new Vector3(0, 0, 0), 
                new Vector3(0, 0, 0));
        mSize = size;
    }
    
    @Override
    public int Load(InstanceList textures, Array<Model> assets,  Environment modelParameters)
    {
        // The base load has to run first because the lookups below read mInstance; its return
        // value is passed back unchanged.
        int ret = super.Load(textures, assets, modelParameters);
        // Both flags are set after the base load, so they override whatever it left. This model's
        // interaction methods below do nothing.
        mClickAllowed = false;
        mSolved = true;
        
        // use random colors for each cable
        for (int i = 0; i < mMaterialCable.length; i++)
        {
            mMaterialCable[i] = mInstance.getMaterial("Cable" + Integer.toString(i));
            // Only materials that exist draw a random number, so a model with just Cable0 calls
            // nextRandom once instead of twice. The table length is passed as the bound, and the
            // same index goes to addIndicator and picks the colour.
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
        // Set only after every cable material has been coloured.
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
        // For example, mSize 0 gives cables_small and 2 gives cables_large. A value of 1, or any
        // other value such as 5, falls through to cables_normal.
        switch (mSize)
        {
        case MODEL_SMALL:
            return "base/plastic/cables_small.g3db";
        case MODEL_LARGE:
            return "base/plastic/cables_large.g3db";
        case MODEL_NORMAL:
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
