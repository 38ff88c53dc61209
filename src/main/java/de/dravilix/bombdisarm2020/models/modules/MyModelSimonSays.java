/*
 * Runs a colour-memory puzzle with four buttons on a loaded 3D model. Generate draws a random
 * colour sequence of 5, 6 or 7 steps depending on the variant and expands it into a light-control
 * list. Update plays the first mColorSequenceMax colours, pauses and repeats, while Action records
 * the player's presses and checks them against the sequence. The shared mode field moves between
 * play, wait and record: a press switches to record, a correct round adds one colour and waits,
 * and three seconds without a press returns to play. Matching the full sequence solves the module.
 */
package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.ArrayList;
import java.util.Random;

public class MyModelSimonSays extends MyModel {

    /**
     * The four touchable buttons. A press on entry n is recorded as input n + 1, to match the
     * 1-based colour values in mColorSequence.
     */
    private static final String [] mIntersectionMeshs = {
            "Cylinder.001_part1",
            "Cylinder.002_part1",
            "Cylinder.003_part1",
            "Cylinder.012_part1"
    };

    /**
     * Holds only Cable0, which Load colours from GameState.magicNumbers when the model has it.
     */
    private Material[] mMaterialCable = new Material[] {null};

    /**
     * Starts in play with mLastMillis at 0, so the first step plays as soon as currentTimeMillis
     * passes 250.
     */
    private int mMode = MODE_PLAY;
    private static final int MODE_PLAY = 0;
    private static final int MODE_WAIT = 1;
    private static final int MODE_RECORD = 2;
    /**
     * After each press, record mode lasts this many milliseconds before Update drops the input and
     * replays.
     */
    private static final long RECORD_DELAY_TIME = 3000;

    /**
     * Pause in wait mode before a replay, and step length during playback, both in milliseconds.
     */
    private static final long MODE_WAIT_FREQUENCY = 2000;
    private static final long MODE_PLAY_FREQUENCY = 250;

    /**
     * RGBA8888 values per button index 0 to 3, passed to the libGDX Color constructor; mColorOff
     * holds a dim version of each.
     */
    private int[] mColorOn = new int[] {
            0xFF0000FF,
            0x0000FFFF,
            0xFFFF00FF,
            0x00FF00FF
    };

    private int[] mColorOff = new int[] {
            0x200000FF,
            0x000020FF,
            0x202000FF,
            0x002000FF
    };

    private static final int COLOR_RED = 0;
    private static final int COLOR_BLUE = 1;
    private static final int COLOR_GREEN = 3;
    private static final int COLOR_YELLOW = 2;

    /**
     * Holds values 1 to 4, each naming a button. mColorSequenceMax is how many of them the current
     * round plays and expects, and it grows from 1 to the full length.
     */
    private int [] mColorSequence = null;
    private int    mColorSequenceMax = 1;
    /**
     * Next step of mControlSequence to play; reset to 0 whenever a playback ends or is cut off by
     * a press or a timeout.
     */
    private int    mControlSequenceIndex = 0;

    /**
     * Three steps per colour: value c twice to light button c - 1, then -c to dim it again.
     */
    private int [] mControlSequence = null;

    /**
     * mLastMillis is when the last playback step or mode change happened; mRecordEndMillis is when
     * an idle recording is abandoned.
     */
    private long mLastMillis = 0;
    private long mRecordEndMillis = 0;
    private ArrayList<Integer> mRecordSequence = new ArrayList<Integer>();


    private Material[] mMaterialButton = new Material[] {null, null, null, null};


    @Override
    public void FinalInitialization() {
    }


    public MyModelSimonSays(AssetManager filehandler,
                          GameState gameState, GameSettings currentSettings,Vector3 Position,Vector3 Rotation) {
        super(filehandler, gameState, currentSettings, Position, Rotation);


    }

    /**
     * Must run after Load has fetched the button materials, since SwitchLights writes into them.
     */
    private void Generate() {

        mPanel = new Texture(Gdx.files.internal("modules/simonsays/panel.png"));
        mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
        mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();


        int lightscount = 0;

        // Variant 0 gives 5 colours, 2 gives 7 and any other value gives 6.
        switch (mSettings.variant) {
            case 2: {
                lightscount = 7;
                break;
            }

            case 0: {
                lightscount = 5;
                break;
            }

            default:
                lightscount = 6;
        }

        Random rnd = new Random();

        mColorSequence = new int[lightscount];
        // Colours {3, 1}, for example, give the control list {3, 3, -3, 1, 1, -1}. At 250 ms a
        // step, each colour stays lit for two steps and goes dark on the third.
        mControlSequence = new int[lightscount * 3];
        int ctrlindex = 0;

        // each color is played as on, on, off
        for (int i = 0; i < mColorSequence.length; i += 1, ctrlindex += 3) {
            // Adding 1 keeps values in 1 to 4 and never 0, so the sign in mControlSequence can
            // tell on from off.
            mColorSequence[i] = 1 + rnd.nextInt(4);
            mControlSequence[ctrlindex] =  mColorSequence[i];
            mControlSequence[ctrlindex + 1] =  mColorSequence[i];
            mControlSequence[ctrlindex + 2] =  -mColorSequence[i];
        }

        SwitchLights(mColorOff);
        UpdateDisplay();
    }

    /**
     * Sets all four buttons from the given colour table, so all four materials must already be
     * loaded.
     */
    private void SwitchLights(final int[] ColorArray) {

        for (int loop = 0; loop < 4; loop += 1) {
            mMaterialButton[loop].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(ColorArray[loop])));
        }
    }

    private void UpdateDisplay() {}

    /**
     * Returns 1 on a wrong press, 2 when the last round is completed and 0 otherwise. Touches on
     * any other mesh leave input at 0 and change nothing but the display call.
     */
    @Override
    public int Action(MyInteractionMesh Mesh, GameState gameState) {
        if (mSolved) {
            return 0;
        }

        int retvalue = 0;
        int input = 0;
        boolean failure = false;

        for (int loop = 0; loop < mIntersectionMeshs.length; loop += 1) {
            if (Mesh.toString().equalsIgnoreCase(mIntersectionMeshs[loop])) {
                input = loop + 1;
                break;
            }
        }

        if (input > 0) {

            // The first press during playback or waiting stops the demo and starts a fresh
            // recording. mControlSequenceIndex is reset here too, so the next playback starts at
            // the first color.
            if (mMode == MODE_PLAY || mMode == MODE_WAIT) {
                // clear the play record
                mMode = MODE_RECORD;
                mControlSequenceIndex = 0;

                SwitchLights(mColorOff);

                mRecordSequence.clear();
            }

            // Every press pushes the timeout three seconds past the current time, so record mode
            // lasts until the player stops pressing.
            mRecordEndMillis = gameState.currentTimeMillis + RECORD_DELAY_TIME;

            // do the action
            mRecordSequence.add(input);

            // compare the recorded input with the sequence so far
            if (mRecordSequence.size() <= mColorSequenceMax) {

                // Checks the presses so far against the start of the sequence, so a mistake is
                // caught before the round is complete. Inside this branch the size never exceeds
                // mColorSequenceMax, so loop ends up equal to the number of presses.
                int loop = mColorSequenceMax;

                if (loop > mRecordSequence.size()) {
                    loop = mRecordSequence.size();
                }

                for (int counter = 0; counter < loop; counter += 1) {

                    if (mColorSequence[counter] != mRecordSequence.get(counter)) {
                        failure = true;
                        break;
                    }
                }
            }
            else {
                // More presses than the round expects count as a failure.
                failure = true;
            }

            // The wrong entry stays in mRecordSequence, so each further press before the timeout
            // fails again until Update clears the recording.
            if (failure) {
                retvalue = 1;
                gameState.failureCauses.add(900);
            }
            else {
                // did we finish the cycle ?
                if (mRecordSequence.size() == mColorSequenceMax) {
                    if (mColorSequenceMax == mColorSequence.length) {
                        // success
                        retvalue = 2;
                        mSolved = true;
                    }
                    else {
                        // next color sequence
                        mColorSequenceMax += 1;
                        mMode = MODE_WAIT;

                        // Restarts the wait timer so the next playback begins two seconds after
                        // this press, from the first colour because the index was reset when
                        // recording began.
                        mLastMillis = gameState.currentTimeMillis;

                        mRecordSequence.clear();
                    }
                }



            }

        }

        UpdateDisplay();

        return retvalue;
    }



    @Override
    public PointLight GetLED(int LEDIndex) {
        return null;
    }

    @Override
    public void TransformLED (Matrix4 transform) {}

    @Override
    public String GetDescription() {
        return "";
    }

    /**
     * Advances playback and the mode timers from gameState.currentTimeMillis. It always returns 0
     * and does nothing past the super call once solved.
     */
    @Override
    public int Update (long fractionOffset, GameState gameState) {
        super.Update(fractionOffset, gameState);

        if (mSolved) {
            return 0;
        }

        // check millis and times
        long millis = gameState.currentTimeMillis;
        long delta = millis - mLastMillis;

        switch (mMode) {

            case MODE_PLAY: {

                // One step per 250 ms. mLastMillis is updated after each step, so every step is
                // timed from the previous one.
                if(delta > MODE_PLAY_FREQUENCY) {
                    // next sequence
                    int color = mControlSequence[mControlSequenceIndex];

                    // Positive entries light their button, and negative ones return it to its dim
                    // colour.
                    if (color > 0) {
                        mMaterialButton[color - 1].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(mColorOn[color - 1])));
                    }
                    else {
                        mMaterialButton[-color - 1].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(mColorOff[-color - 1])));
                    }

                    mControlSequenceIndex += 1;

                    // Only the steps for the current round are played, three per colour; with
                    // mColorSequenceMax at 2 that is steps 0 to 5.
                    if (mControlSequenceIndex >= mColorSequenceMax * 3) {
                        mMode = MODE_WAIT;
                        mControlSequenceIndex = 0;
                    }

                    mLastMillis = gameState.currentTimeMillis;
                }


                break;
            }

            case MODE_WAIT: {
                // show sequence after x seconds
                if(delta > MODE_WAIT_FREQUENCY) {

                    // toggle
                    mMode = MODE_PLAY;
                    // reset
                    mLastMillis = gameState.currentTimeMillis;
                }

                break;
            }

            default: {
                // After the timeout, discards the partial input and replays from the first colour.
                // Record mode has lasted at least three seconds by then, so the first step follows
                // on the next update.
                if (millis > mRecordEndMillis) {
                    mMode = MODE_PLAY;
                    mControlSequenceIndex = 0;
                    mRecordSequence.clear();
                }

                break;
            }
        }



        return 0;
    }

    /**
     * Fetches the four button materials before Generate, which sets their colours, and sets
     * mLoadingFinished only at the end.
     */
    @Override
    public int Load(InstanceList TexList, Array<Model> models, Environment environment) {
        int retvalue = super.Load(TexList, models, environment);

        // create all interaction meshs for intersecting
        CreateInteractionMeshs(mIntersectionMeshs);
        mZoomAllowed = true;

        // get the materials


        mMaterialButton[0] = mInstance.getMaterial("Button0");
        mMaterialButton[1] = mInstance.getMaterial("Button1");
        mMaterialButton[2] = mInstance.getMaterial("Button2");
        mMaterialButton[3] = mInstance.getMaterial("Button3");


        // When the model has Cable0, a random index into GameState.magicNumbers sets its colour,
        // and that index is registered through addIndicator.
        for (int loop = 0; loop < mMaterialCable.length; loop += 1) {
           mMaterialCable[loop] = mInstance.getMaterial("Cable" + Integer.toString(loop));

           if (mMaterialCable[loop] != null) {
                int magicNumberId = mProps.nextRandom(GameState.magicNumbers.length);
                mProps.addIndicator(magicNumberId, 1);

                mMaterialCable[loop].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[magicNumberId])));
            }
        }


        // Generate Content
        Generate();

        mLoadingFinished = true;

        return retvalue;
    }

    @Override
    public boolean GetDisarmAllowed() {
        return true;
    }

    @Override
    public Texture GetNotepad() {
        return null;
    }


    @Override
    public String GetModelName() {
        return "modules/simonsays/simonsays.g3db";
    }

    @Override
    public void MeshTouchDown (MyInteractionMesh Mesh) { }
    @Override
    public void MeshTouchUp (MyInteractionMesh Mesh) { }

    @Override
    public void dispose() {
        super.dispose();

    }
}
