package de.dravilix.bombdisarm2020.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalShadowLight;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.utils.DepthShaderProvider;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.LevelRecord;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.game.ProgressSet;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.levels.MyLevel;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.Locale;
import java.util.Random;

/**
 * Screen with one or more bomb modules in 3D
 *
 * This is the heart of the app. From here, all module actions are triggered.
 * Also, the mechanisms for camera control and the tutorial overlay are
 * implemented here.
 */
public class GameScreen implements Screen, InputProcessor {

    // Time the fade out process takes (in milliseconds)
    private final static int BLACK_FADE_TIME = 1000;
    // Time to keep the fully opaque fadeout on the screen (after user has successfully solved/failed a module)
    private final static int BLACK_WAIT_TIME = 3000;
    public final static int DEPTHMAPSIZE = 1024;
    public final static float PAPER_SCALE_SIDE = 0.75f;
    // Time for transition of notes and panels (in milliseconds)
    // This is also the time for camera reorientation and moving away when a module shall be zoomed
    private final static int PAPER_FADE_TIME = 333;
    // Time for slow moving the camera (in milliseconds)
    private final static int SLERP_TIME = 333;

    private final static String TAG = "GameScreen";
    // Possible view modes for the game
    private final static int VIEW_NORMAL = 0;
    private final static int VIEW_MODULE = 1;
    private final static int VIEW_FADE_OUT = 3;
    private final static int VIEW_FADE_IN = 4;
    private final static int VIEW_WAIT_END = 5;

    /* Global objects and variables */
    // Back link to game
    private BombDisarmGame mGame;

    // Camera data
    private PerspectiveCamera mCamera = null;
    private ModelBatch mShadowBatch = null;
    private ModelBatch mModelBatch = null;
    private DepthShaderProvider mDepthShaderProvider = null;
    private SpriteBatch m2dBatch = null;

    // Loading info screen
    private SpriteBatch mLoadscreen = null;

    // LCD font object
    private BitmapFont mLcdFontLarge = null;
    // Image for black background
    private Texture mBlackImage = null;
    // 2D drawing batch for fade outs
    private SpriteBatch mFadeBatch = null;
    // Fade out to win or lose
    private float mFadeOutCurrent = 0.0f;
    private float mFadeOutStep = 0.1f;
    private int mFadeOutReason = 0;
    private String mFadeOutInfotext = "";
    private String mFadeOutHeadline = "";
    // Fade out color (depending if solved or exploded)
    private float mFadeOutHeadlineColor[] = { 1.f, 1.f, 1.f }; // Defaults to white
    // Time to end the fade out (after success or fail)
    private long mWaitUntilMillis = 0;
    // Selection images
    private Texture mButtons[] = { null, null };
    // Draw width of the selection buttons (depends on visible aspect ratio)
    private float mButtonsDrawWidth = 0.f;
    // Standard font for info text
    private BitmapFont mFont = null;
    // Shadow handling
    private DirectionalShadowLight mShadowLight = null;
    private PointLight mGlobalLight = null;

    // Touch handling
    private final int TOUCH_NONE = 0;
    private final int TOUCH_ROTATE = 1;
    private final int TOUCH_ZOOM = 2;
    private int mTouchMode = TOUCH_NONE;
    private Vector3 mAnchorPosition = new Vector3();  // Anchor cursor position for virtual trackball
    private Vector3 mCurrentPosition = new Vector3();
    private Quaternion mQuatStart = new Quaternion();   // Start rotation quaternion
    private Quaternion mQuat = new Quaternion();        // Current rotation quaternion
    // Auto set camera (when module should be shown bigger or whole scene should be scaled down)
    private boolean mAutoSetTo = false;
    private int mSlerpSteps = 20;        // Number of steps for auto set movement
    private int mSlerpCurrent = 0;       // Current step in auto set movement
    private Quaternion mSlerpQuatStart = new Quaternion(); // Start rotation quaternion
    private Quaternion mSlerpQuatEnd = new Quaternion();   // Destination rotation quaternion
    private Vector3 mWorldLocation = new Vector3();         // Move to which world coordinates
    private Vector3 mWorldSlerpDirectionStep = new Vector3(); // Coordinate difference for every step
    private Vector3 mCameraLocation = null;       // Move to which camera coordinates
    private Vector3 mCameraLocationBeforeZoom = null;
    private Vector3 mCameraStartPointReference = null;
    private Vector3 mCameraSlerpDirectionStep = new Vector3(); // Coordinate difference for every step
    private Vector3 mTouchLastFinger1 = new Vector3();
    private Vector3 mTouchLastFinger2 = new Vector3();
    private float mTouchDistanceReference = 0.0f;
    private float mCameraDistanceMin = 0.0f;
    private float mCameraDistanceMax = 30.0f;
    // Sounds
    private Sound mSoundMistrail = null;
    private Sound mSoundClickUp = null;
    private Sound mSoundExplosion = null;
    private Sound mSoundSwipe = null;
    private Sound mSoundSuccess = null;
    private Sound mSoundWinner = null;
    private Sound mSoundBeep = null;
    // Attribute used to highlight a selected mesh
    private Attribute mSelectedAttribute = null;
    // Selected module
    private MyModel mSelectedModule = null;
    // Selected interaction mesh (unclicked button, slider, ...)
    private MyInteractionMesh mSelectedMesh = null;
    // Numbers of model on which object was touched down (-1: none)
    private int mSelectedDown = -1;
    // Numbers of model on which object was clicked (-1: none)
    private int mSelectedUp = -1;
    // Time of the last back press (level is cancelled on a second press)
    private long mLastCancelPress = 0;
    // View mode (normal, module, ...)
    private int mViewMode = VIEW_FADE_IN;
    // States that game is loading
    private boolean mLoading = true;
    // States that left mouse button was pressed down at the position of the tutorial overlay
    private boolean mTutorialDownClick = false;
    // States that left mouse button was pressed down at the position of the cancel/return button
    private boolean mBackClickDown = false;
    // Random number generator for light intensity variation
    private Random mRandomGenerator = new Random();

    /* Level description data */
    private MyLevel mLevel = null;
    private int mShadowMapWidth = 2048;
    private int mShadowMapHeight = 2048;

    /**
    * Constructor for game screen
    * @param game BombDisarmGame object
    * @param level MyLevel object containing level data
    */
   public GameScreen(BombDisarmGame game, MyLevel level) {
       this.mGame = game;
       mLevel = level;
       mCameraLocation = new Vector3(mLevel.mCameraLocationNormal);
       mCameraDistanceMin = mLevel.mMinZoomDistance;
       mCameraDistanceMax = 3.5f * mCameraDistanceMin;
   }


    /**
     * Checks if level is solved
    */
    private void CheckSolved() {
        // The count is rebuilt from scratch on every check as the number of modules that are not yet
        // solved, so the level counts as finished only when it reaches 0.
        mLevel.mProperties.unsolvedModules = 0;
        for (int i=0; i < mLevel.mMyModels.size; i++) {
            if (!mLevel.mMyModels.get(i).IsSolved()) {
                mLevel.mProperties.unsolvedModules++;
            }
        }
        if (mLevel.mProperties.unsolvedModules > 0) {
            return;
        }
        // Last module was defused - set finished
        StartFadeOut(1);
    }


    /**
     * Select next value for a light intensity
     * Each next value should be between 1000 and 5000
     *
     * @param oldValue Old value to take as starting point
     * @return New value
    */
    private float NextLightIntensity(float oldValue) {
        // Shifts the old value by a random amount in [-2000, 2000) and clamps the result to [1000,
        // 5000]; e.g. 4500 with a draw of 0.9 gives 4500 + 1600 = 6100, which is clamped to 5000.
        return Math.min(Math.max(oldValue + (mRandomGenerator.nextFloat() - 0.5f) * 4000.0f, 1000.0f), 5000.0f);
    }


    /**
     * Cancels the level when the back button is pressed twice within two seconds;
     * the first press only shows a hint
    */
    private void PrepareCancel() {
        long millis = System.currentTimeMillis();
        // A first press, or any press more than 2000 ms after the last one, only stores the time
        // and shows the hint; a second press within that window cancels.
        if (millis - mLastCancelPress > 2000) {
            mLastCancelPress = millis;
            mGame.platform.showToast(mGame.platform.getErrorMessage(3008));
        }
        else {
            // Cancel this level
            StartFadeOut(0);
        }
    }


    /**
     * Reset view to the whole scene (resets the scene rotation)
    */
    private void ResetView() {
        if (mSoundSwipe != null) {
            mSoundSwipe.play();
        }
        // Start view manipulation
        mSlerpSteps = PAPER_FADE_TIME * Gdx.graphics.getFramesPerSecond() / 1000;
        mWorldSlerpDirectionStep = new Vector3(0.0f, 0.0f, 0.0f);
        // World step = (0 - world location) / steps, so after the full step count the scene focus
        // is back at the origin.
        mWorldSlerpDirectionStep.sub(mWorldLocation);
        mWorldSlerpDirectionStep.scl(1.0f / mSlerpSteps);
        // Back to start camera position
        mCameraSlerpDirectionStep = new Vector3(mCameraLocationBeforeZoom);
        mCameraSlerpDirectionStep.sub(mCameraLocation);
        mCameraSlerpDirectionStep.scl(1.0f / mSlerpSteps);
        // Back to the scene's start rotation
        mSlerpQuatEnd = new Quaternion();
        // Start move
        mSlerpCurrent = 0;
        // No module is selected
        mViewMode = VIEW_NORMAL;
        // While this flag is set, render advances the move every frame and all touch input is
        // blocked.
        mAutoSetTo = true;
    }


    /**
     * Rotate the whole scene (module setup) by a quaternion
     *
     * @param rotQuat Quaternion for the rotation
    */
    private void RotateScene(Quaternion rotQuat) {
        Matrix4 quaternionRotation = new Matrix4();
        // The quaternion is turned into a matrix once and then applied to every rotatable model.
        quaternionRotation.set(rotQuat);
        for (int i=0; i < mLevel.mMyModels.size; i++) {
            MyModel myModel = mLevel.mMyModels.get(i);
            // Do not rotate mechanical parts
            if (!myModel.IsRotationAllowed()) {
                continue;
            }
            // Get current position realtive to rotation focus
            Vector3 currentPosition = new Vector3(mWorldLocation);
            // Focus offset plus module location; the world location acts as the pivot for the
            // whole scene.
            currentPosition.add(myModel.mLocation);
            // Rotate by starting value first
            myModel.mInstance.transform.idt();
            myModel.mInstance.transform.rotate(new Vector3(1, 0, 0), myModel.mRotation.x);
            myModel.mInstance.transform.rotate(new Vector3(0, 1, 0), myModel.mRotation.y);
            myModel.mInstance.transform.rotate(new Vector3(0, 0, 1), myModel.mRotation.z);
            // Move to position and apply gradual rotation on top
            myModel.mInstance.transform.trn(currentPosition);
            myModel.mInstance.transform.mulLeft(quaternionRotation);
            // Update LED transforms
            myModel.TransformLED(myModel.mInstance.transform);
        }
    }


    /**
     * Start fadeout at the end of the level
     *
     * @param reason Mode why level is finished (0: manually cancelled, 1: solved, 2: failed)
    */
    private void StartFadeOut(int reason) {
        mFadeOutReason = reason;
        // Level numbers start at 1 here, while save slots start at 0.
        int levelNumber = mLevel.mLevelNumber - 1;
        if (reason == 0) {
            // Cancelled
            mFadeOutHeadline = mGame.platform.getErrorMessage(3001);
            mFadeOutHeadlineColor = new float[] { 1.0f, 1.0f, 1.0f };
        }
        else if (reason == 2) {
            // Exploded
            mFadeOutHeadline = mGame.platform.getErrorMessage(3002);
            mFadeOutHeadlineColor = new float[] { 1.0f, 0.0f, 0.0f };
            // Set current module as failed if it is not already solved
            if (mGame.saveCodec.getRecord(levelNumber).getStatus() != 1) {
                mGame.saveCodec.setRecordState(levelNumber, 2, 0);
                mGame.saveCodec.recordTry(levelNumber);
            }
            // Let it explode loudly
            if (mSoundExplosion != null) {
                mSoundExplosion.play();
            }
            // Show cause of first failure
            if (mLevel.mProperties.failureCauses.size() > 0) {
                // The first entry in failureCauses is used as a message id for the cause of the
                // failure; if the list is empty, the info text is left unchanged.
                mFadeOutInfotext = mGame.platform.getErrorMessage(mLevel.mProperties.failureCauses.get(0));
            }
            // Update save file
            mGame.writeSavegame();
        }
        else if (reason == 1) {
            // Solved
            mFadeOutHeadline = mGame.platform.getErrorMessage(3003);
            mFadeOutHeadlineColor = new float[] { 0.0f, 1.0f, 0.0f };
            // The tier is the current level setting plus 1; only tiers 1 to 3 set an info text,
            // and any other tier keeps the text it had before.
            int currentTier = mGame.settings.variant + 1;
            switch (currentTier) {
                case 1:
                    mFadeOutInfotext = mGame.platform.getErrorMessage(2000);
                    break;
                case 2:
                    mFadeOutInfotext = mGame.platform.getErrorMessage(2001);
                    break;
                case 3:
                    mFadeOutInfotext = mGame.platform.getErrorMessage(2002);
                    break;
            }
            // A try is recorded only the first time a module is solved, so solving it again does
            // not count.
            if (mGame.saveCodec.getRecord(levelNumber).getStatus() != 1) {
                // Record try if module was not solved before
                mGame.saveCodec.recordTry(levelNumber);
            }
            mGame.saveCodec.setRecordState(levelNumber, 1, currentTier);
            // Play louder completion sound
            if (mSoundWinner != null) {
                mSoundWinner.play();
            }
            // Unlock the next module
            if (levelNumber < (mGame.saveCodec.getCount() - 1)) {
                int nextModuleNumber = levelNumber + 1;
                if (nextModuleNumber < mGame.saveCodec.getCount()) {
                    LevelRecord nextModule = mGame.saveCodec.getRecord(nextModuleNumber);
                    // Only statuses 3 and 2 are reset to 0; a successor that is already solved
                    // keeps status 1.
                    if (nextModule.getStatus() == 3 ||
                            nextModule.getStatus() == 2) {
                        nextModule.setStatus(0);
                    }
                    // 12 modules make up one level page, capped at page 4; e.g. module 30 gives
                    // page 2, and module 60 gives 5, which becomes 4.
                    mGame.levelPage = nextModuleNumber / 12;
                    if (mGame.levelPage > 4) {
                        mGame.levelPage = 4;
                    }
                }
            }
            // Evaluate progress over all modules
            ProgressSet progress = new ProgressSet(mGame.saveCodec.getRecords(0, mGame.saveCodec.getCount()));
            progress.awardCompleted(mGame);
            // Update save file
            mGame.writeSavegame();
        }
        // The fade always starts fully transparent, whatever the reason was.
        mFadeOutCurrent = 0;
        // Alpha step per frame so the fade takes about BLACK_FADE_TIME; e.g. 60 fps gives 1/60,
        // about 0.0167 per frame. Integer multiplication by 0 fps would give an infinite step.
        mFadeOutStep = 1 / (Gdx.graphics.getFramesPerSecond() * (BLACK_FADE_TIME / 1000.0f));
        mViewMode = VIEW_FADE_OUT;
    }


    /**
     * Zoom to a single module
     *
     * @param number Number of the module to zoom on
    */
    private void ZoomToModule(int number) {
        // Check if module is allowed to zoom
        MyModel tocenter = mLevel.mMyModels.get(number);
        // Modules that cannot be zoomed are ignored without playing a sound or changing the view
        // mode.
        if (!tocenter.IsZoomAllowed()) {
            return;
        }
        // Play manoeuver sound
        if (mSoundSwipe != null) {
            mSoundSwipe.play();
        }
        // Initialize new position
        mSlerpSteps = PAPER_FADE_TIME * Gdx.graphics.getFramesPerSecond() / 1000;
        // Move towards negative of the module center
        mWorldSlerpDirectionStep = new Vector3(tocenter.mLocation);
        // World step = (-module location - world location) / steps, which brings the module centre
        // to the pivot.
        mWorldSlerpDirectionStep.scl(-1.0f);
        mWorldSlerpDirectionStep.sub(mWorldLocation);
        mWorldSlerpDirectionStep.scl(1.0f / mSlerpSteps);
        // Set module to down orientation (if it's rotated at all)
        mSlerpQuatStart = mQuat;
        // The Y rotation has priority over the X rotation; a module with no rotation gets a fixed
        // 1-degree tilt about X as its target.
        if (Math.abs(tocenter.mRotation.y) > 0.0) {
            mSlerpQuatEnd = new Quaternion(new Vector3(0.0f, 1.0f, 0.0f), -tocenter.mRotation.y);
        }
        else if (Math.abs(tocenter.mRotation.x) > 0.0) {
            mSlerpQuatEnd = new Quaternion(new Vector3(1.0f, 0.0f, 0.0f), -tocenter.mRotation.x);
        }
        else {
            mSlerpQuatEnd = new Quaternion(new Vector3(1.0f, 0.0f, 0.0f), 1.0f);
        }
        // Move the camera towards "down" position
        mCameraLocationBeforeZoom = new Vector3(mCameraLocation);
        mCameraSlerpDirectionStep = new Vector3(mLevel.mCameraLocationZoom);
        mCameraSlerpDirectionStep.sub(mCameraLocation);
        mCameraSlerpDirectionStep.scl(1.0f / mSlerpSteps);
        // Start move
        mSlerpCurrent = 0;
        // Set currently selected module (zoomed)
        mViewMode = VIEW_MODULE;
        mAutoSetTo = true;
    }


    /**
     * Get location of mouse or touch in world coordinates and test if it is on a module
     *
     * @param screenX Coordinates x on screen
     * @param screenY Coordinates y on screen
     * @return Number of the module that has been clicked (-1 if click was in vain)
    */
    public int GetSelectedObjectIndex(int screenX, int screenY) {
        int result = -1;
        // A negative threshold means no hit yet; after the first hit, only modules that are as
        // close or closer are tested.
        float treshold = -1;
        Ray ray = mCamera.getPickRay(screenX, screenY);
        // Find all hits and take the closest
        for (int i=0; i < mLevel.mMyModels.size; i++) {
            MyModel myModel = mLevel.mMyModels.get(i);
            if (!myModel.IsClickAllowed()) {
                continue;
            }
            // The ray is copied before it is transformed into model space so the shared camera ray
            // stays unchanged.
            Ray backTransformed = new Ray(ray.origin, ray.direction);
            myModel.CalcTransformInv();
            backTransformed.mul(myModel.mTransformInv);
            // Get distance of camera to module center
            float dist = backTransformed.origin.dst2(myModel.mCenter);
            if (treshold < 0 || dist <= treshold) {
                if (Intersector.intersectRayBounds(backTransformed, myModel.mBounds, null)) {
                    result = i;
                    treshold = dist;
                }
            }
        }
        if (result > -1) {
            // Only modules that may be zoomed count as selected
            if (!mLevel.mMyModels.get(result).IsZoomAllowed()) {
                return -1;
            }
        }
        return result;
    }


    /**
     * Return the surface point that objects are projected on
     * for a certain mouse or touch position
     *
     * The center of the visible screen is used as a basis and the screen
     * width as trackball radius. Inside the radius the point is lifted onto
     * a sphere, outside of it the z coordinate falls off towards the edge.
     * The result is normalized.
     *
     * @returns Position on trackball surface
     */
    public Vector3 ProjectOntoSurface(Vector3 point) {
        // The trackball radius is the whole screen width, not half of it, so most touches land on
        // the sphere part.
        float trackball_radius = Gdx.graphics.getWidth();
        Vector3 center = new Vector3(Gdx.graphics.getWidth() / 2.0f, Gdx.graphics.getHeight() / 2.0f, 0.0f);
        // This changes the point it is given; callers pass a copy.
        point.sub(center);
        // Screen Y points downwards, so it is flipped to point upwards.
        point.y *= -1.0;
        float radiusSquared = trackball_radius * trackball_radius;
        float distanceSquared = point.x * point.x + point.y * point.y;
        if (distanceSquared <= radiusSquared) {
            point.z = (float)Math.sqrt(radiusSquared - distanceSquared);
        }
        else {
            // Apply edge processing
            point.z = distanceSquared / (2.0f * (float)Math.sqrt(distanceSquared));
            point.scl(1.0f / (float)Math.sqrt(distanceSquared + point.z * point.z));
        }
        // The result is normalized, which the acos of the dot product in touchDragged depends on.
        point.nor();
        return point;
    }

    /**
     * Frees resources when screen is no longer needed
     */
    @Override
    public void dispose() {
        // These batches and the buttons are freed without null checks, so show() must have run
        // before dispose.
        m2dBatch.dispose();
        mModelBatch.dispose();
        mFadeBatch.dispose();
        if (mDepthShaderProvider != null) {
            mDepthShaderProvider.dispose();
        }
        if (mShadowLight != null) {
            mShadowLight.dispose();
        }
        if (mShadowBatch != null) {
            mShadowBatch.dispose();
        }
        if (mFont != null) {
            mFont.dispose();
        }
        if (mLcdFontLarge != null) {
            mLcdFontLarge.dispose();
        }
        mButtons[0].dispose();
        mButtons[1].dispose();
        mBlackImage.dispose();
        // The level is owned here and is freed together with the screen.
        mLevel.dispose();
        if (mSoundMistrail != null) {
            mSoundMistrail.dispose();
        }
        if (mSoundClickUp != null) {
            mSoundClickUp.dispose();
        }
        if (mSoundExplosion != null) {
            mSoundExplosion.dispose();
        }
        if (mSoundSwipe != null) {
            mSoundSwipe.dispose();
        }
        if (mSoundSuccess != null) {
            mSoundSuccess.dispose();
        }
        if (mSoundWinner != null) {
            mSoundWinner.dispose();
        }
        if (mSoundBeep != null) {
            mSoundBeep.dispose();
        }
    }


    /**
     * Handles inactivation if screen is replaced by other screen
     */
    @Override
    public void hide() {
     }


    /**
     * Handles any key down press
     *
     * Reaction on keyUp instead
     */
    @Override
    public boolean keyDown(int keycode) {
        // Returning true consumes the key; the action itself happens in keyUp.
        return true;
    }


    /**
     * Handles key press of any character key (letter, number, special)
     */
    @Override
    public boolean keyTyped(char character) {
        return false;
    }


    /**
     * Handles any key release
     *
     * @param keycode Number of pressed key (4: back)
     */
    @Override
    public boolean keyUp(int keycode) {
        // Keys are ignored while fading or waiting; the back key takes effect only in the normal
        // and module views.
        if (mViewMode == VIEW_FADE_OUT || mViewMode == VIEW_FADE_IN || mViewMode == VIEW_WAIT_END) {
            // Ignore all keys during any transition
            return true;
        }
        // Keycode 4 is the back key, which is caught in show().
        if (keycode == Keys.BACK) {
            switch (mViewMode) {
            case VIEW_NORMAL:
                // Give back feedback to user
                PrepareCancel();
                break;
            case VIEW_MODULE:
                // Pressing back in a module proceeds out
                ResetView();
                break;
            }
        }
        return true;
    }


    /**
     * Handles mouse pointer movement inside game window without button press
     *
     * Currently not being used.
     * @param screenX 2D pixel of the position in window on X axis
     * @param screenY 2D pixel of the position in window on Y axis
     * @return Always false (not handled)
     */
    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }


    /**
     * Handles pause event
     *
     * Nothing to do here.
     */
    @Override
    public void pause() {
     }


    /**
     * Main render method for screen
     *
     * @param delta Runtime of previous loop call in seconds
     */
    @Override
    public void render(float delta) {
        // Clear viewport
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT); // Color and depth buffer
        // Check for app start to finish
        if (mLoading) {
            boolean pendingLoaded;
            int percent = mLevel.LoadingFinished();
            // The loading screen stays up until LoadingFinished reports 100 or more.
            if (percent < 100) {
                pendingLoaded = true;
            }
            else {
                pendingLoaded = false;
            }
            mLoading = pendingLoaded;
            if (pendingLoaded) {
                // Draw loading screen
                String status = String.format(Locale.ROOT, mGame.platform.getErrorMessage(3000), percent);
                mLoadscreen.begin();
                mLoadscreen.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                mLoadscreen.draw(mBlackImage, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                mLcdFontLarge.draw(mLoadscreen, status, 0, Gdx.graphics.getHeight() * 0.5f,  0, status.length(), Gdx.graphics.getWidth(), 1, false);
                mLoadscreen.end();
                // Show loading screen only, nothing else
                return;
            }
            else {
                // Initialization is done - remove loading screen
                mLoadscreen.dispose();
                // Finalize initialization in main thread
                for (int i=0; i < mLevel.mMyModels.size; i++) {
                    // Final setup must run on the render thread, after loading is done and before
                    // the first check or frame.
                    mLevel.mMyModels.get(i).FinalInitialization();
                }
                // Set game to active mode, so now game logic can run
                mViewMode = VIEW_NORMAL;
                // It may be possible to solve the level in the first view...
                CheckSolved();
            }
        }

        long millis = System.currentTimeMillis();

        // Check for expired time
        boolean secondTick = mLevel.mProperties.tick(millis);
        // Beep during the last 30 seconds
        if (mLevel.mProperties.remainingSeconds < 30 && (mViewMode != VIEW_FADE_OUT) && (mViewMode != VIEW_WAIT_END) && secondTick) {
            if (mSoundBeep != null) {
                mSoundBeep.play();
            }
        }
        // The extra view-mode checks make sure the timeout starts the fade-out only once.
        if ((mLevel.mProperties.remainingSeconds == 0) && (mViewMode != VIEW_FADE_OUT) && (mViewMode != VIEW_WAIT_END)) {
            // KABOOM!
            StartFadeOut(2);
        }

        // Update all modules unless the level is ending
        if (mViewMode != VIEW_FADE_OUT && mViewMode != VIEW_WAIT_END) {
            boolean mistrail = false;
            for (int i=0; i < mLevel.mMyModels.size; i++) {
                int consequence = mLevel.mMyModels.get(i).Update(millis, mLevel.mProperties);
                // Consequence 3 from any module ends the level as failed.
                if (consequence == MyModel.ACTION_EXPLODE) {
                    mistrail = true;
                }
            }
            if (mistrail) {
                // Game is lost and invalidated
                StartFadeOut(2);
            }
        }

        // Handle tween movements
        if (mAutoSetTo) {
            // Advance animation step
            mSlerpCurrent += 1;
            // The step is clamped so the interpolation factor never goes above 1.
            if (mSlerpCurrent >= mSlerpSteps) {
                mSlerpCurrent = mSlerpSteps;
                mAutoSetTo = false;
                // The selection is dropped only after the slide-out has finished, so the notepad
                // and panel can still animate out.
                if (mViewMode == VIEW_NORMAL) {
                    // Free old module info after returning to normal view
                    mSelectedModule = null;
                    mSelectedDown = -1;
                }
            }
            // Make a move step in the direction
            mWorldLocation.add(mWorldSlerpDirectionStep);
            // mQuat is changed in place; since mSlerpQuatStart shares the same object, each frame
            // interpolates from the previous frame's result.
            mQuat.slerp(mSlerpQuatEnd, mSlerpCurrent / (float)mSlerpSteps);
            RotateScene(mQuat);
            // Move camera and keep looking at the origin
            mCameraLocation.add(mCameraSlerpDirectionStep);
            mCamera.position.set(mCameraLocation);
            // The camera keeps looking at the origin after every move.
            mCamera.lookAt(0, 0, 0);
        }

        mCamera.update();
        if (mShadowLight != null) {
            // Shadow pass first, so the depth map is ready for the main model pass.
            mShadowLight.begin(mCamera);
            mShadowBatch.begin(mShadowLight.getCamera());
            mShadowBatch.render(mLevel.mInstanceIterator);
            mShadowBatch.end();
            mShadowLight.end();
        }

        mModelBatch.begin(mCamera);
        mModelBatch.render(mLevel.mInstanceIterator, mLevel.mEnvironment);
        mModelBatch.end();

        // Show currently selected module
        m2dBatch.begin();
        if (mSelectedModule != null) {
            // Slide notepad in from the right
            if (mSelectedModule.GetNotepad() != null) {
                // The slide offset follows the camera move; e.g. at step 10 of 20, half the paper
                // width is visible.
                float x = Gdx.graphics.getWidth() - mSelectedModule.GetPaperWidth() * mSlerpCurrent / mSlerpSteps;
                // Slide notepad out to the right
                if (mViewMode == VIEW_NORMAL) {
                    x = Gdx.graphics.getWidth() - mSelectedModule.GetPaperWidth() * (mSlerpSteps - mSlerpCurrent) / mSlerpSteps;
                }
                float y = 0.5f * (Gdx.graphics.getHeight() - mSelectedModule.GetPaperHeight());
                m2dBatch.draw(mSelectedModule.GetNotepad(), x, y,
                        mSelectedModule.GetPaperWidth(), mSelectedModule.GetPaperHeight());
            }
            // Slide panel in from the top
            if (mSelectedModule.GetPanel() != null) {
                float x = 0.5f * (Gdx.graphics.getWidth() - mSelectedModule.GetPanelWidth());
                float y = Gdx.graphics.getHeight() - mSelectedModule.GetPanelHeight() * mSlerpCurrent / mSlerpSteps;
                // Slide panel out to the top
                if (mViewMode == VIEW_NORMAL) {
                    y = Gdx.graphics.getHeight() - (mSelectedModule.GetPanelHeight() * (mSlerpSteps - mSlerpCurrent)) / mSlerpSteps;
                }
                m2dBatch.draw(mSelectedModule.GetPanel(), x, y,
                        mSelectedModule.GetPanelWidth(), mSelectedModule.GetPanelHeight());
            }
        }
        // Display contents of tutorial/hint overlay if it is currently active
        if (mLevel.mTutorialData != null && mLevel.mTutorialData.currentIndex > -1 && mViewMode != VIEW_FADE_OUT && mViewMode != VIEW_WAIT_END) {
            // A count of -1 hides the overlay; any other value is an index into images and widths.
            Texture toDraw = mLevel.mTutorialData.images.get(mLevel.mTutorialData.currentIndex);
            float width = mLevel.mTutorialData.widths.get(mLevel.mTutorialData.currentIndex);
            float y = 0.5f * (Gdx.graphics.getHeight() - TutorialImages.tileHeight);
            m2dBatch.draw(toDraw, 0, y, width, TutorialImages.tileHeight);
        }
        // Draw return button in module view, cancel button in normal view
        float yButtons = 0.5f * (Gdx.graphics.getHeight() - TutorialImages.tileHeight);
        if (mViewMode == VIEW_MODULE) {
            m2dBatch.draw(mButtons[1], Gdx.graphics.getWidth() - mButtonsDrawWidth, yButtons, mButtonsDrawWidth, TutorialImages.tileHeight);
        }
        else if (mViewMode == VIEW_NORMAL) {
            m2dBatch.draw(mButtons[0], Gdx.graphics.getWidth() - mButtonsDrawWidth, yButtons, mButtonsDrawWidth, TutorialImages.tileHeight);
        }
        m2dBatch.end();

        // Smooth move to fade out screen at end (explode or defuse)
        if (mViewMode == VIEW_FADE_OUT || mViewMode == VIEW_WAIT_END) {
            boolean fadeComplete = true;
            if (mViewMode == VIEW_FADE_OUT) {
                // The alpha is clamped at 1, after which the view holds for BLACK_WAIT_TIME.
                mFadeOutCurrent += mFadeOutStep;
                if (mFadeOutCurrent > 1) {
                    mFadeOutCurrent = 1;
                    fadeComplete = true;
                }
                else {
                    fadeComplete = false;
                }
            }
            else {
                if (millis > mWaitUntilMillis) {
                    fadeComplete = true;
                }
                else {
                    fadeComplete = false;
                }
            }
            mFadeBatch.begin();
            mFadeBatch.setColor(1.0f, 1.0f, 1.0f, mFadeOutCurrent);
            mFadeBatch.draw(mBlackImage, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            // Draw transparent headline first
            // Set word color
            mLcdFontLarge.setColor(mFadeOutHeadlineColor[0],
                            mFadeOutHeadlineColor[1],
                            mFadeOutHeadlineColor[2],
                            mFadeOutCurrent);
            mLcdFontLarge.draw(mFadeBatch, mFadeOutHeadline, 0, Gdx.graphics.getHeight() * 0.5f, 0, mFadeOutHeadline.length(), Gdx.graphics.getWidth(), 1, false);
            // Reason 2 shows the info text only if it is not empty; the other reasons always draw
            // it, even when it is empty.
            if (mFadeOutReason == 2) {
                // Show failure reason in red when module failed
                if (mFadeOutInfotext.length() > 0) {
                    mFont.setColor(1.0f, 0.0f, 0.0f, mFadeOutCurrent);
                    mFont.draw(mFadeBatch, mFadeOutInfotext, 0, 100, 0, mFadeOutInfotext.length(), Gdx.graphics.getWidth(), 1, false);
                }
            }
            else {
                // Show info message in green otherwise
                mFont.setColor(0.0f, 1.0f, 0.0f, mFadeOutCurrent);
                mFont.draw(mFadeBatch, mFadeOutInfotext, 0, 100, 0, mFadeOutInfotext.length(), Gdx.graphics.getWidth(), 1, false);
            }
            mFadeBatch.end();
            // Observe what is currently fading and switch to following game screen
            if (fadeComplete) {
                if (mViewMode == VIEW_FADE_OUT) {
                    // Keep the final screen for a while
                    mWaitUntilMillis = millis + BLACK_WAIT_TIME;
                    mViewMode = VIEW_WAIT_END;
                }
                else {
                    // Switch back to level selection screen
                    mGame.setScreen(new LevelScreen(mGame));
                }
            }
        }
    }


    /**
     * Handles resize event of window
     *
     * Nothing to do here.
     *
     * @param width Width of the window
     * @param height Height of the window
     */
    @Override
    public void resize(int width, int height) {
     }


    /**
     * Handles resume event
     *
     * Nothing to do here.
     */
    @Override
    public void resume() {
     }


    /**
     * Handles scroll event
     *
     * Currently not being used.
     */
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }


    /**
     * Handles show event
     *
     * This occurs immediately after the screen is called. It is used to properly set up everything needed to display the screen.
     * For game screens, this is building of the 3D renderer and loading all 2D images and sounds for visualization.
     */
    @Override
    public void show() {
        // Load image for onscreen buttons
        mButtons[0] = new Texture(Gdx.files.internal(String.format(Locale.ROOT, "images/%s/button_cancel.png", mGame.settings.language)));
        mButtons[0].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mButtons[1] = new Texture(Gdx.files.internal(String.format(Locale.ROOT, "images/%s/button_return.png", mGame.settings.language)));
        mButtons[1].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The button width keeps the image's aspect ratio at the tile height.
        mButtonsDrawWidth = TutorialImages.tileHeight * mButtons[0].getWidth() / mButtons[0].getHeight();
        // Build a 2D font based on dynamic screen size
        float scale = Gdx.graphics.getWidth() / 2800.0f;
        mFont = new BitmapFont(Gdx.files.internal("fonts/font1.fnt"), Gdx.files.internal("fonts/font1.png"), false);
        mFont.getData().setScale(scale);
        mLcdFontLarge = new BitmapFont(Gdx.files.internal("fonts/dotmatrix_white_128.fnt"), false);
        mLcdFontLarge.getData().setScale(scale);

        // Build a camera with the correct aspect ratio
        mModelBatch = new ModelBatch();
        mCamera = new PerspectiveCamera(60.0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        mCamera.position.set(mCameraLocation);
        mCamera.lookAt(0, 0, 0);
        mCamera.up.set(Vector3.Y);
        // The clipping planes are near 1 and far 300, matching the far plane of the shadow light.
        mCamera.near = 1.0f;
        mCamera.far = 300.0f;
        /* Apply Lighting - add ambient light first */
        mLevel.mEnvironment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.5f, 0.5f, 0.5f, 0.7f));
        if (mGame.settings.shadowsEnabled) {
            // The shadow viewport is 5% of the screen size; e.g. 1920 px gives 96 world units.
            float shadowViewportWidth = Gdx.graphics.getWidth() * 0.05f;
            float shadowViewportHeight = Gdx.graphics.getHeight() * 0.05f;
            mShadowLight = new DirectionalShadowLight(mShadowMapWidth, mShadowMapHeight, shadowViewportWidth, shadowViewportHeight, 1f, 300f);
            // Simulate sunlight
            mShadowLight.set(1.0f, 1.0f, 1.0f, new Vector3(1.f, -1.f, -1.f));
            mLevel.mEnvironment.add(mShadowLight);
            // The environment keeps a reference to the shadow light so models can receive shadows.
            mLevel.mEnvironment.shadowMap = mShadowLight;
            mDepthShaderProvider = new DepthShaderProvider();
            mShadowBatch = new ModelBatch(mDepthShaderProvider);
        }
        else {
            // Add light without shadows
            mGlobalLight = new PointLight();
            mGlobalLight.setPosition(0.0f, 40.0f, 50.0f);
            mGlobalLight.setColor(1.0f, 0.8f, 0.6f, 1.0f);
            mGlobalLight.setIntensity(4500.0f);
            mLevel.mEnvironment.add(mGlobalLight);
        }
        // Setup input control for screen
        Gdx.input.setInputProcessor(this);
        // Catch the back key
        Gdx.input.setCatchBackKey(true);
        // Setup resource for 2D screen overlay
        m2dBatch = new SpriteBatch();
        // Sound effects
        mSoundMistrail = Gdx.audio.newSound(Gdx.files.internal("sounds/mistrail.mp3"));
        mSoundClickUp = Gdx.audio.newSound(Gdx.files.internal("sounds/click_down.mp3"));
        mSoundExplosion = Gdx.audio.newSound(Gdx.files.internal("sounds/explosion.mp3"));
        mSoundSwipe = Gdx.audio.newSound(Gdx.files.internal("sounds/swipe.mp3"));
        mSoundSuccess = Gdx.audio.newSound(Gdx.files.internal("sounds/success.mp3"));
        mSoundWinner = Gdx.audio.newSound(Gdx.files.internal("sounds/applause.mp3"));
        mSoundBeep = Gdx.audio.newSound(Gdx.files.internal("sounds/beep.mp3"));
        // Load black image for screen transitions
        mBlackImage = new Texture(Gdx.files.internal("images/black.png"));
        mLoadscreen = new SpriteBatch();
        mFadeBatch = new SpriteBatch();
        // Create selection object
        mSelectedAttribute = new ColorAttribute(ColorAttribute.Diffuse, Color.PINK);
        // Start loading of models
        mLevel.StartLoading();
     }


    /* Input handling methods */

    /**
     * Handles button/finger down event
     *
     * @param screenX 2D pixel of the position in window on X axis
     * @param screenY 2D pixel of the position in window on Y axis
     * @param pointer Identifier of the finger or mouse button that is pressed for multitouch events (starts with 0)
     * @param button Identifier for the mouse button that is pressed (buttons for mouse interface; touch: 0)
     * @return Seize on event
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // This flag is cleared on every touch, so a tutorial click counts only when it starts on
        // the overlay.
        mTutorialDownClick = false;
        // Block all inputs during auto move
        if (mAutoSetTo) {
            return false;
        }
        if (mViewMode == VIEW_FADE_IN || mViewMode == VIEW_FADE_OUT || mViewMode == VIEW_WAIT_END) {
            // Ignore all button presses during all popups and transitions
            return false;
        }
        // Check if tutorial overlay was clicked (only feedback that click was received is done here)
        if (mLevel.mTutorialData != null && mLevel.mTutorialData.currentIndex > -1) {
            float width = mLevel.mTutorialData.widths.get(mLevel.mTutorialData.currentIndex);
            float y = 0.5f * (Gdx.graphics.getHeight() - TutorialImages.tileHeight);
            // This hit test must stay the same as the one in touchUp, or clicks would be lost.
            if (screenX < width && screenY > y && screenY < (y + TutorialImages.tileHeight)) {
                mTutorialDownClick = true;
                return true;
            }
        }
        float y = 0.5f * (Gdx.graphics.getHeight() - TutorialImages.tileHeight);
        if (screenX > Gdx.graphics.getWidth() - mButtonsDrawWidth && screenY > y && screenY < (y + TutorialImages.tileHeight)) {
            mBackClickDown = true;
            return true;
        }
        // First finger: Rotation
        if (pointer == 0) {
            mTouchMode = TOUCH_ROTATE;
            mTouchLastFinger1 = new Vector3(screenX, screenY, 0.0f);
            mAnchorPosition = ProjectOntoSurface(new Vector3(mTouchLastFinger1));
            mCurrentPosition.set(mAnchorPosition);
            // The rotation at the moment the finger goes down is the base for every drag rotation.
            mQuatStart = new Quaternion(mQuat);
        }
        // Second finger: Zoom
        else if (pointer == 1 && mViewMode == VIEW_NORMAL) {
            mTouchMode = TOUCH_ZOOM;
            mTouchLastFinger2 = new Vector3(screenX, screenY, 0.0f);
            Vector3 distance = new Vector3(mTouchLastFinger2);
            distance.sub(mTouchLastFinger1);
            // The finger distance at the start is the reference for all later zoom factors.
            mTouchDistanceReference = distance.len();
            mCameraStartPointReference = new Vector3(mCameraLocation);
        }

        // Detect click on module
        if (pointer == 0) {
            if (mViewMode == VIEW_NORMAL) {
                mSelectedDown = GetSelectedObjectIndex(screenX, screenY);
            }
            else if (mViewMode == VIEW_MODULE) {
                if (mSelectedDown >= 0) {
                    // If an interaction mesh was touched, mark it as selected
                    long millis = System.currentTimeMillis();
                    MyModel mymodel = mLevel.mMyModels.get(mSelectedDown);
                    if (mymodel.IsInteractionAllowed()) {
                        Ray cameraRay = mCamera.getPickRay(screenX, screenY);
                        Ray backTransformed = new Ray(cameraRay.origin, cameraRay.direction);
                        mymodel.CalcTransformInv();
                        backTransformed.mul(mymodel.mTransformInv);
                        mSelectedMesh = mymodel.CheckIntersection(backTransformed);
                        if (mSelectedMesh != null) {
                            mymodel.MeshTouchDown(mSelectedMesh);
                            mSelectedMesh.SetSelection(mSelectedAttribute, millis);
                        }
                    }
                }
            }
        }

        // The event is consumed only while a module is selected.
        return (mSelectedDown >= 0);
    }


    /**
     * Handles touch move event (click and mouse move) with one or more fingers or buttons
     *
     * @param screenX 2D pixel of the position in window on X axis
     * @param screenY 2D pixel of the position in window on Y axis
     * @param pointer Identifier of the finger or mouse button that is pressed for multitouch events (starts with 0)
     * @return Seize on event
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Block all inputs during auto move
        if (mAutoSetTo) {
            return false;
        }
        if (mViewMode == VIEW_FADE_IN || mViewMode == VIEW_FADE_OUT || mViewMode == VIEW_WAIT_END) {
            // Ignore all button presses during all popups and transitions
            return false;
        }
        Vector3 currentFinger = new Vector3(screenX, screenY, 0.0f);
        Vector3 distance = new Vector3(currentFinger);
        distance.sub(mTouchLastFinger1);
        if (pointer == 0) {
            // Cancel module selection if the finger moved too far
            if (mViewMode == VIEW_NORMAL) {
                // Moving more than 25 px between the last stored position and now cancels the
                // module selection, so a drag does not also count as a click.
                if (distance.len2() > 25) {
                    mSelectedDown = -1;
                }
            }
            else if (mViewMode == VIEW_MODULE) {
                // In the module view, dragging with the first finger neither rotates nor zooms.
                return false;
            }
        }
        if (mTouchMode == TOUCH_ROTATE && pointer == 0) {
            mTouchLastFinger1.set(currentFinger);
            mCurrentPosition = ProjectOntoSurface(new Vector3(screenX, screenY, 0.0f));
            // Calculate turn vector
            Vector3 turn_vector = new Vector3(mAnchorPosition);
            turn_vector.crs(mCurrentPosition);
            // Turn only if distance is large enough (avoids flickering with very small movements)
            if (turn_vector.len() > 0.01) {
                // Both vectors are normalized, so the angle is the arc cosine of the dot product
                float dotProduct = mAnchorPosition.dot(mCurrentPosition);
                // Values outside (-1, 1) are skipped because acos would return NaN or no useful
                // angle.
                if (dotProduct > -1.0f && dotProduct < 1.0f) {
                    float angle = (float)Math.acos(dotProduct);
                    if (angle > 0.01) { // Threshold to eliminate "wobbling"
                        // Create rotation quaternion and add it to the previous setting
                        Quaternion tmpQuat = new Quaternion(turn_vector, angle * 57.29f * 3.0f);
                        // The drag rotation is applied on top of the rotation from touchDown
                        // instead of adding up frame by frame.
                        mQuat.set(mQuatStart);
                        mQuat.mulLeft(tmpQuat);
                        // The first rotation of a drag stores a start time; touchUp always clears
                        // it again.
                        if (mLevel.mProperties.startTime == 0) {
                            mLevel.mProperties.startTime = System.currentTimeMillis();
                        }
                        RotateScene(mQuat);
                    }
                }
            }
        }
        else if (mTouchMode == TOUCH_ZOOM) {
            // Update position of the moved finger
            if (pointer == 0) {
                mTouchLastFinger1.set(currentFinger);
            }
            else if (pointer == 1) {
                mTouchLastFinger2.set(currentFinger);
            }
            Vector3 zoomBetween = new Vector3(mTouchLastFinger2);
            zoomBetween.sub(mTouchLastFinger1);
            float distance_current = zoomBetween.len();
            // Scale camera position by the change of the finger distance
            float zoom_factor = mTouchDistanceReference / distance_current;
            Vector3 newPosition = new Vector3(mCameraStartPointReference.x * zoom_factor, mCameraStartPointReference.y * zoom_factor, mCameraStartPointReference.z * zoom_factor);
            float newDistance = newPosition.len();
            // Positions outside the open range between the minimum distance and 3.5 times the
            // minimum are rejected, not clamped, so the camera stays where it was.
            if (newDistance > mCameraDistanceMin && newDistance < mCameraDistanceMax) {
              mCameraLocation.set(newPosition);
              mCamera.position.set(mCameraLocation);
            }
        }

        return (mSelectedDown >= 0);
    }


    /**
    * Handles touch up event (button or finger released)
     *
     * @param screenX 2D pixel of the position in window on X axis
     * @param screenY 2D pixel of the position in window on Y axis
     * @param pointer Identifier of the finger or mouse button that is pressed for multitouch events (starts with 0)
     * @param button Identifier for the mouse button that is pressed (buttons for mouse interface; touch: 0)
     * @return Seize on event
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // The start time is cleared on every release, even when the input is then ignored.
        mLevel.mProperties.startTime = 0;
        // Block all inputs during auto move
        if (mAutoSetTo) {
            return false;
        }
        if (mViewMode == VIEW_FADE_IN || mViewMode == VIEW_FADE_OUT || mViewMode == VIEW_WAIT_END) {
            // Ignore all button presses during all popups and transitions
            return false;
        }
        if (mLevel.mTutorialData != null && mLevel.mTutorialData.currentIndex > -1 && mTutorialDownClick) {
            float width = mLevel.mTutorialData.widths.get(mLevel.mTutorialData.currentIndex);
            float y = 0.5f * (Gdx.graphics.getHeight() - TutorialImages.tileHeight);
            mTutorialDownClick = false;
            if (screenX < width && screenY > y && screenY < (y + TutorialImages.tileHeight)) {
                if (mSoundClickUp != null) {
                    mSoundClickUp.play();
                }
                // Switch to next tutorial image or start over after the last one
                mLevel.mTutorialData.currentIndex++;
                // After the last tutorial image the overlay goes back to the first one.
                if (mLevel.mTutorialData.currentIndex > (mLevel.mTutorialData.images.size() - 1)) {
                    mLevel.mTutorialData.currentIndex = 0;
                }
                return true;
            }
        }
        // Check if cancel/return button was clicked
        float y = 0.5f * (Gdx.graphics.getHeight() - TutorialImages.tileHeight);
        if (mBackClickDown && screenX > Gdx.graphics.getWidth() - mButtonsDrawWidth && screenY > y && screenY < (y + TutorialImages.tileHeight)) {
            mBackClickDown = false;
            if (mSoundClickUp != null) {
                mSoundClickUp.play();
            }
            // The button runs the same code path as the back key.
            keyUp(Keys.BACK);
            return true;
        }
        mTutorialDownClick = false;
        if (mTouchMode == TOUCH_ROTATE && pointer == 0) {
            if (mViewMode == VIEW_NORMAL) {
                // Zoom to module if it was touched down and up on the same one
                mSelectedUp = GetSelectedObjectIndex(screenX, screenY);
                // A zoom needs down and up on the same module; a drag that moved too far cleared
                // mSelectedDown before this check.
                if (mSelectedUp > -1 && mSelectedDown == mSelectedUp) {
                    mSelectedModule = mLevel.mMyModels.get(mSelectedUp);
                    ZoomToModule(mSelectedUp);
                 }
            }
            else if (mViewMode == VIEW_MODULE) {
                // Release a selected interaction mesh
                if (mSelectedMesh != null) {
                    long millis = System.currentTimeMillis();
                    // Check if allowed
                    int selectedModule = GetSelectedObjectIndex(screenX, screenY);
                    // A release outside every module only clears the mesh highlight.
                    if (selectedModule == -1) {
                        // Reset button to off
                        mSelectedMesh.ClearSelection(millis);
                    }
                    else {
                        MyModel mymodel = mLevel.mMyModels.get(selectedModule);
                        // Determine click and set visual response in every case
                        Ray cameraRay = mCamera.getPickRay(screenX, screenY);
                        Ray backTransformed = new Ray(cameraRay.origin, cameraRay.direction);
                        mymodel.CalcTransformInv();
                        backTransformed.mul(mymodel.mTransformInv);
                        MyInteractionMesh clickedMesh = mymodel.CheckIntersection(backTransformed);
                        MyInteractionMesh intendedMesh = mSelectedMesh;
                        // Reset button to off
                        intendedMesh.ClearSelection(millis);
                        // The action runs only when the release hits the same mesh as the
                        // touch-down.
                        if (clickedMesh == intendedMesh) {
                            // Released on the same mesh as touched down, so assume it as intended
                            mLevel.mProperties.started = true;
                            mymodel.MeshTouchUp(mSelectedMesh);
                            if (mSoundClickUp != null) {
                                mSoundClickUp.play();
                            }
                            int consequence = mymodel.Action(clickedMesh, mLevel.mProperties);

                            // Perform required consequence of action
                            if (consequence == MyModel.ACTION_ERROR) {
                                StartFadeOut(2);
                            }
                            else if (consequence == MyModel.ACTION_SOLVED) {
                                // Disarm succeeds only if all modules allow it
                                boolean allDisarmed = true;
                                for (int i=0; i < mLevel.mMyModels.size; i++) {
                                    // Every module must allow disarming; the first module that
                                    // refuses stops the loop.
                                    allDisarmed = mLevel.mMyModels.get(i).GetDisarmAllowed();
                                    if (!allDisarmed) {
                                        break;
                                    }
                                }
                                GameState properties = mLevel.mProperties;
                                if (allDisarmed) {
                                    // A time of 0 is passed here, unlike the normal update in
                                    // render.
                                    mymodel.Update(0, properties);
                                    if (mSoundSuccess != null) {
                                        mSoundSuccess.play();
                                    }
                                    PointLight light = mymodel.GetLED(0);
                                    if (light != null) {
                                        // LED 0 is removed and LED 1 is added, which swaps the
                                        // indicator light on success.
                                        mLevel.mEnvironment.remove(light);
                                    }
                                    light = mymodel.GetLED(1);
                                    if (light != null) {
                                        mLevel.mEnvironment.add(light);
                                    }
                                    // Check if game is completely solved now
                                    CheckSolved();
                                }
                                else {
                                    // Message id 1500 is recorded as the failure cause shown on
                                    // the fade-out screen.
                                    properties.failureCauses.add(1500);
                                    StartFadeOut(2);
                                }
                            }
                            else if (consequence == MyModel.ACTION_EXPLODE) {
                                StartFadeOut(2);
                            }
                        }
                    }
                    // Unregister this mesh
                    mSelectedMesh = null;
                }
                else {
                    // Return to main screen when clicked in empty margin
                    mSelectedUp = GetSelectedObjectIndex(screenX, screenY);
                    // A tap on empty space in the module view returns to the normal view.
                    if (mSelectedUp == -1) {
                        ResetView();
                    }
                }
            }
         }
        else if ((mTouchMode == TOUCH_ZOOM) && (pointer == 0 || pointer == 1)) {
            // Leave zoom mode
         }
        else {
            // A release that matches no touch mode leaves the touch mode as it is.
            return true;
        }
        // The touch mode is reset after a rotate or a zoom release.
        mTouchMode = TOUCH_NONE;
        return true;
    }
}
