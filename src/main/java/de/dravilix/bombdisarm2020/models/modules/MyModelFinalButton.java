package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

/**
 * Module that is disarmed by a single press of its button, with no wrong action possible.
 */
public class MyModelFinalButton extends MyModel {

    /** the strings for the meshs of this model **/
    private static final String[] mIntersectionMeshs  = {"Button_part1"};


    /** Constructor for this model class
     *
     * @param assetman references the asset manager
     * @param props GameState instance
     * @param gameSettings GameSettings instance
     * @param location location to position the instance in the level
     * @param rotation rotation to position the instance in the level
     */
    public MyModelFinalButton(AssetManager assetman, GameState props, GameSettings gameSettings, Vector3 location, Vector3 rotation) {
        super(assetman, props, gameSettings, location, rotation);
        // No action
    }


    //*****************************************************************************************************************
    //* PUBLIC METHODS
    //*****************************************************************************************************************

    /** Check for interaction.
     * @param meshclicked the clicked interaction mesh
     * @param state required for process and data modification
     * @return 2 on correct disarm, 0 all other
     */
    @Override
    public int Action(MyInteractionMesh meshclicked, GameState state) {
        // A solved button ignores further presses, so the disarm code 2 is returned only once.
        if(mSolved)
            return 0;

        int returncode = 0;
        if(meshclicked.toString().equalsIgnoreCase(mIntersectionMeshs[0])) {
            // pressing the button disarms the module
                returncode = 2;
                mSolved = true;
        }
        return returncode;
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



    /**
     * Load assets that takes place in the asset manager for this model
     *
     * @param texturelist list of level entries
     */
    @Override
    public int Load(InstanceList texturelist, Array<Model> assetlist, Environment environment) {
        // let parent do the ground work
        int returncode = super.Load(texturelist, assetlist, environment);

        // Add interaction meshs
        super.CreateInteractionMeshs(mIntersectionMeshs);

        // Allow this instance to be zoomed
        mZoomAllowed = true;

        mPanel = new Texture(Gdx.files.internal("modules/finalbutton/panel.png"));
        mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
        mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();

        // all loading / generation finished
        mLoadingFinished = true;

        return returncode;
    }


    @Override
    public String GetModelName() {
        return "modules/finalbutton/button.g3db";
    }

    @Override
    public void TransformLED(Matrix4 mat4) {
        // NO SINGLE LED for this model
    }

    @Override
    public PointLight GetLED(int idx) {
            return null;
    }

    /** Nothing to be done here on touch
     *
     * @param meshclicked mesh to check for click actions
     */
    @Override
    public void MeshTouchDown(MyInteractionMesh meshclicked) {

    }


    /** Nothing to be done here on touch
     *
     * @param meshclicked mesh to check for click actions
     */
    @Override
    public void MeshTouchUp(MyInteractionMesh meshclicked) {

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
