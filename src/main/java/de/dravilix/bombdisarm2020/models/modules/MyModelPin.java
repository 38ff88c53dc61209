/*
 * Runs a three-digit keypad puzzle on a loaded 3D model. Load fetches the texture attributes of
 * the model's digit displays, keypad keys and mistake counter, opens three texture atlases, and
 * then calls Generate. Generate draws a code of three distinct digits and puts a fingerprint on
 * each key that belongs to it. Action routes each touched mesh by name to a digit entry, a reset
 * or a check, then refreshes the displays. Entered digits sit in mEnteredDigits newest first and
 * are compared slot by slot with mCorrectDigits, so the fingerprints reveal which digits are used
 * but not their order.
 */
package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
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

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class MyModelPin extends MyModel {

    /**
     * Touch targets by role: entry 0 clears the input and the last entry submits it. Entries 1 to
     * 10 are keys for digits 0 to 9, so "Mesh.004_part1" at index 4 enters digit 3.
     */
    private static final String [] mIntersectionMeshs = {
        "Mesh.012_part1",
        "Mesh.001_part1",
        "Mesh.002_part1",
        "Mesh.003_part1",
        "Mesh.004_part1",
        "Mesh.005_part1",
        "Mesh.006_part1",
        "Mesh.007_part1",
        "Mesh.008_part1",
        "Mesh.009_part1",
        "Mesh.010_part1",
        "Mesh.011_part1"
    };



    // Materials
    private Material[] mMaterialCable = new Material[] {null};
    /**
     * Created in Load and disposed in dispose. Regions are looked up by index: mNumbers by digit 0
     * to 9, mFingerprints by key digit, and mCounter by mistake count 0 to 6.
     */
    private TextureAtlas mNumbers = null;
    private TextureAtlas mFingerprints = null;
    private TextureAtlas mCounter = null;
    /**
     * Diffuse texture attribute of the model's Counter material; changing its region in place
     * changes what the counter shows.
     */
    private TextureAttribute mCounterMaterial = null;

    /**
     * One attribute per display slot, with slot 0 showing the newest digit; filled from materials
     * Letter0 to Letter2 in Load.
     */
    private TextureAttribute[] mDigitsMaterials = new TextureAttribute[] {null, null, null};
    /**
     * Filled from materials Keypad0 to Keypad9 and indexed by the digit each key enters; Generate
     * puts fingerprint regions on the three keys of the code.
     */
    private TextureAttribute[] mKeysMaterials = new TextureAttribute[] {null, null, null, null, null, null, null, null, null, null};

    // internal properties

    private int [] mEnteredDigits = new int[] {0, 0, 0};
    /**
     * Wrong submissions since the last sixth-mistake reset, kept between 0 and 6 and mirrored on
     * the counter display.
     */
    private int mNrLocalMistrails = 0;


    // generated code
    private int [] mCorrectDigits = new int[] {0, 0, 0};





    /**
     * Only forwards to MyModel; materials and the code are set up later in Load.
     */
    public MyModelPin(AssetManager assetMan, GameState gameState, GameSettings currentSettings,
                         Vector3 Position,Vector3 Rotation) {
        super(assetMan, gameState, currentSettings, Position, Rotation);
    }

    /**
     * Shifts the input one slot toward the end, dropping the oldest digit, and writes the new one
     * at slot 0. From {0,0,0}, pressing 3, 5, 7 gives {3,0,0}, then {5,3,0}, then {7,5,3}.
     */
    private void AddDigit (int Digit) {
        // Runs from the end backwards so each slot is copied before it is overwritten.
        for (int index = mEnteredDigits.length - 1; index > 0; index -= 1) {
            mEnteredDigits[index] = mEnteredDigits[index - 1];
        }

        mEnteredDigits[0] = Digit;
    }

    private boolean CheckDigitsValue (int value) {

        String temp = String.format(Locale.ROOT, "%08d", value);

        boolean leading = true;
        for (int index = mEnteredDigits.length - 1; index >= 0; index -= 1) {
            int number = Integer.parseInt (
                    temp.substring(mEnteredDigits.length - 1 - index, mEnteredDigits.length - 1 - index + 1));

            if (number == 0) {
                if (leading) {
                    if (mEnteredDigits[index] == number || mEnteredDigits[index] == 10) {
                        continue;
                    }
                    else {
                        return false;
                    }

                }
                else {
                    if (mEnteredDigits[index] == number) {
                        continue;
                    }
                    else {
                        return false;
                    }
                }
            }
            else {
                leading = false;

                if (mEnteredDigits[index] == number) {
                    continue;
                }
                else {
                    return false;
                }
            }
        }

        return true;

    }

    /**
     * Must run after Load has filled the digit and key attributes and opened the atlases, since it
     * writes into them.
     */
    private void Generate() {

        mPanel = new Texture(Gdx.files.internal("modules/pin/panel.png"));
        mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The panel is a third of the screen width, and its height keeps the image's aspect ratio.
        // A 1920 pixel wide screen and a 512 by 256 panel give 633.6 by 316.8.
        mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
        mPanelDrawHeight = mPanelDrawWidth * (float)mPanel.getHeight() / (float)mPanel.getWidth();


        // set properties and materials
        ResetDigits();
        ShowDigits();

        // generate the correct code
        ArrayList<Integer> digits = new ArrayList<Integer>(10);

        // Pool of candidate digits. Each draw removes its pick, so the three code digits are
        // always distinct, and the all-zero input left by a reset can never match the code.
        for (int index = 0; index < 10; index += 1) {
            digits.add(index);
        }

        Random rnd = new Random();

        for (int index = 0; index < mCorrectDigits.length; index += 1) {
            // Drawing over the current pool size keeps the index in range as the pool shrinks from
            // 10 to 8.
            int digitindex = rnd.nextInt(digits.size());
            mCorrectDigits[index] = digits.get(digitindex);

            // get fingerprint
            mKeysMaterials[mCorrectDigits[index]].set(mFingerprints.getRegions().get(mCorrectDigits[index]));

            // With an int argument, remove works by position rather than by value, so it takes out
            // exactly the entry just drawn.
            digits.remove(digitindex);
        }
    }

    /**
     * Clears the input to all zeros; the displays change only when ShowDigits runs afterwards.
     */
    private void ResetDigits() {

        for (int index = 0; index < mEnteredDigits.length; index += 1) {
            mEnteredDigits[index] = 0;
        }

    }

    /**
     * Number selects the counter region directly, so the counter atlas needs at least seven
     * regions for counts 0 to 6.
     */
    private void SetMistrailCounter (int Number) {
        mCounterMaterial.set(mCounter.getRegions().get(Number));
    }

    /**
     * Shows each slot's digit by choosing that digit's region from the numbers atlas.
     */
    private void ShowDigits() {

        for (int index = 0; index < mEnteredDigits.length; index += 1) {
            mDigitsMaterials[index].set(mNumbers.getRegions().get(mEnteredDigits[index]));
        }
    }



    /**
     * Returns 2 when the code is solved, 1 on the sixth wrong code and 0 otherwise. Once solved,
     * every touch is ignored.
     */
    @Override
    public int Action (MyInteractionMesh Mesh, GameState gameState) {
        if (mSolved) {
            return 0;
        }

        int retvalue = 0;

        // Meshes are told apart by their toString, compared without regard to case against the
        // names table.
        if (Mesh.toString().equalsIgnoreCase(mIntersectionMeshs[0])) {
            // reset all Digits
            ResetDigits();
        }
        else if (Mesh.toString().equalsIgnoreCase(mIntersectionMeshs[mIntersectionMeshs.length - 1])) {
            // check digits
            int nr1 = mEnteredDigits[0];
            int nr2 = mEnteredDigits[1];
            int nr3 = mEnteredDigits[2];

            // Slot 0 holds the newest press, so the digit in mCorrectDigits[0] has to be pressed
            // last. A code {7,5,3} is entered as 3, 5, 7.
            if (nr1 == mCorrectDigits[0] &&
                nr2 == mCorrectDigits[1] &&
                nr3 == mCorrectDigits[2] ) {

                // success
                mSolved = true;
                retvalue = 2;
            }
            else {
                // count the fails
                SetMistrailCounter(++mNrLocalMistrails);

                // On the sixth wrong code, returns 1 and records 800 in failureCauses. It then
                // restarts the count, but the counter display keeps showing frame 6 until the next
                // failure sets it to 1.
                if (mNrLocalMistrails >= 6) {
                    // six mistrails
                    retvalue = 1;
                    gameState.failureCauses.add(800);

                    mNrLocalMistrails = 0;
                }

                // Every wrong submission clears the input, whether or not it triggered a failure.
                ResetDigits();
            }
        }
        else {
            // Skips the reset and check entries, so index 1 maps to digit 0 and index 10 to digit
            // 9.
            for (int index = 1; index < mIntersectionMeshs.length - 1; index += 1) {
                if (Mesh.toString().equalsIgnoreCase(mIntersectionMeshs[index])) {
                    AddDigit(index - 1);
                }
            }
        }

        // Runs after every branch so resets and new digits appear at once.
        ShowDigits();

        return retvalue;
    }

    @Override
    public String GetDescription() {
        return "";
    }

    @Override
    public Texture GetNotepad() {
        return null;
    }

    /**
     * Adds no timed behaviour beyond MyModel's update and always reports 0.
     */
    @Override
    public int Update (long nowMillis, GameState gameState) {
        super.Update(nowMillis, gameState);

        return 0;
    }

    @Override
    public PointLight GetLED(int LEDIndex) {
        return null;
    }

    @Override
    public void TransformLED (Matrix4 transform) {}

    /**
     * super.Load runs first because the material lookups below read mInstance. Generate comes last
     * because it needs the atlases and attributes fetched here, and mLoadingFinished is set only
     * after it.
     */
    @Override
    public int Load(InstanceList TexList, Array<Model> Assets, Environment environment) {
        int retvalue = super.Load(TexList, Assets, environment);

        CreateInteractionMeshs(mIntersectionMeshs);
        mZoomAllowed = true;

        // get the materials
        mNumbers = new TextureAtlas(Gdx.files.internal("modules/pin/numbers.atlas"));
        mFingerprints = new TextureAtlas(Gdx.files.internal("modules/pin/fingerprints.atlas"));
        mCounter = new TextureAtlas(Gdx.files.internal("modules/pin/counter.atlas"));

        for (int index = 0; index < mDigitsMaterials.length; index += 1) {
            // Keeps the Diffuse TextureAttribute itself, so later set calls change the material in
            // place.
            mDigitsMaterials[index] = mInstance.getMaterial("Letter" + Integer.toString(index)).get(TextureAttribute.class, TextureAttribute.Diffuse);
        }

        for (int index = 0; index < mKeysMaterials.length; index += 1) {
            mKeysMaterials[index] = mInstance.getMaterial("Keypad" + Integer.toString(index)).get(TextureAttribute.class, TextureAttribute.Diffuse);
        }

        mCounterMaterial = mInstance.getMaterial("Counter").get(TextureAttribute.class, TextureAttribute.Diffuse);
        SetMistrailCounter(0);


        // Only Cable0 is looked up. When the model has it, a random entry of
        // GameState.magicNumbers colours it, and the same index is registered through
        // addIndicator.
        for (int loop = 0; loop < mMaterialCable.length; loop += 1) {
            mMaterialCable[loop] = mInstance.getMaterial("Cable" + Integer.toString(loop));


            if (mMaterialCable[loop] != null) {
                int colorIndex = mProps.nextRandom(GameState.magicNumbers.length);
                mProps.addIndicator(colorIndex, 1);

                mMaterialCable[loop].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[colorIndex])));
            }
        }

        mProps.addVoltage(1.5f);


        Generate();

        mLoadingFinished = true;
        return retvalue;
    }

    @Override
    public boolean GetDisarmAllowed() {
        return true;
    }

    @Override
    public String GetModelName() {
        return "modules/pin/pin.g3db";
    }

    @Override
    public void MeshTouchDown (MyInteractionMesh Mesh) { }
    @Override
    public void MeshTouchUp (MyInteractionMesh Mesh) { }

    @Override
    public void FinalInitialization() {}


    /**
     * Releases the three atlases created in Load after the base class cleanup.
     */
    @Override
    public void dispose() {
        super.dispose();

        mNumbers.dispose();
        mFingerprints.dispose();
        mCounter.dispose();
    }




}
