package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.Locale;

/**
 * Decorative filler module with no player actions. It can add cable colours and a voltage to the
 * game state, depending on the variant.
 */
public class MyModelFill extends MyModel {
    public static final int MODULE_AUTO_ALL = 0;
    public static final int MODULE_AUTO_FILL = 1;
    public static final int MODULE_AUTO_BATTERY = 2;
    private Material[] mMaterialCable = {null,null,null,null,null};
    private int mModelId = 1;







    /** Constructor for this model class
     *
     * @param assetman references the asset manager
     * @param props GameState instance
     * @param gameSettings GameSettings instance
     * @param location location to position the instance in the level
     * @param rotation rotation to position the instance in the level
     * @param moduletype one of the MODULE_AUTO_* values selecting the model variants to choose from
     */
    public MyModelFill(AssetManager assetman, GameState props, GameSettings gameSettings, Vector3 location, Vector3 rotation, int moduletype) {
        super(assetman, props, gameSettings, location, rotation);
        // Variants 1 and 2 are fill models, and 3 and 4 are battery models. For example,
        // MODULE_AUTO_BATTERY picks 3 or 4. Any other moduletype keeps the default 1.
        switch(moduletype) {
            case MODULE_AUTO_ALL:
                mModelId = props.nextRandom(4) + 1;
                break;
            case MODULE_AUTO_FILL:
                mModelId = props.nextRandom(2) + 1;
                break;
            case MODULE_AUTO_BATTERY:
                mModelId = props.nextRandom(2) + 3;
                break;
        }
    }

    //*****************************************************************************************************************
    //* PUBLIC METHODS
    //*****************************************************************************************************************

    /** Check for interaction.
     * @param meshclicked the clicked interaction mesh
     * @param state required for process and data modification
     * @return always 0
     */
    @Override
    public int Action(MyInteractionMesh meshclicked, GameState state) {
        // nothing to do here since this model can't be interacted
        return 0;
    }


    @Override
    public boolean GetDisarmAllowed() {
        return true;
    }

    @Override
    public Texture GetNotepad() {return null;}

    /** returns module specific description
     * @return empty string
     */
    @Override
    public String GetDescription() { return ""; }




    @Override
    public String GetModelName() {
        return String.format(Locale.ROOT,"modules/fill/fill%d.g3db", mModelId);
    }





    /**
     * Load assets that takes place in the asset manager for this model
     *
     * @param texturelist list of level entries
     */
    @Override
    public int Load(InstanceList texturelist, Array<Model> assetlist, Environment environment) {
        // let parent do the ground work
        int returncode = super.Load(texturelist, assetlist, environment);

        mZoomAllowed = false;

        switch(mModelId) {
            case 1:
                Attributes mat = mInstance.getMaterial("Cable" + Integer.toString(0));
                if(mat != null) {
                    int colorIndex = mProps.nextRandom(GameState.magicNumbers.length);
                    // Variant 1 registers its one cable colour with count 3, while the other
                    // variants use count 1.
                    mProps.addIndicator(colorIndex, 3);
                    mat.set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[colorIndex])));
                }
                break;
            case 2:
                mat = mInstance.getMaterial("Cable" + Integer.toString(0));
                if(mat != null) {
                    int colorIndex = mProps.nextRandom(GameState.magicNumbers.length);
                    mProps.addIndicator(colorIndex, 1);
                    mat.set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[colorIndex])));
                }
                break;
            case 3:
            case 4:
                // Battery variants colour up to five cables, Cable0 to Cable4. Any cable missing
                // from the model is skipped.
                for(int i=0;i<mMaterialCable.length;i++) {
                    mMaterialCable[i] = mInstance.getMaterial("Cable" + Integer.toString(i));
                    if(mMaterialCable[i] != null) {
                        int colorIndex = mProps.nextRandom(GameState.magicNumbers.length);
                        mProps.addIndicator(colorIndex, 1);
                        mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[colorIndex])));
                    }
                }
                // Battery voltage is 9 for variant 3 and 18 for variant 4.
                if(mModelId == 3)
                    mProps.addVoltage(9.0f);
                else if (mModelId == 4)
                    mProps.addVoltage(18.0f);
                break;
        }

        // With this module, it is not required to perform actions.
        mSolved = true;

        // all loading / generation finished
        mLoadingFinished = true;

        return returncode;
    }


    /** Nothing to be done here, because this model can't be operated
     *
     * @param meshclicked mesh to check for click actions
     */
    @Override
    public void MeshTouchDown(MyInteractionMesh meshclicked) {
        // nothing to do here
    }


    /** Nothing to be done here, because this model can't be operated
     *
     * @param meshclicked mesh to check for click actions
     */
    @Override
    public void MeshTouchUp(MyInteractionMesh meshclicked) {
        // nothing to do here
    }







    /** Overwritten function to update the instance
     *
     * @param gametime game time
     * @param props GameState instance to modify all required data
     * @return always 0
     */
    @Override
    public int Update(long gametime, GameState props) {
        // Unlike the other modules, this does not call super.Update.
        return 0;
    }

    @Override
    public void TransformLED(Matrix4 mat4) {
        // NO SINGLE LED for this model
    }

    @Override
    public PointLight GetLED(int idx) {
        return null;    // NO SINGLE LED for this model
    }


    /** Overwritten method for consistent data disposal
     * **/
    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void FinalInitialization() {
        // we have nothing to initialize here
    }
}
