package de.dravilix.bombdisarm2020.models.modules;

import c.a.a.g;
import c.a.a.o.e;
import c.a.a.r.o;
import c.a.a.r.u.c_2;
import c.a.a.r.u.d;
import c.a.a.r.u.k.j;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.TextureList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

/**
 * Timer module: shows the four digits from GameState and adds time for its variant. It has nothing
 * to press and counts as solved once loaded.
 */
public class MyModelTimer extends MyModel {
    public final static int TIMER_AUTO = 0;
    public final static int TIMER_1 = 1;
    public final static int TIMER_2 = 2;
    public final static int TIMER_3 = 3;

    /**
     * The variant number selects the model file and digit atlas through mModuleName, for example 2
     * gives "timer2".
     */
    private int mModuleId = 1;
    private String mModuleName = "";

    private d[] mMaterialCable = { null, null };

    private long mLastSecond = 0;
    private TextureAtlas mDigits = null;
    private j mDigit1 = null;
    private j mDigit2 = null;
    private j mDigit3 = null;
    private j mDigit4 = null;

    public MyModelTimer (e assets, GameState gameState, GameSettings gameSettings, k position, k rotation,
                         int moduleId) {
        super(assets, gameState, gameSettings, position, rotation);
        // Only ids 1 to 3 are taken as given. TIMER_AUTO and any other value fall back to a random
        // variant.
        if ((moduleId > 0) && (moduleId <= 3)) {
            mModuleId = moduleId;
        } else {
            mModuleId = mProps.nextRandom(2) + 1;
        }
        mModuleName = "timer" + Integer.toString(mModuleId);
    }

    @Override
    public int Action (MyInteractionMesh mesh, GameState gameState) {
        return (0);
    }

    @Override
    public int Update (long duration, GameState gameState) {
        // The digit textures are redrawn only when the tick second changes, not on every frame.
        if (mLastSecond != gameState.lastTickSeconds) {
            // Each display digit is used directly as an index into the atlas regions, so it must
            // be within the region count.
            mDigit1.a(mDigits.getRegions().get(gameState.displayDigits[0]));
            mDigit2.a(mDigits.getRegions().get(gameState.displayDigits[1]));
            mDigit3.a(mDigits.getRegions().get(gameState.displayDigits[2]));
            mDigit4.a(mDigits.getRegions().get(gameState.displayDigits[3]));
            mLastSecond = gameState.lastTickSeconds;
        }

        return (0);
    }

    @Override
    public int Load (TextureList textures, Array <c.a.a.r.u.e> animations, c_2 modelBuilder) {
        int result = super.Load(textures, animations, modelBuilder);
        mZoomAllowed = false;

        // The atlas path depends on mModuleName, which the constructor sets before Load runs.
        mDigits = new TextureAtlas(g.e.internal("modules/timer/" + mModuleName + "digits.atlas"));
        mDigit1 = mInstance.a("Digit1").a(j.class, j.k);
        mDigit2 = mInstance.a("Digit2").a(j.class, j.k);
        mDigit3 = mInstance.a("Digit3").a(j.class, j.k);
        mDigit4 = mInstance.a("Digit4").a(j.class, j.k);

        for (int n = 0; n < mMaterialCable.length; n++) {
            mMaterialCable[n] = mInstance.a("Cable" + Integer.toString(n));
            if (mMaterialCable[n] != null) {
                int indicator = mProps.nextRandom(GameState.magicNumbers.length);
                mProps.addIndicator(indicator, 1);
                mMaterialCable[n].a(new c.a.a.r.u.k.b_2(c.a.a.r.u.k.b_2.f,
                        new c.a.a.r.b_2(GameState.magicNumbers[indicator])));
            }
        }

        // The time added depends on the variant. Ids outside 1 to 3 add nothing here.
        switch (mModuleId) {
            case 1:
                mProps.addTime(4.5f);
                break;
            case 2:
                mProps.addTime(6.0f);
                break;
            case 3:
                mProps.addTime(9.0f);
                break;
        }

        // Marked solved at load, since there is nothing to disarm on this module.
        mSolved = true;

        mLoadingFinished = true;
        return (result);
    }

    @Override
    public String GetDescription () {
        return ("");
    }

    @Override
    public o GetNotepad () {
        return (null);
    }

    @Override
    public c.a.a.r.u.l.e GetLED (int index) {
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
        return ("modules/timer/" + mModuleName + ".g3db");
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

    @Override
    public void dispose () {
        // The digit atlas is owned by this model and is released here, together with the base
        // resources.
        mDigits.dispose();
        super.dispose();
    }
}
