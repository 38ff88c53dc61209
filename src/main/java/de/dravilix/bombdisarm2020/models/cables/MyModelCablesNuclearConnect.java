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
 * Connector cables for the nuclear casing, drawn either in front or behind.
 */
public class MyModelCablesNuclearConnect extends MyModel {

    /**
     * Looks up Cable0 and Cable1 only.
     */
    private Material mMaterialCable[] = new Material[] { null, null };
    private boolean mFront = true;

    public MyModelCablesNuclearConnect(AssetManager assetManager, GameState props, GameSettings settings, Vector3 position, Vector3 rotation, boolean front) {
        super(assetManager, props, settings, position, rotation);

        // Only selects between the front and back mesh files.
        mFront = front;
    }

     @Override
    public String GetModelName() {
        /** Get the relative name of the model file */

        if (mFront) return "base/nuclear/cables_large_connect_front.g3db";
        else        return "base/nuclear/cables_large_connect_back.g3db";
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
        // The superclass load must finish first, since mInstance is used below.
        int retval = super.Load(textures, description, parameters);

        mClickAllowed = false;
        mSolved = true;

        /** Each cable material present in the model gets a randomly chosen
         *  entry of GameState.magicNumbers, which is counted in the game state. */
        String tube;
        // Every loaded instance adds its own counts, so loading both front and back counts both.
        for (int i=0; i<mMaterialCable.length; i++) {
            tube = "Cable"+Integer.toString(i);
            mMaterialCable[i] = mInstance.getMaterial(tube);
            // A cable missing from the mesh is skipped and draws no random value.
            if (mMaterialCable[i]!=null) {
                // The same index feeds the indicator count and the cable color.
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
