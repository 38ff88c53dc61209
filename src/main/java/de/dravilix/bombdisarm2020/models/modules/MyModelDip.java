package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.levels.MyLevel;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

/**
 * Bomb module with eight two-position switches and a confirm button. Each switch exists as two
 * separate models (off and on), and only the one matching the current state is active in the
 * level.
 */
public class MyModelDip extends MyModel {

    /** the strings for the meshs of this model **/
    private static final String[] mIntersectionMeshs  = {"Cube.018_part1"};
    private Material[] mMaterialCable = {null};        // Array to hold all cable materials of this module
    private int mCodeIndex = 0;
    private TextureAtlas mCodeIndexAtlas = null;
    private boolean mStates[] = {false,false,false,false,false,false,false,false};
    /**
     * Per switch, the texture list index of its off model [0] and on model [1]. It stays -1 until
     * Load fills it from the texture list.
     */
    private int mSwitchModelsIndex[][] = { {-1,-1},{-1,-1},{-1,-1},{-1,-1},{-1,-1},{-1,-1},{-1,-1},{-1,-1} };
    /**
     * Layout [switch][state], with state 0 for off and 1 for on. This matches mSwitchModelsIndex
     * and the mesh name table in MyModelDipSwitch.
     */
    private MyModelDipSwitch[][] mSwitchInstances = { {null,null},{null,null},{null,null},{null,null},{null,null},{null,null},{null,null},{null,null} };
    MyLevel mLevel = null;


    /** Constructor for this model class
     *
     * @param assetman references the asset manager
     * @param props GameState instance
     * @param gameSettings GameSettings instance
     * @param location location to position the instance in the level
     * @param rotation rotation to position the instance in the level
     * @param level level the switch models are added to
     */
    public MyModelDip(AssetManager assetman, GameState props, GameSettings gameSettings, Vector3 location, Vector3 rotation, MyLevel level) {
        super(assetman, props, gameSettings, location, rotation);
        mLevel = level;

        // All sixteen switch models are built here and added to the level before Load runs. Load
        // later finds their indices by scanning the texture list for the switch class name.
        for(int i=0;i< mSwitchInstances.length;i++)
            for(int j=0;j<mSwitchInstances[i].length;j++) {
                mSwitchInstances[i][j] = new MyModelDipSwitch(mAssetMan, mProps, mSettings, mLocation, mRotation, i, j);
                mLevel.AddModel(mSwitchInstances[i][j]);
            }
    }

    //*****************************************************************************************************************
    //* PRIVATE METHODS / HELPER
    //*****************************************************************************************************************

    private void Generate() {
        // load panel
        mPanel = new Texture(Gdx.files.internal("modules/dip/panel.png"));
        mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
        // Keeps the panel aspect ratio. For example, a 512x256 texture at 0.33 of a 1200 px screen
        // width gives 396 x 198.
        mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();

        // Picks which of the two dip codes applies. The same index selects the atlas region that
        // shows the code and the expected value in mProps.serialNumbers, so both must stay in step.
        mCodeIndex = mProps.nextRandom(2);
        mCodeIndexAtlas = new TextureAtlas(Gdx.files.internal("modules/dip/codeindex.atlas"));
        mInstance.getMaterial("Material").get(TextureAttribute.class, TextureAttribute.Diffuse).set(mCodeIndexAtlas.getRegions().get(mCodeIndex));

        UpdateInteractionMeshs();
    }

    /**
     * Hides both models of every switch, then shows only the one for the current state. This
     * relies on mSwitchModelsIndex having been filled by Load first.
     */
    private void UpdateInteractionMeshs() {

        // disable all meshs
        for(int i=0;i< mSwitchModelsIndex.length;i++)
            for(int j=0;j<mSwitchModelsIndex[i].length;j++) {
                int index = mSwitchModelsIndex[i][j];
                mLevel.mInstanceIterator.setEntryEnabled(index, false);
            }

        // enable correct ones
        for(int i=0;i< mSwitchModelsIndex.length;i++ ) {
            int j = 0;
            if(mStates[i])
                j = 1;
            int index = mSwitchModelsIndex[i][j];
            mLevel.mInstanceIterator.setEntryEnabled(index, true);
        }

    }

    //*****************************************************************************************************************
    //* PUBLIC METHODS
    //*****************************************************************************************************************

    /** Check for interaction.
     * @param meshclicked the clicked interaction mesh
     * @param state required for process and data modification
     * @return 1 on wrong action, 2 on correct disarm, 0 all other
     */
    @Override
    public int Action(MyInteractionMesh meshclicked, GameState state) {
        if(mSolved)
            return 0;
        int returncode = 0;
        if(meshclicked.toString().equalsIgnoreCase(mIntersectionMeshs[0])) {
            // this is the button that could trigger disarm
            int switchstate = 0;
            // Packs the switch states into a bitmask with switch i as bit i. For example, switches
            // 0 and 3 on gives 1 + 8 = 9.
            for(int i=0;i<mStates.length;i++) {
                if(mStates[i])
                    switchstate += (1 << i);
            }
            if(switchstate == mProps.serialNumbers[mCodeIndex]) {
                // Correct disarm
                returncode = 2;
                mSolved = true;
            }
            else {
                // Wrong disarm action
                returncode = 1;
                // Every wrong press of the confirm button appends 200 to the failure causes.
                state.failureCauses.add(200);
            }
        }
        else {
            // Only the mesh of the currently visible state model is compared. The break ensures
            // one click toggles at most one switch.
            for(int i=0;i< mSwitchModelsIndex.length;i++) {
                int j = 0;
                if(mStates[i])
                    j = 1;
                if(meshclicked.toString().equalsIgnoreCase(MyModelDipSwitch.mInteractionMeshStrings[i][j])) {
                    // invert state
                    mStates[i] = !mStates[i];
                    break;
                }
            }
        }
        // Runs after every click, including the confirm button, so the visible models always match
        // mStates.
        UpdateInteractionMeshs();

        return returncode;
    }


    @Override
    public MyInteractionMesh CheckIntersection(Ray ray) {
        // The confirm button mesh on this model takes priority over the switches.
        MyInteractionMesh meshfound = super.CheckIntersection(ray);
        if(meshfound == null) {
            // Only the visible state model of each switch is tested for a hit, so a hidden model
            // can never catch the ray.
            for (int i = 0; i < mSwitchInstances.length; i++) {
                int j = 0;
                if(mStates[i])
                    j = 1;
                meshfound = mSwitchInstances[i][j].CheckIntersection(ray);
                if (meshfound != null)
                    return meshfound;
            }
        }
        return meshfound;
    }



    @Override
    public boolean GetDisarmAllowed() {
        return true;
    }


    @Override
    public boolean IsInteractionAllowed() {
        return true;
    }

    @Override
    public void TransformLED(Matrix4 mat4) { /* No single LED for this model */ }

    @Override
    public PointLight GetLED(int idx) {
        return null; /* No single LED for this model */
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

        // get the model instances for the switches
        int count = 0;
        int counti = 0;
        int countj = 0;
        // Assumes the switch entries appear in the texture list in pairs per switch, off then on,
        // in switch order. The pairs are filled in list order, with the column reset and the row
        // advanced after every second match. More than sixteen matches would overrun the array.
        while(count < texturelist.size()) {
            if(texturelist.getEntry(count).getName().equalsIgnoreCase(MyModelDipSwitch.class.getSimpleName())) {
                mSwitchModelsIndex[counti][countj] = count;
                countj++;
                if(countj > 1) {
                    countj = 0;
                    counti++;
                }
            }
            count++;
        }


        // Allow this instance to be zoomed
        mZoomAllowed = true;

        // get specific instance cable materials
        for(int i=0;i<mMaterialCable.length;i++) {
            mMaterialCable[i] = mInstance.getMaterial("Cable" + Integer.toString(i));
            if(mMaterialCable[i] != null) {
                // Picks a random cable colour and records it in the game state with count 1.
                int colorIndex = mProps.nextRandom(GameState.magicNumbers.length);
                mProps.addIndicator(colorIndex, 1);
                mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[colorIndex])));
            }
        }

        // call instance specific generation / modifications
        mProps.addVoltage(9.0f);

        // Must run after the switch indices above are filled, because Generate calls
        // UpdateInteractionMeshs.
        Generate();

        // all loading / generation finished
        mLoadingFinished = true;

        return returncode;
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



    @Override
    public String GetModelName() {
        return "modules/dip/dip.g3db";
    }



    /** Overwritten method for consistent data disposal
     * **/
    @Override
    public void dispose() {
        super.dispose();
        if (mCodeIndexAtlas != null) {
            mCodeIndexAtlas.dispose();
        }
    }

    @Override
    public void FinalInitialization() {
        // we have nothing to initialize here
    }
}
