/*
 * Base for a game level: it owns the level's model controllers, one shared render environment,
 * instance list and loaded-model list, and a GameState built from the game's variant setting. A
 * subclass constructor fills it by calling SetCountdown and SetReverseOrder, assigning the slot
 * arrays and camera data, and adding models. Loading then runs in a fixed order: StartLoading
 * queues each model file in the game's asset manager, and LoadingFinished, polled repeatedly,
 * drives that manager, calls Init once to load every model and reports progress from 0 to 100.
 * dispose releases the models, the environment and any tutorial images.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.general.MyModel;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;

import java.util.Random;

public class MyLevel {

    /**
     * Camera positions for the normal and zoomed view; they stay null here until a subclass copies
     * them from its explosive model.
     */
    public Vector3     mCameraLocationNormal =                       null;
    public Vector3     mCameraLocationZoom =                        null;
    /**
     * Default of 30; the shown levels replace it with values from 12 to 21.
     */
    public float mMinZoomDistance =                           30;

    /**
     * Slot positions and rotations for modules, indexed in parallel; they stay null until a
     * subclass assigns them, so GetModuleLocation and GetModuleRotation throw before that.
     */
    protected Vector3[] mModuleLocations =                          null;
    protected Vector3[] mModuleRotations =                          null;
    protected Vector3[] mAddonLocations =                           null;
    protected Vector3[] mAddonRotations =                           null;

    /**
     * Stays null for levels without tutorial pages; dispose checks for that.
     */
    public TutorialImages                                     mTutorialData =                    null;

    /**
     * Model controllers in the order AddModel received them; Init loads them and
     * GetInitFinishedCount polls them in that same order.
     */
    public Array<MyModel>                       mMyModels =                    new Array<MyModel>();

    /**
     * Holds the countdown, the reverse-order flag and the nextRandom source, and is passed to
     * every model; it is built in the constructor from the variant setting.
     */
    public GameState mProperties =     null;

    /**
     * The environment, instance list and model list are handed to every model's Load in Init, so
     * all models register into the same three objects.
     */
    public Environment       mEnvironment =         new Environment();

    public InstanceList                                     mInstanceIterator =            new InstanceList();
    
    public Array<Model>                  mModels =               new Array<Model>();

    /**
     * Phase flags for LoadingFinished: assets done, whole load done, and whether Init has already
     * run.
     */
    private boolean mLoadingAssetsFinished =                  false;
    private boolean mLoadingFinished =         false;
    private boolean mInstanceLoadStarted =                    false;
    
    protected BombDisarmGame                                       mGame =                        null;
    /**
     * Stays -1 when the class name's last three characters are not a number.
     */
    public int                                             mLevelNumber =                 -1;


    /**
     * mProperties is built before mGame is set, so only the Game argument is usable at that point;
     * subclass constructors run after this body and can rely on mGame.
     */
    public MyLevel(BombDisarmGame Game)
    {
        // Init game data
        mProperties = new GameState(Game.settings.variant);
        // The level number comes from the last three characters of the concrete class's simple
        // name: MyLevel__004 gives "004", parsed to 4. A plain MyLevel gives "vel", the parse
        // throws, the exception is swallowed and mLevelNumber stays -1.
        String ClassName = getClass().getSimpleName();
        String LevelNumberStr = ClassName.substring(ClassName.length() -3);
        try {
            mLevelNumber = Integer.parseInt(LevelNumberStr);
        } catch (Exception e)
        {
        }


        // Retrieve link to game
        mGame = Game;

    }

    /**
     * Modes accepted by SetReverseOrder; any other value leaves the stored flag untouched.
     */
    static public final int REVERSE_ORDER_OFF =           0;
    static public final int REVERSE_ORDER_ON =            1;
    static public final int REVERSE_ORDER_AUTO =          2;
    static public final int REVERSE_ORDER_ON_FOR_L2_AND_L3 =          3;


    /**
     * Builds one alignment per true entry of Generation from the location and rotation at the same
     * index, so Locations and Rotations must be at least as long as Generation. With PreventFirsts
     * set the result is shuffled; with ShortLevel also set, slot 0 stays fixed and only slots 1
     * onward move.
     */
    static public MyModelAlignment[] GenerateModelAlignments( Vector3[] Locations,  Vector3[] Rotations, boolean[] Generation, boolean PreventFirsts, boolean ShortLevel)
    {

        // Know who and how many modules are to generate
        int amount = 0;
        // Example: {true, false, true, true} gives amount 3, and the next loop fills the result
        // from indices 0, 2 and 3 in that order.
        for (int pos = 0; pos < Generation.length; pos++)
        {
            if (Generation[pos]) { amount++; }
        }

        // Generate model alignments to reserve positions
        MyModelAlignment[] NewModelAlignments = new MyModelAlignment[amount];
        int module = 0;
        for (int pos = 0; pos < Generation.length; pos++)
        {
            if (Generation[pos]) {
                NewModelAlignments[module] = new MyModelAlignment(Locations[pos], Rotations[pos]);
                module++;
            }
        }

        // Shuffle modules to random locations
        if (PreventFirsts && amount > 1 + (ShortLevel ? 1 : 0))
        {
            Random r = new Random();
            // Each slot from the start index swaps with a random slot in the same range;
            // ShortLevel with amount 3 gives nextInt(2) + 1, so newpos is 1 or 2 and slot 0 is
            // never picked. A swap with itself leaves the slot as it was.
            for (int pos = (ShortLevel ? 1 : 0); pos < amount; pos++)
            {
                int newpos = r.nextInt(amount -(ShortLevel ? 1 : 0)) +(ShortLevel ? 1 : 0);

                // Swap
                MyModelAlignment temp = new MyModelAlignment(NewModelAlignments[pos].mPosition, NewModelAlignments[pos].mRotation);
                NewModelAlignments[pos].Set(NewModelAlignments[newpos].mPosition, NewModelAlignments[newpos].mRotation);
                NewModelAlignments[newpos].Set(temp);
            }
        }

        // Return modules array
        return NewModelAlignments;
    }


    public void AddModel(MyModel Model)
    {
        mMyModels.add(Model);

    }


    /**
     * Counts models whose mLoadingFinished flag is set; LoadingFinished compares this count with
     * the list size.
     */
    public int GetInitFinishedCount()
    {
        int count = 0;
        for (int cur = 0; cur < mMyModels.size; cur++)
        {
            MyModel model = mMyModels.get(cur);

            if (model.mLoadingFinished) { count++; }
        }

        return count;
    }


    /**
     * Returns the array element itself, so changing the returned vector changes that slot for
     * every holder of the array.
     */
    public Vector3 GetModuleLocation(int Nr)
    {
        return mModuleLocations[Nr];
    }


    public Vector3 GetModuleRotation(int Nr)
    {
        return mModuleRotations[Nr];
    }


    /**
     * LoadingFinished calls this once, on the first call after the asset manager reports every
     * queued file done.
     */
    public void Init()
    {
        // Initialize models
        for (int cur = 0; cur < mMyModels.size; cur++)
        {
            MyModel gm = mMyModels.get(cur);

            gm.Load(mInstanceIterator, mModels, mEnvironment);
        }

    }


    /**
     * Meant to be polled until it returns 100. First each call advances the asset manager and maps
     * its progress onto 0 to 50, then one call runs Init, then progress is 50 plus the share of
     * finished models.
     */
    public int LoadingFinished()
    {
        // Skip
        if (mLoadingFinished) { return 100;}

        // Wait for assets to be loaded
        int value = 100;
        if (!mLoadingAssetsFinished)
        {
            // update turns true once everything queued by StartLoading has finished; that same
            // call still reports asset progress times 50.
            mLoadingAssetsFinished = mGame.assets.update();
            // Example: progress 0.6 gives 30, since the int cast truncates.
            value = (int)(mGame.assets.getProgress() * 50);

        } else {

            // Initialize all modules
            if (!mInstanceLoadStarted)
            {
                mInstanceLoadStarted = true;
                // Init runs once, on the first call after assets are ready; this call returns 50,
                // because instances have only started.
                Init();
                value = 50;

            } else {
                // Continue waiting for instances to be loaded
                int currentmax =        mMyModels.size;
                int finished =         GetInitFinishedCount();
                mLoadingFinished =      currentmax == finished;
                // Integer arithmetic: 3 of 7 models finished gives 50 + 150/7 = 50 + 21 = 71, and
                // 7 of 7 gives exactly 100.
                value = 50 + finished *50/currentmax;

                // If level is finished loading
                if (mLoadingFinished) {
                    // The countdown is reset to its full length once loading ends, so play starts
                    // with the whole time whatever remainingSeconds held before.
                    mProperties.remainingSeconds = mProperties.totalSeconds;
                }
            }
        }

        return value;
    }


    /**
     * The base is Minutes*60+Seconds; variant 0 scales it by 1.3, variant 2 by 0.9, and variant 1
     * or any other value uses it unchanged because default falls into case 1. Example: 4 minutes
     * is 240 s, giving 312 for variant 0 and 216 for variant 2, the int cast truncating the float
     * product.
     */
    public void SetCountdown(int Minutes, int Seconds)
    {
        switch (mGame.settings.variant)
        {
            case 0:   mProperties.totalSeconds =          (int)((Minutes*60 +Seconds) *1.3f); break;

            default:
            case 1:   mProperties.totalSeconds =          Minutes*60+Seconds; break;

            case 2:   mProperties.totalSeconds =          (int)((Minutes*60 +Seconds) *0.9f); break;
        }

        // LoadingFinished sets this to the full time again when loading ends.
        mProperties.remainingSeconds = mProperties.totalSeconds;
    }


    /**
     * OFF and ON force the flag; AUTO gives false for variant 0 and otherwise true only when
     * nextRandom(2) returns 0; ON_FOR_L2_AND_L3 gives true for every variant except 0.
     */
    public void SetReverseOrder(int Reverse)
    {
        boolean ro;
        switch (Reverse)
        {
            case REVERSE_ORDER_OFF:   ro =                         false; break;

            case REVERSE_ORDER_ON:    ro =                         true; break;

            // For variant 0 the && stops early, so nextRandom is not called and the random source
            // does not advance.
            case REVERSE_ORDER_AUTO:  ro =                 mGame.settings.variant != 0 && mProperties.nextRandom(2) == 0; break;

            case REVERSE_ORDER_ON_FOR_L2_AND_L3:  ro =       mGame.settings.variant != 0; break;

            // Unknown modes leave the setting unchanged
            default:  return;
        }

        // The reverse-order choice is stored in the reverseOrder field of the game state.
        mProperties.reverseOrder = ro;
    }


    /**
     * Queues each model file the asset manager has not loaded yet; a model with an empty name has
     * no file and is skipped. LoadingFinished only makes progress after this, because its update
     * calls work through this queue.
     */
    public void StartLoading()
    {

        for (int cur = 0; cur < mMyModels.size; cur++)
        {
            MyModel gm = mMyModels.get(cur);

            String name = gm.GetModelName();
            if (name.length() >0)
            {
                if (!mGame.assets.isLoaded(name, Model.class))
                {
                    mGame.assets.load(name, Model.class);
                }
            }

        }

    }


    /**
     * Clears the instance and model lists, disposes each controller and then empties and nulls the
     * environment, so Init after this would hand the models a null environment.
     */
    public void dispose()
    {
        // Clear Instances
        mInstanceIterator.clear();

        // Clear Models
        mModels.clear();

        // Clear Controllers
        for (MyModel gm : mMyModels)
        {
            gm.dispose();
        }
        mMyModels.clear();

        mEnvironment.clear();
        mEnvironment = null;

        // Levels without tutorial pages leave this null.
        if (mTutorialData != null)
        {
            mTutorialData.disposeImages();
        }

    }
}
