/*
 * Implements a bomb module with four symbol buttons that must be pressed in a set order. Load
 * builds the model, reads the light and symbol atlases, takes the texture attributes of the four
 * Light and Button materials, colours one cable and then calls Generate. Generate picks a row of
 * mSymbolTable, shuffles it, shows four of its symbols on the buttons and sorts them into pressing
 * order. Action checks each touched button mesh against the next entry of that sorted order. A
 * right press lights the button and a wrong one logs a failure code, until four right presses
 * solve the module.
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
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.Arrays;
import java.util.Random;

public class MyModelSymbols extends MyModel {
    /**
     * Mesh names of the four buttons; the array index is the button index used by Action,
     * mButtonLight and mButtonSymbol.
     */
    private static final String[] mIntersectionMeshs = {"TotalButton0_part3", "TotalButton1_part3",
                                                        "TotalButton2_part3", "TotalButton3_part3" };

    /**
     * Each row lists indices into the symbols atlas regions; the column of an entry is its
     * position, which decides the pressing order. Generate uses one random row per game.
     */
    private static final int[][] mSymbolTable = {
        { 0, 3, 4, 6, 1, 2, 5 },
        { 16, 18, 19, 22, 17, 20, 21 },
        { 1, 10, 5, 7, 8, 3, 12 },
        { 10, 8, 12, 14, 9, 11, 13 },
        { 9, 11, 18, 15, 16, 13, 20 },
        { 2, 19, 21, 23, 0, 17, 4 }
    };

    /**
     * Holds one slot, so Load looks up only the material Cable0.
     */
    private Material[] mMaterialCable = { null };

    private TextureAtlas mButtonsLights = null;
    private Array <TextureAtlas.AtlasRegion> mButtonsLightsRegions = null;

    private TextureAtlas mButtonsSymbols = null;
    private Array <TextureAtlas.AtlasRegion> mButtonsSymbolsRegions = null;

    /**
     * Diffuse texture attributes of the Light and Button materials, filled in Load; setting a
     * region on one changes what that part of the model shows.
     */
    private TextureAttribute[] mButtonLight = { null, null, null, null };
    private TextureAttribute[] mButtonSymbol = { null, null, null, null };

    private int mTableIndex = 0;
    /**
     * The four shown symbols, sorted by Generate into pressing order, so entry k names the button
     * to press k-th.
     */
    private SymbolCombo[] mSymbolCombo = null;
    /**
     * Number of right presses so far, which is also the index in mSymbolCombo of the next expected
     * entry.
     */
    private int mButtonCount = 0;

    /***
     * Erzeugt das Modell "zufällig"
     */
    private void Generate () {
        // The panel is drawn at a third of the screen width, with height scaled by the image
        // aspect: a 1920-pixel wide screen gives 633.6 pixels, and a 400x200 image is then 316.8
        // pixels high.
        mPanel = new Texture(Gdx.files.internal("modules/symbols/panel.png"));
        mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
        mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();

        // Setup
        Random rand = new Random();
        mTableIndex = rand.nextInt(mSymbolTable.length);
        // Each column of the chosen row becomes a SymbolCombo whose position is that column.
        SymbolCombo[] symbolCombo = new SymbolCombo[mSymbolTable[mTableIndex].length];
        for (int n = 0; n < mSymbolTable[mTableIndex].length; n++) {
            symbolCombo[n] = new SymbolCombo(n, mSymbolTable[mTableIndex][n]);
        }
        // Mischen
        for (int n = 0; n < mSymbolTable[mTableIndex].length; n++) {
            // Swaps the values, not the objects, of slot n and a random slot m; m may equal n or
            // repeat.
            int m = rand.nextInt(mSymbolTable[mTableIndex].length);
            SymbolCombo temp = new SymbolCombo(symbolCombo[n].mPositionIndex, symbolCombo[n].mSymbolIndex);
            symbolCombo[n].Set(symbolCombo[m].mPositionIndex, symbolCombo[m].mSymbolIndex);
            symbolCombo[m].Set(temp.mPositionIndex, temp.mSymbolIndex);
        }
        // Only the first four shuffled entries are shown: entry n goes on button n, and its symbol
        // index picks the atlas region drawn on that button.
        mSymbolCombo = new SymbolCombo[4];
        for (int n = 0; n < mButtonSymbol.length; n++) {
            mSymbolCombo[n] = new SymbolCombo(symbolCombo[n].mPositionIndex, symbolCombo[n].mSymbolIndex, n);
            mButtonSymbol[n].set(mButtonsSymbolsRegions.get(mSymbolCombo[n].mSymbolIndex));
        }
        // Sorting by position turns the array into pressing order. Example: positions 5, 2, 6, 0
        // on buttons 0 to 3 sort to 0, 2, 5, 6, so buttons 3, 1, 0, 2 must be pressed in that
        // order, or the reverse when reverseOrder is set.
        Arrays.sort(mSymbolCombo);
    }

    /**
     * Pairs a symbol index with its table position and, once shown, with the button carrying it;
     * instances sort by position.
     */
    public class SymbolCombo implements Comparable <SymbolCombo> {
        public int mPositionIndex = 0;
        public int mButtonIndex = -1;
        public int mSymbolIndex = 0;
        public boolean mPressed = false;

        /**
         * Used while shuffling, where the button index stays -1.
         */
        public SymbolCombo (int positionIndex, int symbolIndex) {
            mPositionIndex = positionIndex;
            mSymbolIndex = symbolIndex;
        }

        public SymbolCombo (int positionIndex, int symbolIndex, int buttonIndex) {
            mPositionIndex = positionIndex;
            mSymbolIndex = symbolIndex;
            mButtonIndex = buttonIndex;
        }

        /**
         * Replaces position and symbol only; mButtonIndex and mPressed are left as they are.
         */
        public void Set (int positionIndex, int symbolIndex) {
            mPositionIndex = positionIndex;
            mSymbolIndex = symbolIndex;
        }

        @Override
        public int compareTo (SymbolCombo other) {
            // A lower position comes first. When mProps.reverseOrder is set, the order is reversed, so
            // the buttons must be pressed from the highest position down.
            int result = mPositionIndex - other.mPositionIndex;
            if (mProps.reverseOrder) {
                result = -result;
            }
            return (result);
        }
    }

    public MyModelSymbols (AssetManager assets, GameState gameState, GameSettings gameSettings, Vector3 position, Vector3 rotation) {
        super(assets, gameState, gameSettings, position, rotation);
    }

    /**
     * Returns 0 when nothing changed or the module is already solved, 1 on a wrong press and 2 on
     * the press that solves it.
     */
    @Override
    public int Action (MyInteractionMesh mesh, GameState gameState) {
        if (mSolved) {
            return (0);
        }

        int result = 0;
        for (int n = 0; n < mIntersectionMeshs.length; n++) {
            if (mesh.toString().equalsIgnoreCase(mIntersectionMeshs[n])) {
                if (!mSymbolCombo[n].mPressed) {
                    // The press counts as right only when this button is the one the sorted order
                    // expects next.
                    if (mSymbolCombo[mButtonCount].mButtonIndex == n) {
                        // Richtig gedrückt
                        mButtonCount++;
                        // Marks button n as pressed for the check above, so that a lit button is
                        // ignored when pressed again.
                        mSymbolCombo[n].mPressed = true;
                        // Region 1 of the lights atlas is shown as the lit state of button n.
                        TextureRegion reg = mButtonsLightsRegions.get(1);
                        mButtonLight[n].set(reg);
                        if (mButtonCount == 4) {
                            // Alle richtig gedrückt
                            mSolved = true;
                            result = 2;
                        }
                    } else {
                        // Falsch gedrückt
                        result = 1;
                        // A wrong press does not reset mButtonCount, and the code logged depends
                        // on mProps.reverseOrder.
                        gameState.failureCauses.add(mProps.reverseOrder ? 1101 : 1100);
                    }
                }
                // Button mesh names are distinct, so the search stops at the first match.
                break;
            }
        }

        return (result);
    }

    @Override
    public int Update (long duration, GameState gameState) {
        // The module has no time-based behaviour of its own beyond the base update.
        super.Update(duration, gameState);
        return (0);
    }

    @Override
    public int Load (InstanceList textures, Array <Model> models, Environment environment) {
        // super.Load runs before mInstance is read below, and Generate runs last because it needs
        // the symbol regions and button attributes set up here.
        int result = super.Load(textures, models, environment);
        super.CreateInteractionMeshs(mIntersectionMeshs);
        mZoomAllowed = true;

        // Lade Lichter und Symbole
        mButtonsLights = new TextureAtlas(Gdx.files.internal("modules/symbols/lights.atlas"));
        mButtonsLightsRegions = mButtonsLights.getRegions();
        mButtonsSymbols = new TextureAtlas(Gdx.files.internal("modules/symbols/symbols.atlas"));
        mButtonsSymbolsRegions = mButtonsSymbols.getRegions();
        for (int n = 0; n < 4; n++) {
            mButtonLight[n] = mInstance.getMaterial("Light" + n).get(TextureAttribute.class, TextureAttribute.Diffuse);
            mButtonSymbol[n] = mInstance.getMaterial("Button" + n).get(TextureAttribute.class, TextureAttribute.Diffuse);
        }

        for (int n = 0; n < mMaterialCable.length; n++) {
            mMaterialCable[n] = mInstance.getMaterial("Cable" + Integer.toString(n));
            if (mMaterialCable[n] != null) {
                // A random magicNumbers entry colours the cable and is registered with mProps as
                // an indicator.
                int indicator = mProps.nextRandom(GameState.magicNumbers.length);
                mProps.addIndicator(indicator, 1);
                mMaterialCable[n].set(new ColorAttribute(ColorAttribute.Diffuse,
                        new Color(GameState.magicNumbers[indicator])));
            }
        }

        // Adds this module's share of 1.5 to the voltage kept by mProps.
        mProps.addVoltage(1.5f);

        // Notizblock
        mPaper = new Texture(Gdx.files.internal("modules/symbols/notepad.png"));
        mPaper.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The notepad is drawn at three quarters of the screen height, with width kept to the
        // image aspect; a 1080-pixel high screen gives 810 pixels.
        mPaperDrawHeight = Gdx.graphics.getHeight() * 0.75f;
        mPaperDrawWidth = mPaperDrawHeight * mPaper.getWidth() / mPaper.getHeight();

        Generate();

        mLoadingFinished = true;
        return (result);
    }

    @Override
    public String GetDescription () {
        return ("");
    }

    @Override
    public Texture GetNotepad () {
        return (mPaper);
    }

    @Override
    public PointLight GetLED (int index) {
        return (null);
    }

    @Override
    public void TransformLED (Matrix4 mat) {

    }

    @Override
    public void FinalInitialization () {

    }

    @Override
    public String GetModelName () {
        return ("modules/symbols/symbols.g3db");
    }

    @Override
    public void dispose () {
        super.dispose();
        // Both atlases were created in Load by this class, so they are freed here along with the
        // base resources.
        mButtonsLights.dispose();
        mButtonsSymbols.dispose();
    }

    @Override
    public void MeshTouchDown (MyInteractionMesh mesh) {

    }

    @Override
    public void MeshTouchUp (MyInteractionMesh mesh) {

    }

    @Override
    public boolean GetDisarmAllowed () {
        return (true);
    }
}
