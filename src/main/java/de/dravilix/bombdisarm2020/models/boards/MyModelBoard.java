/*
 * A decorative board model with no LEDs, notepad, touch handling or per-frame behaviour. Its
 * constructor settings only pick which model file GetModelName returns. After the base class has
 * loaded the model, Load marks the board as not clickable and already solved. The first
 * constructor takes the fill flag, base colour and size from the caller; the second uses fixed
 * defaults.
 */
package de.dravilix.bombdisarm2020.models.boards;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.Model;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

public class MyModelBoard extends MyModel {

    /**
     * Values for the baseColor constructor argument; the second constructor picks the dark green
     * one.
     */
    public static final int BASECOLOR_DARKGREEN = 0x02340755;
    public static final int BASECOLOR_BLUE = 0x000C4455;
    public static final int BASECOLOR_RED = 0x44120555;

    private int mSize = 0;
    private boolean mWithFillItems = false;
    private int mBaseColor = 0xA22A0BFF;

    public MyModelBoard(AssetManager assetManager, GameState props, GameSettings settings, Vector3 position, Vector3 rotation, boolean withFillItems, int baseColor, int size) {
        super(assetManager, props, settings, position, rotation);

        mWithFillItems = withFillItems;
        mBaseColor = baseColor;
        mSize = size;
    }

    /**
     * Defaults are no fill items, dark green and size 0, so GetModelName returns the board1 file.
     */
    public MyModelBoard(AssetManager assetManager, GameState props, GameSettings settings, Vector3 position, Vector3 rotation) {
        super(assetManager, props, settings, position, rotation);

        mWithFillItems = false;
        mBaseColor = BASECOLOR_DARKGREEN;
        mSize = 0;
    }


    @Override
    public String GetModelName() {
        // Only size 1 selects the board2 files, and only then does the fill flag matter. Any other
        // size, including the default 0, gives board1. For example, size 2 with fill items still
        // loads board1.
        if (mSize==1) {
            if (mWithFillItems) return "base/board/board2_with_fill.g3db";
            else                return "base/board/board2.g3db";
        } else {
            return "base/board/board1.g3db";
        }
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
        /** Not time depended action */
        return 0;
    }

    @Override
    public int Action(MyInteractionMesh interactionMesh, GameState props) {
        /** Not interactive */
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
        // The base load runs first. The flags below are assigned after it, so the board ends up
        // not clickable and solved whatever the base load set.
        int retval = super.Load(textures, description, parameters);

        mClickAllowed = false;
        mSolved = true;

        /** Finish loading */
        mLoadingFinished = true;
        // Passes the base class result through unchanged; this class adds no status of its own.
        return retval;
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
