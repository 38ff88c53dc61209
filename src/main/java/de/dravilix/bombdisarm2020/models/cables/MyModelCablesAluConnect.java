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
 * Connector cables for the aluminium casing, drawn either in front or behind.
 */
public class MyModelCablesAluConnect extends MyModel {

    /**
     * Slots Cable0 and Cable1; a mesh without them produces no indicators.
     */
    private Material mMaterialCable[] = new Material[] { null, null };
    private boolean mFront = true;

    public MyModelCablesAluConnect(AssetManager assetManager, GameState props, GameSettings settings, Vector3 position, Vector3 rotation, boolean front) {
        super(assetManager, props, settings, position, rotation);

        // Only chooses between the front and back mesh files; nothing else depends on it.
        mFront = front;
    }

     @Override
    public String GetModelName() {
        /** Get the relative name of the model file */

        if (mFront) return "base/alu/cables_large_connect_front.g3db";
        else        return "base/alu/cables_large_connect_back.g3db";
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
        // mInstance has to exist before the material lookups in the loop below.
        int retval = super.Load(textures, description, parameters);

        mClickAllowed = false;
        mSolved = true;

        /** Each cable material present in the model gets a randomly chosen
         *  entry of GameState.magicNumbers, which is counted in the game state. */
        String tube;
        // Each cable found adds one count to the state, so every connector instance loaded raises
        // the totals again.
        for (int i=0; i<mMaterialCable.length; i++) {
            tube = "Cable"+Integer.toString(i);
            mMaterialCable[i] = mInstance.getMaterial(tube);
            // Absent materials are skipped and consume no random value.
            if (mMaterialCable[i]!=null) {
                // The same index picks the indicator counter and the color, which keeps the two
                // consistent.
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
