/*
 * Runs a logic-gates puzzle module: a per-stage config file builds a list of items (cables,
 * switches, AND and OR gates, two-position knobs and detonators) whose ports carry an undefined,
 * low or high status and are linked by item and port index. Load sets up the cable colours and the
 * battery voltage, then Generate parses the config, registers every item's meshes as touch targets
 * and runs a first computation. ComputeAll resets each port to its configured start status and
 * pushes values depth-first from item 0 along the output links, after which UpdateView recolours
 * cables, switches, knobs and detonator LEDs. Action maps a touched mesh to its item, flips a
 * switch or knob, recomputes and reports explosion or solution from the detonators' states.
 */
package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyModelLogicGates extends MyModel {
    /**
     * Battery voltage per stage, read at index mStageId - 1 in Load and passed to mProps, so stage
     * ids run from 1 to 15; e.g. stage 13 adds 9 volts, and any other id throws
     * ArrayIndexOutOfBoundsException.
     */
    private float[] mBatteryVoltages = new float[]{
            1.50f, // stage 1
            1.50f, // stage 2
            3.00f, // stage 3
            1.50f, // stage 4
            1.50f, // stage 5
            1.50f, // stage 6
            3.00f, // stage 7
            3.00f, // stage 8
            1.50f, // stage 9
            3.00f, // stage 10
            3.00f, // stage 11
            6.00f, // stage 12
            9.00f, // stage 13
            1.50f, // stage 14
            3.00f, // stage 15
    };

    /**
     * The array's length fixes how many cable materials Load looks up, and its entries are filled
     * only there.
     */
    private Material[] mMaterialCable = new Material[]{
            null, // material for our cable
            null, // material for our cable
            null, // material for our cable
            null // material for our cable
    };

    /**
     * Words of the stage config grammar, compared with the lower-cased words of each line in
     * InterpreteLine; only KEYWORD_ITEM is accepted as a line's first word, and the rest name a
     * part of an item or a port property.
     */
    private static final String KEYWORD_TYPE = "type";
    private static final String KEYWORD_ITEM = "item";
    private static final String KEYWORD_IN = "in";
    private static final String KEYWORD_OUT = "out";
    /**
     * The part word for a switch's on/off state is "switch", while KEYWORD_STATUS sets a port's
     * start status.
     */
    private static final String KEYWORD_SWITCH_STATUS = "switch";
    private static final String KEYWORD_STATUS = "status";
    private static final String KEYWORD_SOLVEDSTATUS = "solvedstatus";
    private static final String KEYWORD_LEDNAME = "ledname";
    private static final String KEYWORD_LINKEDITEM = "linkeditem";
    private static final String KEYWORD_LINKEDPORT = "linkedport";
    private static final String KEYWORD_MATERIAL = "material";
    private static final String KEYWORD_MESH = "mesh";
    private static final String KEYWORD_MODEL = "model";
    private static final String KEYWORD_DETONATTION = "detonation";
    private static final String KEYWORD_POSITION = "position";

    /**
     * Shared diffuse colours that UpdateView puts on a cable's material: the first when the
     * cable's output 0 computes high, the second for any other status.
     */
    private static final Attribute mColorCurrentOn = new ColorAttribute(ColorAttribute.Diffuse, new Color(0xFFBF3400));
    private static final Attribute mColorCurrentOff = new ColorAttribute(ColorAttribute.Diffuse, new Color(0xA7A7A700));

    /**
     * Every item's mesh names in item order, built by Generate; Action compares a touched mesh
     * against this array before searching the items.
     */
    private String[] mIntersectionMeshs = null;
    /**
     * One atlas shared by all switches, created along with the first type 1 item; region 0 shows
     * off and region 1 on, and dispose releases it.
     */
    private TextureAtlas mItemSwitchTextures = null;
    private int mStageId = 1;
    /**
     * Built from the stage id, e.g. 3 gives logicgates_stage_03, which names both the config file
     * and the model file.
     */
    private String mStageName = "";
    /**
     * Items in creation order; a link's item id is looked up as a position in this list, so ids
     * match positions only when the config creates items 0, 1, 2 and so on without gaps. Item 0 is
     * where every computation starts.
     */
    private ArrayList<MyItem> mItems = new ArrayList<>();

    /**
     * Base of every circuit element: holds the input and output ports, the item's mesh names and
     * material, and a flag telling ComputeElement that the item already reached a defined result
     * in the current pass.
     */
    protected abstract class MyItem {
        /**
         * Set by ComputeOutput once the result no longer depends on undefined inputs and cleared
         * by ResetValues; ComputeElement skips items where it is true, so a later input reaching
         * an OR gate that already saw a high input is ignored.
         */
        protected boolean mFinalComputationDone = false;
        protected ArrayList<MyPort> mInputs = new ArrayList<>();
        protected ArrayList<MyPort> mOutputs = new ArrayList<>();
        protected int mIndex = -1;
        protected String mMaterialName = "";
        protected ArrayList<String> mMeshNames = new ArrayList<>();
        /**
         * Diffuse texture attribute of the item's named material, set in InterpreteLine;
         * UpdateView swaps its texture region for plain switches and knobs.
         */
        protected TextureAttribute mMaterial = null;

        private MyItem() {

        }

        private MyItem(int index) {
            mIndex = index;
        }

        /**
         * Appends a new port and returns it, so its index is the old input count whatever index
         * the config asked for.
         */
        public MyPort AddInput() {
            mInputs.add(new MyPort());
            return mInputs.get(mInputs.size() - 1);
        }

        public MyPort AddOutput() {
            mOutputs.add(new MyPort());
            return mOutputs.get(mOutputs.size() - 1);
        }

        /**
         * Each subclass reads its inputs' computed statuses, writes its outputs and returns the
         * status ComputeElement should propagate; returning STATUS_UNDEFINED stops propagation
         * from this item.
         */
        public abstract int ComputeOutput();

        public boolean FinallyComputed() {
            return mFinalComputationDone;
        }

        public abstract void dispose();

        /**
         * Returns null for any index at or past the end; a negative index is not caught here and
         * makes get throw.
         */
        public MyPort GetInput(int portIndex) {
            if (mInputs.size() == 0 || portIndex >= mInputs.size()) {
                return null;
            } else {
                return mInputs.get(portIndex);
            }
        }

        public ArrayList<String> GetMeshes() {
            return mMeshNames;
        }

        public MyPort GetOutput(int portIndex) {
            if (mOutputs.size() == 0 || portIndex >= mOutputs.size()) {
                return null;
            } else {
                return mOutputs.get(portIndex);
            }
        }

        /**
         * Starts a new pass: every port takes its configured start status again, which is how a
         * config status value seeds the circuit, and the item may be computed anew.
         */
        public void ResetValues() {
            mFinalComputationDone = false;

            // reset Values
            for (int i = 0; i < mInputs.size(); i++) {
                MyPort port = mInputs.get(i);
                port.mComputedStatus = port.mInitStatus;
            }

            for (int i = 0; i < mOutputs.size(); i++) {
                MyPort port = mOutputs.get(i);
                port.mComputedStatus = port.mInitStatus;
            }

        }

        /**
         * An index at or past the port count is ignored, so a link to a port the target lacks is
         * dropped without notice.
         */
        public void SetComputedInput(int portIndex, int computedStatus) {
            if (portIndex < mInputs.size()) {
                mInputs.get(portIndex).mComputedStatus = computedStatus;
            }
        }

        public void SetComputedOutput(int portIndex, int computedStatus) {
            if (portIndex < mOutputs.size()) {
                mOutputs.get(portIndex).mComputedStatus = computedStatus;
            }
        }
    }

    /**
     * Port statuses: 0 undefined (not reached yet), 1 low, 2 high; config numbers for status,
     * solvedstatus and detonation use these values.
     */
    private class MyPort {
        public static final int STATUS_UNDEFINED = 0;
        public static final int STATUS_LOW = 1;
        public static final int STATUS_HIGH = 2;

        /**
         * Status that ResetValues restores before each pass; mComputedStatus holds the value
         * during and after the pass.
         */
        private int mInitStatus = STATUS_UNDEFINED;
        private int mComputedStatus = STATUS_UNDEFINED;

        /**
         * Target item position and port index; -1 means no link, and ComputeElement follows a link
         * only from an output port whose item is above -1.
         */
        private int mConnectedToItem = -1;
        private int mConnectedToPort = -1;

        /**
         * Detonator inputs only. mSolvedStatus is the status the port must show for the stage to
         * count as solved; left at -1 it can never match, because computed statuses run from 0 to
         * 2. An mDetonation above -1 marks a detonation port whose matching status blows the bomb.
         */
        private int mSolvedStatus = -1;
        private int mDetonation = -1;
        private String mLedName = "";
        /**
         * LED material looked up by mLedName; UpdateView lights it green or red from the port's
         * status.
         */
        private Material mLedMaterial = null;
    }

    /**
     * Two-position knob: with two inputs and one output it passes input mPosition through; with
     * one input and two outputs it routes the input to output mPosition.
     */
    private class MyItemKnob extends MyItem {
        private int mModel = 0;
        private int mPosition = 0;
        /**
         * Atlas loaded only by the index constructor; UpdateView shows region 1 - mPosition and
         * dispose releases it.
         */
        private TextureAtlas mKnobTextures = null;
        private boolean mInverseMode = false;

        private MyItemKnob() {

        }

        private MyItemKnob(int index) {
            mIndex = index;
            mKnobTextures = new TextureAtlas(Gdx.files.internal("modules/logicgates/knob.atlas"));
        }

        private MyItemKnob(MyPort sourceInput, MyPort[] targetOutput, int defaultPosition) {
            mInputs.add(sourceInput);
            mOutputs.addAll(Arrays.asList(targetOutput));
            mPosition = defaultPosition;
        }

        @Override
        public int ComputeOutput() {
            mFinalComputationDone = false;

            // Example: inputs LOW and HIGH at position 1 give output 0 HIGH; mPosition must be 0
            // or 1 here.
            if (mOutputs.size() == 1 && mInputs.size() == 2) {
                // Diverter mode (ignore inverse mode)
                MyPort inputPort = mInputs.get(mPosition);
                mOutputs.get(0).mComputedStatus = inputPort.mComputedStatus;

                if (inputPort.mComputedStatus != MyPort.STATUS_UNDEFINED) {
                    mFinalComputationDone = true;
                }

                return inputPort.mComputedStatus;
            } else {
                // Demultiplexer mode
                mOutputs.get(0).mComputedStatus = MyPort.STATUS_LOW;
                mOutputs.get(1).mComputedStatus = MyPort.STATUS_LOW;

                // Both first outputs were cleared to low above, so only output mPosition carries
                // input 0, e.g. position 1 with input HIGH gives LOW, HIGH; with fewer than two
                // outputs or no input, get throws.
                MyPort inputPort = mInputs.get(0);
                mOutputs.get(mPosition).mComputedStatus = inputPort.mComputedStatus;

                if (inputPort.mComputedStatus != MyPort.STATUS_UNDEFINED) {
                    mFinalComputationDone = true;
                }

                return inputPort.mComputedStatus;
            }
        }


        @Override
        public void dispose() {
            mKnobTextures.dispose();
        }
    }

    /**
     * End point of the circuit: sorts its inputs into detonation ports and solve ports and judges
     * the stage from them.
     */
    private class MyItemDetonator extends MyItem {
        private int mModel = 0;
        private boolean mSolved = false;
        /**
         * Set when a detonation port's status equals its mDetonation value during ComputeOutput,
         * which then returns high.
         */
        private boolean mExploded = false;

        private MyItemDetonator() {

        }

        private MyItemDetonator(int index) {
            mIndex = index;
        }

        private MyItemDetonator(MyPort[] sourceInput) {
            mInputs.addAll(Arrays.asList(sourceInput));
        }

        @Override
        public int ComputeOutput() {
            mFinalComputationDone = false;
            // Solve ports count toward totalComputations, and toward totalSolvedMatches when their
            // status equals mSolvedStatus; detonation ports only hold back completion while
            // undefined, or end the scan on a match.
            int totalComputations = 0;
            int totalSolvedMatches = 0;
            boolean hasAllDefinedValues = true;

            // search for detonation and solved status
            for (int i = 0; i < mInputs.size(); i++) {
                MyPort port = mInputs.get(i);

                if (port.mDetonation > -1) {
                    // Somebody wants to detonate the bomb
                    if (port.mComputedStatus == MyPort.STATUS_UNDEFINED) {
                        // wait for defined values
                        hasAllDefinedValues = false;
                    } else if (port.mComputedStatus == port.mDetonation) {
                        // Booom!
                        mExploded = true;
                        break;
                    }
                } else {
                    totalComputations++;

                    if (port.mComputedStatus == port.mSolvedStatus) {
                        totalSolvedMatches++;
                    }
                }
            }

            if (mExploded) {
                return MyPort.STATUS_HIGH;
            } else if (totalSolvedMatches == totalComputations && hasAllDefinedValues) {
                mFinalComputationDone = true;
                mSolved = true;
                return MyPort.STATUS_HIGH;
            } else {
                mSolved = false;
                return MyPort.STATUS_UNDEFINED;
            }
        }

        /**
         * Judges the state after a pass without waiting for defined values, for use by Action:
         * high when a detonation port matches (exploded), low when every solve port matches
         * (wanted), undefined otherwise. An undefined detonation port counts as harmless here,
         * unlike in ComputeOutput.
         */
        public int GetDetonatorState() {
            int totalComputations = 0;
            int totalSolvedMatches = 0;
            boolean hasCriticalState = false;

            // search for detonation and solved status
            for (int i = 0; i < mInputs.size(); i++) {
                MyPort port = mInputs.get(i);

                if (port.mDetonation > -1) {
                    // Somebody wants to detonate the bomb
                    if (port.mComputedStatus == port.mDetonation) {
                        // Booom!
                        hasCriticalState = true;
                        break;
                    }
                } else {
                    totalComputations++;

                    if (port.mComputedStatus == port.mSolvedStatus) {
                        totalSolvedMatches++;
                    }
                }
            }

            if (hasCriticalState) {
                return MyPort.STATUS_HIGH; // exploded
            } else if (totalSolvedMatches == totalComputations) {
                return MyPort.STATUS_LOW; // wanted
            } else {
                return MyPort.STATUS_UNDEFINED; // unwanted
            }
        }

        @Override
        public void dispose() {
        }
    }

    /**
     * AND gate: defined only once no input is undefined, then high exactly when all inputs are
     * high.
     */
    private class MyItemGateAND extends MyItem {
        private MyItemGateAND() {

        }

        private MyItemGateAND(int index) {
            mIndex = index;
        }

        private MyItemGateAND(MyPort[] sourceInput, MyPort targetOutput) {
            mInputs.addAll(Arrays.asList(sourceInput));
            mOutputs.add(targetOutput);
        }

        @Override
        public int ComputeOutput() {
            mFinalComputationDone = false;
            // totalLowValues counts undefined inputs; low inputs fall into neither counter.
            int totalLowValues = 0;
            int totalHighValues = 0;

            for (int i = 0; i < mInputs.size(); i++) {
                MyPort port = mInputs.get(i);

                if (port.mComputedStatus == MyPort.STATUS_UNDEFINED) {
                    // wait for defined values
                    totalLowValues++;
                } else if (port.mComputedStatus == MyPort.STATUS_HIGH) {
                    totalHighValues++;
                }
            }

            int computedState;

            // Example: inputs HIGH, HIGH give high; HIGH, LOW give low; HIGH, UNDEFINED give
            // undefined and leave the gate open for a later arrival. With no inputs the gate is
            // high.
            if (totalLowValues == 0) {
                computedState = MyPort.STATUS_LOW;

                if (totalHighValues == mInputs.size()) {
                    computedState = MyPort.STATUS_HIGH;
                }

                mFinalComputationDone = true;
            } else {
                computedState = MyPort.STATUS_UNDEFINED;
            }

            for (int i = 0; i < mOutputs.size(); i++) {
                mOutputs.get(i).mComputedStatus = computedState;
            }

            return computedState;
        }

        @Override
        public void dispose() {
        }
    }

    /**
     * OR gate: high as soon as any input is high, even while others are undefined, and low only
     * once all inputs are defined.
     */
    private class MyItemGateOR extends MyItem {
        private MyItemGateOR() {

        }

        private MyItemGateOR(int index) {
            mIndex = index;
        }

        private MyItemGateOR(MyPort[] sourceInput, MyPort targetOutput) {
            mInputs.addAll(Arrays.asList(sourceInput));
            mOutputs.add(targetOutput);
        }

        @Override
        public int ComputeOutput() {
            mFinalComputationDone = false;
            int totalLowValues = 0;
            int totalHighValues = 0;

            for (int i = 0; i < mInputs.size(); i++) {
                MyPort port = mInputs.get(i);

                if (port.mComputedStatus == MyPort.STATUS_UNDEFINED) {
                    totalLowValues++;
                } else if (port.mComputedStatus == MyPort.STATUS_HIGH) {
                    totalHighValues++;
                }
            }

            int computedState;

            // Example: HIGH, UNDEFINED gives high and final, so ComputeElement ignores the second
            // input when it arrives; LOW, UNDEFINED stays undefined; LOW, LOW gives low. No inputs
            // gives low.
            if (totalHighValues > 0) {
                computedState = MyPort.STATUS_HIGH;
                mFinalComputationDone = true;
            } else if (totalLowValues == 0) {
                computedState = MyPort.STATUS_LOW;
                mFinalComputationDone = true;
            } else {
                computedState = MyPort.STATUS_UNDEFINED;
            }

            for (int i = 0; i < mOutputs.size(); i++) {
                mOutputs.get(i).mComputedStatus = computedState;
            }

            return computedState;
        }

        @Override
        public void dispose() {
        }
    }

    /**
     * Fan-out cable: copies input 0 to every output and needs at least one input port, or get(0)
     * throws.
     */
    private class MyItemMultiCable extends MyItem {
        private MyItemMultiCable() {

        }

        private MyItemMultiCable(int index) {
            mIndex = index;
        }

        private MyItemMultiCable(MyPort sourceInput, MyPort[] targetOutput) {
            mInputs.add(sourceInput);
            mOutputs.addAll(Arrays.asList(targetOutput));
        }

        @Override
        public int ComputeOutput() {
            MyPort sourcePort = mInputs.get(0);
            for (int i = 0; i < mOutputs.size(); i++) {
                mOutputs.get(i).mComputedStatus = sourcePort.mComputedStatus;
            }

            mFinalComputationDone = sourcePort.mComputedStatus != MyPort.STATUS_UNDEFINED;
            return sourcePort.mComputedStatus;
        }

        @Override
        public void dispose() {
        }
    }

    /**
     * Switch with one input and one output; mModel 1 uses separate On and Off materials, while any
     * other model swaps a texture region.
     */
    private class MyItemSwitch extends MyItem {
        private int mModel = 0;
        private boolean mState = false;
        private Material mSwitchOn = null;
        /**
         * Diffuse colours saved from the On and Off materials when the material line is read, so
         * UpdateView can restore the visible one after it was made transparent.
         */
        private Attribute mSwitchOnOriginalAttributes = null;
        private Material mSwitchOff = null;
        private Attribute mSwitchOffOriginalAttributes = null;
        private String mMaterialSwitchOn = "";
        private String mMaterialSwitchOff = "";

        private MyItemSwitch() {

        }

        private MyItemSwitch(int index) {
            mIndex = index;
        }

        private MyItemSwitch(MyPort sourceInput, MyPort targetOutput, boolean switchOn) {
            mInputs.add(sourceInput);
            mOutputs.add(targetOutput);
            mState = switchOn;
        }

        @Override
        public int ComputeOutput() {
            mFinalComputationDone = false;

            int finalComputationState;

            // On passes input 0 through and is final only when that input is defined; off forces a
            // final low, so downstream items see low even before the input is reached.
            if (mState) {
                MyPort sourcePort = mInputs.get(0);
                finalComputationState = sourcePort.mComputedStatus;
                mFinalComputationDone = finalComputationState != MyPort.STATUS_UNDEFINED;
                mOutputs.get(0).mComputedStatus = sourcePort.mComputedStatus;
            } else {
                mOutputs.get(0).mComputedStatus = MyPort.STATUS_LOW;
                finalComputationState = MyPort.STATUS_LOW;
                mFinalComputationDone = true;
            }

            return finalComputationState;
        }

        @Override
        public void dispose() {
        }
    }

    /**
     * Every item is reset first so that no status or final flag from the last pass leaks in; then
     * one depth-first pass starts at item 0, which therefore must exist and be the circuit's
     * source.
     */
    private void ComputeAll() {
        // reset Values
        for (int i = 0; i < mItems.size(); i++) {
            MyItem item = mItems.get(i);
            item.ResetValues();
        }

        MyItem cell1 = mItems.get(0);
        ComputeElement(cell1);

        UpdateView();
    }

    /**
     * Computes one item and, for each output linked to another item, writes the output's status
     * into the target's input port and recurses, so values flow depth-first along the links.
     */
    private void ComputeElement(MyItem elementToCompute) {
        int computedValue = elementToCompute.ComputeOutput();

        // An undefined result or an item without outputs ends this branch; the item may be reached
        // again from another branch once more of its inputs are set.
        if (computedValue == MyPort.STATUS_UNDEFINED || elementToCompute.mOutputs.size() == 0) {
            return;
        }

        for (int i = 0; i < elementToCompute.mOutputs.size(); i++) {
            MyPort computedPort = elementToCompute.GetOutput(i);
            if (computedPort != null && computedPort.mConnectedToItem > -1) {
                // go to the next cell
                MyItem nextCell = mItems.get(computedPort.mConnectedToItem);

                // Items already final are skipped, so a settled result is not recomputed; an AND
                // gate reached first with one input set returns undefined and is computed again
                // when its second input arrives.
                if (!nextCell.FinallyComputed()) {
                    nextCell.SetComputedInput(computedPort.mConnectedToPort, computedPort.mComputedStatus);
                    ComputeElement(nextCell);
                }
            }
        }
    }

    /**
     * Only stores the stage; files are read later in Load, once the model instance exists.
     */
    public MyModelLogicGates(AssetManager assets, GameState state, GameSettings settings, Vector3 location, Vector3 rotation, int stageId) {
        super(assets, state, settings, location, rotation);

        mStageId = stageId;
        mStageName = String.format(Locale.ROOT, "logicgates_stage_%02d", stageId);
    }

    /**
     * Must run after super.Load, since InterpreteLine looks materials up in mInstance; sets the
     * panel size, then builds the items, the touch targets and the first displayed state.
     */
    private void Generate() {
        // generate stage
        mPanel = new Texture(Gdx.files.internal("modules/logicgates/panel.png"));
        mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Panel is a third of the screen width with the texture's aspect kept, e.g. a 1920-wide
        // screen and a 512 by 256 texture give 633.6 by 316.8.
        mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
        mPanelDrawHeight = (mPanelDrawWidth * mPanel.getHeight()) / mPanel.getWidth();

        LoadTreeData("modules/logicgates/" + mStageName + ".cfg");

        List<String> interactionMeshs = new ArrayList<>();

        // Mesh names are gathered in item order into one array that serves both the interaction
        // meshes and the lookup in Action.
        for (int i = 0; i < mItems.size(); i++) {
            MyItem item = mItems.get(i);
            interactionMeshs.addAll(item.GetMeshes());
        }

        mIntersectionMeshs = new String[interactionMeshs.size()];

        for (int i = 0; i < interactionMeshs.size(); i++) {
            mIntersectionMeshs[i] = interactionMeshs.get(i);
        }

        super.CreateInteractionMeshs(mIntersectionMeshs);

        ComputeAll();
        UpdateView();
    }

    /**
     * Applies one config line: "item <id> type <n>" creates an item, and "item <id> <part> ..."
     * changes an existing one. Any other first word, fewer than four words or an unknown part does
     * nothing, while a number that fails to parse throws NumberFormatException.
     */
    private void InterpreteLine(String lineContent) {
        // process sentences like that:
        // item 0 in 1 linkeditem 1 1
        // item 0 in 1 detonation 2
        // create or modify Items
        List<String> arguments = new ArrayList<>();
        // Splits on whitespace but keeps a double-quoted run as one word and strips the quotes,
        // e.g. item 2 material "Cable A" gives item, 2, material, Cable A.
        Matcher matcherArguments = Pattern.compile("([^\"]\\S*|\".+?\")\\s*").matcher(lineContent);

        while (matcherArguments.find()) {
            String arg = matcherArguments.group(1);
            arg = arg.replace("\"", "");
            arguments.add(arg);
        }

        if (arguments.size() < 4) {
            return;
        }

        String keyword = arguments.get(0).toLowerCase();
        String itemName = arguments.get(1);
        String partName = arguments.get(2).toLowerCase();

        if (keyword.equals(KEYWORD_ITEM)) {
            int itemId = Integer.parseInt(itemName);
            MyItem computeCell = null;

            // An id below the item count edits that item; any other id can only create one.
            if (itemId < mItems.size()) {
                // edit item
                computeCell = mItems.get(itemId);

                // Port lines have the form in|out <port> <property> <value> [port], and the
                // property word picks which port field is set.
                if (partName.equals(KEYWORD_IN) && arguments.size() >= 6) {
                    int computeInput = Integer.parseInt(arguments.get(3));
                    String elementType = arguments.get(4).toLowerCase();
                    String elementTypeValue = arguments.get(5);

                    MyPort computeInputPort;

                    // A port index at or past the count appends one port instead, so ports must be
                    // described in order 0, 1, 2 for indexes to line up; e.g. "in 3" on an item
                    // with one input creates input 1.
                    if (computeInput < computeCell.mInputs.size()) {
                        computeInputPort = computeCell.GetInput(computeInput);
                    } else {
                        // create new port
                        computeInputPort = computeCell.AddInput();
                    }


                    if (elementType.equals(KEYWORD_LINKEDITEM)) {
                        int cellId = Integer.parseInt(elementTypeValue);
                        boolean isPortDefined = false;
                        int portId = -1;

                        // A seventh word also gives the target port, as in item 0 in 1 linkeditem
                        // 1 1; without it the port link is left as it was.
                        if (arguments.size() >= 7) {
                            portId = Integer.parseInt(arguments.get(6));
                            isPortDefined = true;
                        }

                        // A negative item id leaves the link unchanged.
                        if (cellId > -1) {
                            computeInputPort.mConnectedToItem = cellId;

                            if (isPortDefined) {
                                computeInputPort.mConnectedToPort = portId;
                            }
                        }
                    } else if (elementType.equals(KEYWORD_LINKEDPORT)) {
                        int portId = Integer.parseInt(elementTypeValue);

                        if (portId > -1) {
                            computeInputPort.mConnectedToPort = portId;
                        }
                    } else if (elementType.equals(KEYWORD_SOLVEDSTATUS)) {
                        // solvedstatus, detonation and ledname only apply to detonators; on other
                        // items the line is ignored, though the port may already have been
                        // appended above.
                        if (computeCell instanceof MyItemDetonator) {
                            computeInputPort.mSolvedStatus = Integer.parseInt(elementTypeValue);
                        }
                    } else if (elementType.equals(KEYWORD_DETONATTION)) {
                        if (computeCell instanceof MyItemDetonator) {
                            computeInputPort.mDetonation = Integer.parseInt(elementTypeValue);
                        }
                    } else if (elementType.equals(KEYWORD_LEDNAME)) {
                        if (computeCell instanceof MyItemDetonator) {
                            computeInputPort.mLedName = elementTypeValue;
                            computeInputPort.mLedMaterial = mInstance.getMaterial(computeInputPort.mLedName);
                        }
                    } else if (elementType.equals(KEYWORD_STATUS)) {
                        // Start status that ResetValues restores each pass, e.g. status 2 makes
                        // this input high at the start of every pass.
                        computeInputPort.mInitStatus = Integer.parseInt(elementTypeValue);
                    }
                } else if (partName.equals(KEYWORD_OUT) && arguments.size() >= 6) {
                    int computeOutput = Integer.parseInt(arguments.get(3));
                    String elementType = arguments.get(4).toLowerCase();
                    String elementTypeValue = arguments.get(5);

                    MyPort computeOutputPort;

                    if (computeOutput < computeCell.mOutputs.size()) {
                        computeOutputPort = computeCell.GetOutput(computeOutput);
                    } else {
                        // create new port
                        computeOutputPort = computeCell.AddOutput();
                    }


                    // Output links are what ComputeElement follows: linkeditem 3 1 sends this
                    // output's status into input 1 of the item at position 3.
                    if (elementType.equals(KEYWORD_LINKEDITEM)) {
                        int cellId = Integer.parseInt(elementTypeValue);
                        boolean isPortDefined = false;
                        int portId = -1;

                        if (arguments.size() >= 7) {
                            portId = Integer.parseInt(arguments.get(6));
                            isPortDefined = true;
                        }

                        if (cellId > -1) {
                            computeOutputPort.mConnectedToItem = cellId;

                            if (isPortDefined) {
                                computeOutputPort.mConnectedToPort = portId;
                            }
                        }
                    } else if (elementType.equals(KEYWORD_LINKEDPORT)) {
                        int portId = Integer.parseInt(elementTypeValue);

                        if (portId > -1) {
                            computeOutputPort.mConnectedToPort = portId;
                        }
                    } else if (elementType.equals(KEYWORD_STATUS)) {
                        computeOutputPort.mInitStatus = Integer.parseInt(elementTypeValue);
                    }
                } else if (partName.equals(KEYWORD_SWITCH_STATUS) && arguments.size() >= 4) {
                    if (computeCell instanceof MyItemSwitch) {
                        MyItemSwitch switchCell = (MyItemSwitch) computeCell;
                        // Any number above zero turns the switch on, zero or less turns it off.
                        switchCell.mState = (Integer.parseInt(arguments.get(3)) > 0);
                    }
                } else if (partName.equals(KEYWORD_MODEL) && arguments.size() >= 4) {
                    if (computeCell instanceof MyItemDetonator) {
                        MyItemDetonator detonatorCell = (MyItemDetonator) computeCell;
                        detonatorCell.mModel = Integer.parseInt(arguments.get(3));
                    } else if (computeCell instanceof MyItemSwitch) {
                        MyItemSwitch switchCell = (MyItemSwitch) computeCell;
                        switchCell.mModel = Integer.parseInt(arguments.get(3));
                    }
                } else if (partName.equals(KEYWORD_MATERIAL) && arguments.size() >= 4) {
                    // For switches this line must come after the model line, since mModel is read
                    // here to choose between On/Off materials and a single textured material.
                    computeCell.mMaterialName = arguments.get(3);

                    boolean allreadyStored = false;
                    if (computeCell instanceof MyItemSwitch) {
                        MyItemSwitch switchCell = (MyItemSwitch) computeCell;

                        if (switchCell.mModel == 1) {
                            allreadyStored = true;
                            // Model 1 switches use two materials named by suffix, e.g. Switch1
                            // becomes Switch1Off and Switch1On, and keep their diffuse colours for
                            // UpdateView.
                            switchCell.mMaterialSwitchOff = computeCell.mMaterialName + "Off";
                            switchCell.mSwitchOff = mInstance.getMaterial(switchCell.mMaterialSwitchOff);
                            switchCell.mSwitchOffOriginalAttributes = switchCell.mSwitchOff.get(ColorAttribute.Diffuse);

                            switchCell.mMaterialSwitchOn = computeCell.mMaterialName + "On";
                            switchCell.mSwitchOn = mInstance.getMaterial(switchCell.mMaterialSwitchOn);
                            switchCell.mSwitchOnOriginalAttributes = switchCell.mSwitchOn.get(ColorAttribute.Diffuse);
                        }
                    }

                    if (!allreadyStored) {
                        // Every other item keeps the diffuse texture attribute of the named
                        // material, whose region UpdateView changes.
                        computeCell.mMaterial = mInstance.getMaterial(computeCell.mMaterialName).get(TextureAttribute.class, TextureAttribute.Diffuse);
                    }
                } else if (partName.equals(KEYWORD_MESH) && arguments.size() >= 4) {
                    // An item may list several meshes; for switches their order matters, because
                    // Action turns the switch off for mesh 0 and on for any other.
                    computeCell.mMeshNames.add(arguments.get(3));
                } else if (partName.equals(KEYWORD_POSITION) && arguments.size() >= 4) {
                    if (computeCell instanceof MyItemKnob) {
                        MyItemKnob knobCell = (MyItemKnob) computeCell;
                        knobCell.mPosition = Integer.parseInt(arguments.get(3));
                    }
                }
            } else {
                // create item
                if (partName.equals(KEYWORD_TYPE)) {
                    // create item
                    computeCell = null;

                    // Type numbers 0 to 4 and 10 create items; any other number adds nothing,
                    // which moves every later item to a position below its id.
                    switch (Integer.parseInt(arguments.get(3))) {
                        case 0: // multi signal cable
                            computeCell = new MyItemMultiCable(itemId);
                            break;

                        case 1: // normal switch
                            computeCell = new MyItemSwitch(itemId);

                            // The switch atlas is loaded once, by the first type 1 item, and
                            // shared by all of them.
                            if (mItemSwitchTextures == null) {
                                mItemSwitchTextures = new TextureAtlas(Gdx.files.internal("modules/logicgates/switch1.atlas"));
                            }
                            break;

                        case 2: // gate AND
                            computeCell = new MyItemGateAND(itemId);
                            break;

                        case 3: // gate OR
                            computeCell = new MyItemGateOR(itemId);
                            break;

                        case 4: // knob with two positions
                            computeCell = new MyItemKnob(itemId);
                            break;

                        case 10: // detonator
                            computeCell = new MyItemDetonator(itemId);
                            break;
                    }

                    if (computeCell != null) {
                        mItems.add(computeCell);
                    }
                }
            }
        }
    }

    /**
     * Reads the whole internal file and hands each newline-separated line to InterpreteLine in
     * file order, which matters because an item must exist before lines can edit it.
     */
    private void LoadTreeData(String filename) {
        String lines = Gdx.files.internal(filename).readString();
        int lastBlockSize = 0;
        int nextBlockSize = 0;

        do {
            nextBlockSize = lines.indexOf("\n", nextBlockSize);
            // The last line may lack a newline; then the rest of the text is taken.
            if (nextBlockSize == -1) {
                // last line without line break
                nextBlockSize = lines.length();
            }

            InterpreteLine(lines.substring(lastBlockSize, nextBlockSize));
            // Steps past the newline; once the start reaches the end the loop stops, so a trailing
            // newline yields no extra empty line, and an empty file yields one empty line, which
            // is ignored.
            nextBlockSize++;
            lastBlockSize = nextBlockSize;

            if (lastBlockSize >= lines.length()) {
                break;
            }
        } while (true);
    }

    @Override
    public void FinalInitialization() {

    }

    @Override
    public String GetDescription() {
        return "";
    }

    @Override
    public boolean GetDisarmAllowed() {
        return true;
    }

    @Override
    public PointLight GetLED(int index) {
        return null;
    }

    @Override
    public String GetModelName() {
        // e.g. stage 3 gives modules/logicgates/logicgates_stage_03.g3db.
        return "modules/logicgates/" + mStageName + ".g3db";
    }

    @Override
    public Texture GetNotepad() {
        return null;
    }

    /**
     * Each of the four cable materials "CableReal0".."CableReal3" that exists in the model gets a
     * random colour from GameState.magicNumbers. That number is marked as used through
     * addIndicator(id, 1). Missing materials stay null.
     */
    @Override
    public int Load(InstanceList instances, com.badlogic.gdx.utils.Array<Model> models, Environment environment) {
        // super.Load must run first, since the material lookups here and in Generate read
        // mInstance.
        int retval = super.Load(instances, models, environment);
        mZoomAllowed = true;

        for (int i = 0; i < mMaterialCable.length; i++) {
            mMaterialCable[i] = mInstance.getMaterial("CableReal" + Integer.toString(i));
            if (mMaterialCable[i] != null) {
                int magicNumberId = mProps.nextRandom(GameState.magicNumbers.length);
                mProps.addIndicator(magicNumberId, 1);

                mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[magicNumberId])));
            }
        }

        // Passes this stage's battery voltage to mProps.
        mProps.addVoltage(mBatteryVoltages[mStageId - 1]);

        // Generate builds the circuit and shows it; only then is the module marked as loaded.
        Generate();
        mLoadingFinished = true;
        return retval;
    }

    @Override
    public void MeshTouchDown(MyInteractionMesh model) {
    }

    @Override
    public void MeshTouchUp(MyInteractionMesh model) {
    }

    @Override
    public void TransformLED(Matrix4 m) {

    }

    /**
     * Brings every item's materials in line with the last computed statuses, switch states and
     * knob positions.
     */
    private void UpdateView() {
        for (int i = 0; i < mItems.size(); i++) {
            MyItem item = mItems.get(i);

            Attribute colorToSet;
            if (item instanceof MyItemMultiCable) {
                // cable material state
                Material material = null;
                // Cables need a material name and at least one output; output 0 high shows the on
                // colour, and any other status the off colour.
                if (item.mMaterialName.length() > 0) {
                    if (item.mOutputs.size() > 0) {
                        if (item.mOutputs.get(0).mComputedStatus == MyPort.STATUS_HIGH) {
                            material = mInstance.getMaterial(item.mMaterialName);
                            colorToSet = mColorCurrentOn;
                        } else {
                            material = mInstance.getMaterial(item.mMaterialName);
                            colorToSet = mColorCurrentOff;
                        }
                        material.set(colorToSet);
                    }
                }
            } else if (item instanceof MyItemSwitch) {
                if (((MyItemSwitch) item).mModel == 1) {
                    // Switch
                    // each switch material has ...Off and ...On variants
                    MyItemSwitch itemSwitch = ((MyItemSwitch) item);
                    if (itemSwitch.mSwitchOff != null && itemSwitch.mSwitchOn != null) {
                        // The hidden variant gets mColorTransparent with blending; the visible one
                        // loses its blending and gets its saved diffuse colour back.
                        if (itemSwitch.mState) {
                            // Switch is on
                            itemSwitch.mSwitchOn.remove(BlendingAttribute.Type);
                            itemSwitch.mSwitchOn.set(itemSwitch.mSwitchOnOriginalAttributes);
                            itemSwitch.mSwitchOff.set(mColorTransparent, mColorBlending);
                        } else {
                            // Switch is off
                            itemSwitch.mSwitchOn.set(mColorTransparent, mColorBlending);
                            itemSwitch.mSwitchOff.remove(BlendingAttribute.Type);
                            itemSwitch.mSwitchOff.set(itemSwitch.mSwitchOffOriginalAttributes);
                        }
                    }
                } else {
                    // Plain switches show atlas region 1 when on and region 0 when off.
                    if (item.mMaterial != null) {
                        // Normal Switch
                        MyItemSwitch itemSwitch = ((MyItemSwitch) item);

                        if (itemSwitch.mState) {
                            // Switch is on
                            item.mMaterial.set(mItemSwitchTextures.getRegions().get(1));
                        } else {
                            // Switch is off
                            item.mMaterial.set(mItemSwitchTextures.getRegions().get(0));
                        }
                    }
                }
            } else if (item instanceof MyItemDetonator) {
                // update detonator state
                for (int j = 0; j < item.mInputs.size(); j++) {
                    MyPort port = item.mInputs.get(j);

                    if (port.mLedMaterial != null) {
                        // Ports whose solved status is high get a green LED, detonation ports a
                        // red one; either is lit only while the port computes high. Other ports
                        // keep their LED as it is.
                        if (port.mSolvedStatus == MyPort.STATUS_HIGH) {
                            // green = solved status
                            port.mLedMaterial.set((port.mComputedStatus == MyPort.STATUS_HIGH) ? mColorGreen : mColorGreenOff);
                        } else if (port.mDetonation > -1) {
                            // red = detonation led
                            port.mLedMaterial.set((port.mComputedStatus == MyPort.STATUS_HIGH) ? mColorRed : mColorRedOff);
                        }
                    }
                }

            } else if (item instanceof MyItemKnob) {
                MyItemKnob knob = (MyItemKnob) item;

                // Knobs without a material line are left as they are.
                if (knob.mMaterial == null) {
                    continue;
                }

                // knob textures are stored in reverse order of the positions
                item.mMaterial.set(knob.mKnobTextures.getRegions().get(1 - knob.mPosition));
            }
        }
    }

    /**
     * Handles a touch on one of the module's meshes and returns 0 for nothing decisive, 1 when a
     * detonator exploded and 2 when the stage got solved; once solved, every further touch returns
     * 0.
     */
    @Override
    // process incoming gestures directly on the model
    public int Action(MyInteractionMesh interactionModel, GameState gameState) {
        if (mSolved) {
            return 0;
        }

        MyItem item = null;
        boolean found = false;
        int itemMeshIndex = 0;

        // Check if something was touched
        for (int i = 0; i < mIntersectionMeshs.length; i++) {
            // Mesh names compare case-insensitively through the touched mesh's toString; the first
            // item listing the name wins, and k records which of its meshes it was.
            if (interactionModel.toString().equalsIgnoreCase(mIntersectionMeshs[i])) {
                // Mesh object was touched
                // now find the item which matches the meshs
                for (int j = 0; j < mItems.size(); j++) {
                    item = mItems.get(j);
                    ArrayList<String> meshNames = item.GetMeshes();

                    for (int k = 0; k < meshNames.size(); k++) {
                        if (meshNames.get(k).equalsIgnoreCase(interactionModel.toString())) {
                            itemMeshIndex = k;
                            found = true;
                            break;
                        }
                    }

                    if (found) {
                        // go out of the loop
                        break;
                    }
                }

                if (found) {
                    // we found the touched element
                    break;
                }
            }
        }

        int gestureResult = 0;

        if (found && item != null) {
            boolean switchStateChanged = false;

            if (item instanceof MyItemSwitch) {
                MyItemSwitch switchItem = (MyItemSwitch) item;

                // Mesh 0 turns the switch off and any other of its meshes turns it on, so touching
                // mesh 0 of a switch that is already off still counts as a change and triggers a
                // recomputation.
                if (itemMeshIndex == 0) {
                    switchItem.mState = false;
                    switchStateChanged = true;
                } else {
                    switchItem.mState = true;
                    switchStateChanged = true;
                }
            } else if (item instanceof MyItemKnob) {
                MyItemKnob knobItem = (MyItemKnob) item;

                // Knobs flip between positions 0 and 1 whichever of their meshes is touched.
                if (knobItem.mPosition == 0) {
                    knobItem.mPosition = 1;
                } else {
                    knobItem.mPosition = 0;
                }

                switchStateChanged = true;
            }

            if (switchStateChanged) {
                // A fresh pass from item 0, then each detonator is judged with GetDetonatorState.
                ComputeAll();

                // test the solved state
                int totalWantedDetonatorStates = 0;
                int totalDetonatorItems = 0;
                int explodedDetonators = 0;

                for (int i = 0; i < mItems.size(); i++) {
                    MyItem itm = mItems.get(i);

                    if (itm instanceof MyItemDetonator) {
                        totalDetonatorItems++;
                        MyItemDetonator detonatorItem = (MyItemDetonator) itm;

                        switch (detonatorItem.GetDetonatorState()) {
                            case MyPort.STATUS_UNDEFINED:
                                // nothing
                                break;
                            case MyPort.STATUS_LOW:
                                totalWantedDetonatorStates++;
                                break;
                            case MyPort.STATUS_HIGH:
                                // found an exploding detonator
                                explodedDetonators++;
                                break;
                        }
                    }
                }

                // One exploded detonator is enough: failure cause 400 is recorded and 1 is
                // returned before the solved check.
                if (explodedDetonators > 0) {
                    // stage exploded
                    gameState.failureCauses.add(400);
                    return 1;
                }

                // Solved only when every detonator is in its wanted state; with no detonator at
                // all 0 equals 0, so the first change solves the stage.
                if (totalDetonatorItems == totalWantedDetonatorStates) {
                    // stage solved
                    mSolved = true;
                    return 2;
                }
            }
        }

        // Touches on gates, cables, detonators or unknown meshes, and changes that leave a
        // detonator undefined, end here with 0.
        return gestureResult;
    }

    @Override
    public int Update(long timeSinceLastModuleUpdated, GameState state) {
        // Only the base update runs; this module always returns 0.
        super.Update(timeSinceLastModuleUpdated, state);

        return 0;
    }

    @Override
    public void dispose() {
        super.dispose();

        // Each item releases what it loaded itself, such as a knob's own atlas.
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).dispose();
        }

        // The shared switch atlas belongs to the model rather than to any item, so it is released
        // here once, and only if a switch item loaded it.
        if (mItemSwitchTextures != null) {
            mItemSwitchTextures.dispose();
        }
    }
}
