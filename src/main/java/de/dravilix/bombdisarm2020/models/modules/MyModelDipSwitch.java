package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.List;
import java.util.Locale;

/**
 * One fixed position (off or on) of a single dip switch. It is never clicked directly; MyModelDip
 * reads its meshes and toggles which position is shown.
 */
public class MyModelDipSwitch extends MyModel {

    /** the strings for the meshs of this model **/
    public final static String[][] mInteractionMeshStrings =
            { {"Cube.002_part1","Cube.009_part1"},{"Cube.014_part1","Cube.015_part1"},{"Cube.017_part1","Cube.016_part1"},{"Cube.001_part1","Cube.004_part1"},
                    {"Cube.006_part1","Cube.005_part1"},{"Cube.007_part1","Cube.008_part1"},{"Cube.011_part1","Cube.010_part1"},{"Cube.012_part1","Cube.013_part1"} };
    private int     mSwitchIndex = -1;
    private int     mStateIndex = 0;
    private List<MyInteractionMesh> mInteractionMeshList = null;

    /** Constructor for this model class
     *
     * @param assetman references the asset manager
     * @param props GameState instance
     * @param gameSettings GameSettings instance
     * @param location location to position the instance in the level
     * @param rotation rotation to position the instance in the level
     * @param switchindex index of the switch
     * @param stateindex state of the switch this model shows (0: off, otherwise on)
     */
    public MyModelDipSwitch(AssetManager assetman, GameState props, GameSettings gameSettings, Vector3 location, Vector3 rotation, int switchindex, int stateindex) {
        super(assetman, props, gameSettings, location, rotation);
        mSwitchIndex = switchindex;
        mStateIndex = stateindex;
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

    @Override
    public boolean IsSolved() {
        // It always reports solved, so a switch never blocks completion of the level.
        return true;
    }

    /** returns module specific description
     * @return empty string
     */
    @Override
    public String GetDescription() { return ""; }

    @Override
    public String GetModelName() {
        String statestring = "off";
        if(mStateIndex > 0)
            statestring = "on";
        // For example, switch 3 in the on state loads "modules/dip/switch_0_3_on.g3db".
        // Locale.ROOT keeps the digits in ASCII whatever the device locale.
        return String.format(Locale.ROOT,"modules/dip/switch_0_%d_%s.g3db", mSwitchIndex, statestring);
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


        // Clicks and zoom are handled by the parent MyModelDip, not by this model.
        mClickAllowed = false;
        mZoomAllowed = false;
        mLoadingFinished = true;

        // Add interaction meshs
        mInteractionMeshList = super.CreateInteractionMeshs(mInteractionMeshStrings[mSwitchIndex]);

        return returncode;
    }


    /** Nothing to be done here, because a switch model can't be operated directly
     *
     * @param meshclicked mesh to check for click actions
     */
    @Override
    public void MeshTouchDown(MyInteractionMesh meshclicked) {
        // nothing to do here
    }


    /** Nothing to be done here, because a switch model can't be operated directly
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
        super.Update(gametime, props);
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
