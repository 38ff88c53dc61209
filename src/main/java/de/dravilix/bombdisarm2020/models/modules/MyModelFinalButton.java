package de.dravilix.bombdisarm2020.models.modules;

import c.a.a.g;
import c.a.a.o.e;
import c.a.a.r.o;
import c.a.a.r.u.c_2;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.utils.a_2;

import de.dravilix.bombdisarm2020.assets.TextureList;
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
    public MyModelFinalButton(e assetman, GameState props, GameSettings gameSettings, k location, k rotation) {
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
    public o GetNotepad() {return null;}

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
    public int Load(TextureList texturelist, a_2<c.a.a.r.u.e> assetlist, c_2 level) {
        // let parent do the ground work
        int returncode = super.Load(texturelist, assetlist, level);

        // Add interaction meshs
        super.CreateInteractionMeshs(mIntersectionMeshs);

        // Allow this instance to be zoomed
        mZoomAllowed = true;

        mPanel = new o(g.e.internal("modules/finalbutton/panel.png"));
        mPanel.a(o.b_2.Linear, o.b_2.Linear);
        mPanelDrawWidth = g.b.getWidth() * 0.33f;
        mPanelDrawHeight = mPanelDrawWidth * mPanel.s() / mPanel.r();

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
    public c.a.a.r.u.l.e GetLED(int idx) {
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
