package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

public class MyModelBattery extends MyModel {
    private final static String  mButtonOk = "Cube.005_part1";

    private final static String[] mButtonsUp = new String[]{"Cube.048_part1",
            "Cube.006_part1",
            "Cube.007_part1"};

    private final static String[] mButtonsDown = new String[]{"Cube.019_part1",
            "Cube.018_part1",
            "Cube.017_part1"};


    /**
     * Down and up buttons in pairs for each digit, followed by OK. Each name must match a mesh
     * part in battery.g3db.
     */
    private final static String[] mIntersectionMeshs = new String[]{mButtonsDown[0], mButtonsUp[0],
                                                                    mButtonsDown[1], mButtonsUp[1],
                                                                    mButtonsDown[2], mButtonsUp[2],
                                                                    mButtonOk};

    private TextureAtlas      mDigitTextures      = null;
    private TextureAttribute[]    mDigitAttributes    = new TextureAttribute[] {null, null, null};
    private int[]  mDigits             = new int[]{0, 0, 0};

    /**-----------------------------------------------------------
     * Constructor
     */
    public MyModelBattery(AssetManager aFileloader, GameState aState, GameSettings aSettings, Vector3 aPos, Vector3 aOrientation) {
        super(aFileloader, aState, aSettings, aPos, aOrientation);
    }

    /**-----------------------------------------------------------
     * Returns the concrete filename of the model to be loaded.
     * @return Filename to be loaded.
     */
    @Override
    public String GetModelName() {return "modules/battery/battery.g3db";}

    /**-----------------------------------------------------------
     * Returns the description.
     * @return Description of the model
     */
    @Override
    public String GetDescription() {return "";}

    private void Generate()
    {
        mPanel          = new Texture(Gdx.files.internal("modules/battery/panel.png"));
        mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
        // Keeps the panel's aspect ratio at one third of the screen width. For example, on a 1200
        // px screen, a 300×150 image is drawn 396×198.
        mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight()/mPanel.getWidth();

        UpdateDisplay();
    }

    private void UpdateDisplay()
    {
        int i;

        for (i=0; i<mDigitAttributes.length; i++) {
            // Each digit is used directly as an atlas region index, so digits.atlas must hold
            // regions 0 to 9 in order.
            mDigitAttributes[i].set(mDigitTextures.getRegions().get(mDigits[i]));
        }
    }

    /**-----------------------------------------------------------
     * Called to load, init and transform the assets of the module.
     *
     * @param aTextures   Textures list.
     * @param aModels     Models list.
     * @param aParameters Passed on to the base model.
     */
    @Override
    public int Load(InstanceList aTextures, Array<Model> aModels, Environment aParameters) {
        int retval = super.Load(aTextures, aModels, aParameters);

        super.CreateInteractionMeshs(mIntersectionMeshs);

        mZoomAllowed = true;


        mDigitTextures      = new TextureAtlas(Gdx.files.internal("modules/battery/digits.atlas"));
        // The nodes are named Digit0 to Digit2, one for each entry in mDigits.
        for (int i=0; i<mDigitAttributes.length; i++) {

            mDigitAttributes[i] = mInstance.getMaterial("Digit" + Integer.toString(i)).get(TextureAttribute.class, TextureAttribute.Diffuse);
        }


        // Adds this battery's 3.0 to the shared voltage that the OK check compares against.
        mProps.addVoltage(3.0f);


        Generate();


        mLoadingFinished = true;
        
        return(retval);
    }

    /**-----------------------------------------------------------
     * Called for the final initialization of the model.
     *
     */
    @Override
    public void FinalInitialization() {
    }

    /**-----------------------------------------------------------
     * Called to update the model when it is rendered.
     *
     * @param aDeltaMilliseconds        Time passed since the last call.
     * @param aState                    Gamestate
     * @return                          0=Not solved;
     *                                  1=Wrong solution;
     *                                  2=Solved
     */
    @Override
    public int Update(long aDeltaMilliseconds, 	GameState aState) {
        super.Update(aDeltaMilliseconds, aState);
        return(0);
    }

    /**-----------------------------------------------------------
     * Returns a LED attribute for transformation of the position.
     *
     * @return LED Object.
     */
    @Override
    public PointLight GetLED(int aIndex) {return(null);}

    /**-----------------------------------------------------------
     * Transforms the LED.
     *
     * @param aMatrix Matrix to transform the LED.
     */
    @Override
    public void TransformLED(Matrix4 aMatrix) {
    }

    /**-----------------------------------------------------------
     *  Returns whether disarming is allowed.
     *
     *  @return                         true if in a state where
     *                                  disarming can be done.
     */
    @Override
    public boolean GetDisarmAllowed() {return(true);}

    /**-----------------------------------------------------------
     *  Returns the display  texture of the mModule.
     *
     *  @return                         Texture or null, if not existent.
     */
    @Override
    public Texture GetNotepad() {
        return (null);
    }

    /**-----------------------------------------------------------
     *  Called with the touched mesh.
     *
     *  @param aMesh                    Touched mesh.
     */
    @Override
    public int Action(MyInteractionMesh aMesh, GameState aState) {
        int retval = 0;

        // Once solved, touches no longer change the digits or the result.
        if (mSolved)
            return(0);

        if (aMesh.toString().equalsIgnoreCase(mButtonOk)) {
            float               mPropsValue;
            float               mEnteredValue;

            mPropsValue   = mProps.getVoltage();
            // mDigits[0] is tenths, [1] is units and [2] is tens. For example, digits {5,2,1}
            // enter 12.5 volts.
            mEnteredValue = 10.0f * mDigits[2] + 1.0f * mDigits[1] + 0.1f * mDigits[0];

            // The tolerance absorbs float rounding, since 0.1f times a digit is not exact. A
            // difference of 0.01 or more counts as wrong.
            if (Math.abs(mEnteredValue-mPropsValue) < 0.01f) {
                mSolved = true;
                retval  = 2;
            } else {
                // A wrong answer records code 100 in the failure causes and returns 1.
                aState.failureCauses.add(100);
                retval = 1;
            }
        } else {
            int i;
            // Digits wrap around in both directions, so down from 0 gives 9 and up from 9 gives 0,
            // keeping every index inside the 0–9 atlas range.
            for (i=0; i<mButtonsDown.length; i++) {
                if (aMesh.toString().equalsIgnoreCase(mButtonsDown[i])) {
                    mDigits[i]--;
                    if (mDigits[i] < 0)
                        mDigits[i] = 9;
                } else if (aMesh.toString().equalsIgnoreCase(mButtonsUp[i])) {
                    mDigits[i]++;
                    if (mDigits[i] > 9)
                        mDigits[i] = 0;
                }
            }
        }
        // The display is refreshed after any touch, including the OK press and meshes that match
        // no button.
        UpdateDisplay();

        return(retval);
    }

    /**-----------------------------------------------------------
     * Called when a surface of the model is touched.
     *
     * @param aMesh Touched surface.
     */
    @Override
    public void MeshTouchDown(MyInteractionMesh aMesh) {
    }

    /**-----------------------------------------------------------
     * Called when touching a surface of the model is finished.
     *
     * @param aMesh Touched surface.
     */
    @Override
    public void MeshTouchUp(MyInteractionMesh aMesh) {
    }

    /**-----------------------------------------------------------
     * Dispose the model and all created assets.
     */
    @Override
    public void dispose() {
        super.dispose();

        mDigitTextures.dispose();
    }
}
