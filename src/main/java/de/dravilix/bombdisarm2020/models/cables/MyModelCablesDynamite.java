package de.dravilix.bombdisarm2020.models.cables;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.Color;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

/**
 * Cable set for the dynamite casing, always placed at the origin with no rotation.
 */
public class MyModelCablesDynamite extends MyModel {

    /**
     * Holds up to two cables, Cable0 and Cable1.
     */
    private Material mMaterialCable[] = new Material[] { null, null };

    public MyModelCablesDynamite(AssetManager assetManager, GameState props, GameSettings settings) {
        // Position and rotation are fixed at zero, so placement must come from the parent
        // transform or from the mesh itself.
        super(assetManager, props, settings, new Vector3(0.0F, 0.0F, 0.0F), new Vector3(0.0F, 0.0F, 0.0F));
    }

    @Override
    public String GetModelName() {
        /** Get the relative name of the model file */

        /** Single size for the cables */
        return "base/dynamite/cables_normal.g3db";
    }


    @Override
    public PointLight GetLED(int ledNumber) {
        /** No LED is provided by this model */
        return null;
    }

    @Override
    public void TransformLED(Matrix4 transform) {
        /** No LED is provided by this model */
    }

    @Override
    public Texture GetNotepad() {
        /** No notepad is provided by this model */
        return null;
    }


    @Override
    public void MeshTouchDown(MyInteractionMesh interactionMesh) {
        /** Not reacting on interactions */
    }

    @Override
    public void MeshTouchUp(MyInteractionMesh interactionMesh) {
        /** Not reacting on interactions */
    }

    @Override
    public void FinalInitialization() {
        /** Nothing to initialize */
    }

    @Override
    public int Update(long timeSpan, GameState props) {
        /** Does not update by itself */
        return 0;
    }

    @Override
    public int Action(MyInteractionMesh interactionMesh, GameState props) {
        /** No reaction on events */
        return 0;
    }


    @Override
    public boolean GetDisarmAllowed() {
        /** Disarming is always allowed */
        return true;
    }

    @Override
    public String GetDescription() {
        /** No description */
        return "";
    }

    @Override
    public int Load(InstanceList textures, Array<Model> description, Environment parameters) {
        // mInstance is only ready after the superclass load.
        int retval = super.Load(textures, description, parameters);

        mClickAllowed = false;
        mSolved = true;

        /** Each cable material present in the model gets a randomly chosen
         *  entry of GameState.magicNumbers, which is counted in the game state. */
        String tube;
        // Draws are made in index order, so changing the slot count shifts every later random
        // value from the game state.
        for (int i=0; i<mMaterialCable.length; i++) {
            tube = "Cable"+Integer.toString(i);
            mMaterialCable[i] = mInstance.getMaterial(tube);
            // An absent cable is skipped without a draw or an indicator.
            if (mMaterialCable[i]!=null) {
                // The chosen index counts the indicator and colors the cable, so the two stay
                // linked.
                int cable = mProps.nextRandom(GameState.magicNumbers.length);
                mProps.addIndicator(cable, 1);
                mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[cable])));
            }
        }

        /** Finish loading */
        mLoadingFinished = true;
        return retval;
    }

    @Override
    public void dispose() {
        super.dispose();
    }

}
