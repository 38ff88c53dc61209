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
 * Cable set for the C4 casing; the size argument is stored but one mesh is used for all sizes.
 */
public class MyModelCablesC4 extends MyModel {

    /**
     * Size constants for callers; they do not change which file GetModelName returns.
     */
    public static final int MODEL_SMALL = 0;
    public static final int MODEL_NORMAL = 1;
    public static final int MODEL_LARGE = 2;

    private int mSize = 0;

    /**
     * Only Cable0 and Cable1 are looked up in the mesh.
     */
    private Material mMaterialCable[] = new Material[] { null, null };

    public MyModelCablesC4(AssetManager assetManager, GameState props, GameSettings settings, int size) {
        super(assetManager, props, settings, new Vector3(0.0F, 0.0F, 0.0F), new Vector3(0.0F, 0.0F, 0.0F));

        mSize = size;
    }

    @Override
    public String GetModelName() {
        /** Get the relative name of the model file */

        /** Single size for the cables */
        return "base/c4/cables_normal.g3db";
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
        // The superclass load must come first, since mInstance is used below.
        int retval = super.Load(textures, description, parameters);

        mClickAllowed = false;
        mSolved = true;

        /** Each cable material present in the model gets a randomly chosen
         *  entry of GameState.magicNumbers, which is counted in the game state. */
        String tube;
        // One random draw and one indicator increment for each cable found, in index order, which
        // fixes the sequence of random values used.
        for (int i=0; i<mMaterialCable.length; i++) {
            tube = "Cable"+Integer.toString(i);
            mMaterialCable[i] = mInstance.getMaterial(tube);
            // A missing cable leaves its slot null and draws nothing.
            if (mMaterialCable[i]!=null) {
                // This index selects both the counter and the color, so they always match.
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
