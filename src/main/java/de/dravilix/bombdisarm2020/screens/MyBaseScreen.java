/*
 * Provides the shared base for the menu and game screens: it owns the camera, lights, model
 * batches and fade overlay, and runs a small state machine of fade-in, normal, fade-out and off.
 * show() builds the rendering resources and starts loading the level. render() waits until loading
 * reports 100, calls the InitScreen hook once, then updates and draws the level's models each
 * frame and paints a black overlay during fades. Input is accepted only in the normal state: a
 * touch that goes down and up on the same mesh of the first model goes to ItemClicked, and BACK
 * goes to KeyClicked. Subclasses change screens by calling NextScreen, which fades out before
 * handing the new screen to the game.
 */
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
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalShadowLight;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.utils.DepthShaderProvider;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.levels.MyLevel;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

public class MyBaseScreen implements Screen, InputProcessor {

    private final static String TAG = GameScreen.class.getSimpleName();

    private final static int VIEW_NORMAL = 0;
    private final static int VIEW_FADE_IN = 1;
    private final static int VIEW_FADE_OUT= 2;
    private final static int VIEW_OFF = 3;
    /**
     * Starts in VIEW_FADE_IN. NextScreen moves it to VIEW_FADE_OUT, and reaching full black there
     * moves it to VIEW_OFF, after which render only clears the frame.
     */
    private int mViewMode = VIEW_FADE_IN;
    /**
     * Fade progress from 0 to 1. The overlay alpha is 1 minus this value when fading in and this
     * value itself when fading out.
     */
    private float mFadeCurrent = 0;
    private float mFadeStep = 0.1f;
    /**
     * Set once the step has been derived from a measured frame rate, so the step from show() is
     * used only until then.
     */
    private boolean mFadeStepSet = false;
    private static final int BLACK_FADE_TIME = 500;  //time in milliseconds

    private SpriteBatch mFadeBatch = null;
    private Texture mFadeImage = null;

    protected BombDisarmGame mGame = null;
    private PerspectiveCamera mCamera = null;
    private ModelBatch mShadowBatch = null;
    private DepthShaderProvider mDepthShaderProvider = null;
    private ModelBatch mModelBatch = null;
    private DirectionalShadowLight mShadowLight = null;
    private PointLight mGlobalLight = null;

    private Vector3 mAnchorPosition = new Vector3();
    private Vector3 mCurrentPosition = new Vector3();

    private Vector3 mTouchLastFinger1 = new Vector3();

    private Vector3 mCameraLocation = null;
    private Vector3 mCameraLookAt = null;

    private static final int SLERP_TIME = 350; //time in milliseconds

    private Vector3 mShiftDirectionStep = null;
    private int mShiftSteps = 20;
    private int mShiftCurrent = 0;
    private int mAutoShiftToModuleId = 0;
    private Attribute mSelectedAttribute = null;
    private MyInteractionMesh mSelectedMesh = null;
    private long mTouchdownMillis = 0;

    private Sound mSoundClickUp = null;
    private Sound mSoundSwipe = null;

    private Screen mNextScreen = null;
    /**
     * True until the level's LoadingFinished reaches 100. Before that, models are neither updated
     * nor drawn and InitScreen is not called.
     */
    private boolean mLoading = true;
    protected MyLevel mLevel = null;

    public MyBaseScreen( BombDisarmGame game, MyLevel level ) {
        this.mGame = game;
        this.mLevel = level;

        // The camera sits below and in front of the origin and looks at it; show() copies these
        // vectors into the camera.
        mCameraLocation = new Vector3( 0f, -4f, 19f);
        mCameraLookAt = new Vector3( 0f, 0f, 0f);
    }

    public void InitScreen() {}
    public void KeyClicked( int keycode ) {}
    public void ItemClicked( MyInteractionMesh item, long durationMillis) {}

    /**
     * The switch to nextScreen happens later in render, once the fade passes 1. Input is ignored
     * meanwhile because the mode is no longer normal.
     */
    public void NextScreen( Screen nextScreen ) {
        this.mFadeCurrent = 0f;
        mNextScreen = nextScreen;
        mViewMode = VIEW_FADE_OUT;
    }

    /**
     * Maps a screen point onto a virtual sphere centred on the screen, with the screen width as
     * radius, and returns a unit vector; y is flipped to point up. Inside the sphere z = sqrt(r² -
     * d²): on a 1000-wide screen, a point 600 px right of centre gives z = 800 and the vector
     * (0.6, 0, 0.8). Farther points get z = d / 2 instead. The argument is changed in place, so
     * callers pass a copy.
     */
    public Vector3 ProjectOntoSurface( Vector3 position ) {

        float radius = Gdx.graphics.getWidth();

        // move the origin to the screen centre
        position.sub( new Vector3( Gdx.graphics.getWidth() / 2.0f,
                Gdx.graphics.getHeight() / 2.0f,
                0));
        position.y *= -1.0;

        float w = radius * radius;
        float pxy2 = position.x * position.x + position.y * position.y;
        if( pxy2 <= w) {
            position.z = (float)Math.sqrt(w - pxy2);
        }
        else {
            position.z = pxy2 / (2 * (float)Math.sqrt(pxy2));
            float beta = 1.0f / (float)Math.sqrt(pxy2 + position.z * position.z);

            position.scl(beta);
        }
        position.nor();

        return position;
    }

    //region ScreenInterface

    @Override
    public void show() {

        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.gl.glClearColor(0.0f,0.0f,0.0f,1.0f);

        //1. setup the view matrix
        this.mModelBatch = new ModelBatch();
        this.mFadeBatch = new SpriteBatch();
        this.mFadeImage = new Texture(Gdx.files.internal("base/hud/black.png"));

        this.mCamera = new PerspectiveCamera(60, (float)Gdx.graphics.getWidth(), (float)Gdx.graphics.getHeight());
        this.mCamera.position.set(mCameraLocation);
        this.mCamera.lookAt(mCameraLookAt);
        this.mCamera.up.set(Vector3.Y);
        this.mCamera.near = 1.0f;
        this.mCamera.far = 300.0f;

        //2. setup the environment
        mLevel.mEnvironment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.2f, 0.2f, 0.2f, 0.5f));

        this.mSoundClickUp = Gdx.audio.newSound(Gdx.files.internal("sounds/click_down.mp3"));
        this.mSoundSwipe = Gdx.audio.newSound(Gdx.files.internal("sounds/swipe.mp3"));

        // With shadows, a directional light renders into a 2048 x 2048 shadow map and a
        // depth-shader batch draws the shadow pass. Without them, a single point light is added
        // instead, so only one of the two light setups exists per screen.
        if( this.mGame.settings.shadowsEnabled ) {
            //3. create the directional light

            float width = 0.05f * Gdx.graphics.getWidth();
            // The shadow light's view is 5% of the screen size in pixels: 54 x 96 units on a 1080
            // x 1920 display.
            float height = 0.05f * Gdx.graphics.getHeight();
            float depth = 1.0f;
            float far = 300f;
            this.mShadowLight = new DirectionalShadowLight(2048, 2048, width, height, depth, far);
            this.mShadowLight.set(1f, 1f, 1f, new Vector3(1f, -1f, -1f));
            mLevel.mEnvironment.add(mShadowLight);
            mLevel.mEnvironment.shadowMap = mShadowLight;

            //4. create the batch for the shadows
            this.mDepthShaderProvider = new DepthShaderProvider();
            this.mShadowBatch = new ModelBatch(mDepthShaderProvider);

        } else {
            this.mGlobalLight = new PointLight();
            this.mGlobalLight.setPosition(0f, 40f, 50f);
            this.mGlobalLight.setColor(1f, 0.8f, 0.6f, 1f);
            this.mGlobalLight.setIntensity( 4500f);
            mLevel.mEnvironment.add(mGlobalLight);
        }

        //activate inputs
        Gdx.input.setInputProcessor(this);
        // Catching BACK keeps the platform from handling it, so keyUp can forward it to
        // KeyClicked.
        Gdx.input.setCatchBackKey(true);

        //predefined arguments
        mSelectedAttribute = new ColorAttribute(ColorAttribute.Diffuse, new Color( 0xFFFFFFFF ));

        // start Fade-In
        this.mFadeCurrent = 0;
        // The default step is 1/30 per frame, used until render has measured a frame rate above 5.
        this.mFadeStep = 1.0f / 30.0f;
        mViewMode = VIEW_FADE_IN;

        // load all the content
        this.mLevel.StartLoading();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT );

        if( mViewMode == VIEW_OFF ) {
            return;
        }
        else if( !mFadeStepSet ) {
            // derive the fade step once from the measured frame rate
            int fps = Gdx.graphics.getFramesPerSecond();
            // Frame rates of 5 or less count as not yet measured. The step makes a fade last
            // BLACK_FADE_TIME: at 60 fps it is 1000 / 60 / 500 ≈ 0.033, so 30 frames reach 1.
            if(fps > 5) {
                mFadeStep = 1000.0f / fps / BLACK_FADE_TIME;
                mFadeStepSet = true;
            }
        }

        if( mLoading ) {
            // InitScreen runs only in the frame in which loading first reports 100, because
            // mLoading never becomes true again.
            mLoading = ( mLevel.LoadingFinished() < 100 );
            if( !mLoading ) {
                // do generic stuff
                InitScreen();
            }
        }

        mCamera.update();

        if (!mLoading) {

            long now = System.currentTimeMillis();
            // The properties tick first, and every model's Update then gets the same timestamp for
            // this frame.
            mLevel.mProperties.tick(now);
            for( int i=0; i< mLevel.mMyModels.size; i++) {
                mLevel.mMyModels.get(i).Update(now, mLevel.mProperties);
            }

            // The shadow pass draws the level's instances from the light's camera before the main
            // pass, which uses the result through the environment's shadowMap.
            if (mShadowLight != null) {
                //render the shadows
                mShadowLight.begin(mCamera);
                mShadowBatch.begin(mShadowLight.getCamera());
                mShadowBatch.render(mLevel.mInstanceIterator);
                mShadowBatch.end();
                mShadowLight.end();
            }

            //render normal
            mModelBatch.begin(mCamera);
            mModelBatch.render(mLevel.mInstanceIterator, mLevel.mEnvironment);
            mModelBatch.end();

        }

        switch( mViewMode ) {
            case VIEW_NORMAL:
                break;

            case VIEW_FADE_IN :
                mFadeCurrent += mFadeStep;
                if( mFadeCurrent > 1.0f ) {
                    mFadeCurrent = 1.0f;
                    mViewMode = VIEW_NORMAL;
                }
                this.mFadeBatch.begin();
                // Alpha falls from 1 to 0, so the black image gives way to the scene drawn beneath
                // it.
                this.mFadeBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f - mFadeCurrent );
                this.mFadeBatch.draw(this.mFadeImage, 0.0f, 0.0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                this.mFadeBatch.end();
                break;

            case VIEW_FADE_OUT :
                boolean fadeFinished = false;
                mFadeCurrent += mFadeStep;
                if( mFadeCurrent > 1.0f ) {
                    mFadeCurrent = 1.0f;
                    fadeFinished = true;
                    mViewMode = VIEW_OFF;
                }
                this.mFadeBatch.begin();
                this.mFadeBatch.setColor(1.0f, 1.0f, 1.0f, mFadeCurrent );
                this.mFadeBatch.draw(this.mFadeImage, 0.0f, 0.0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                this.mFadeBatch.end();
                // The screen is switched only after the last overlay frame is drawn. The mode is
                // VIEW_OFF from then on, so render returns early and setScreen is not called again
                // by this instance.
                if( fadeFinished ) {
                    this.mGame.setScreen(mNextScreen);
                }
                break;
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {

        this.mLevel.dispose();
        this.mModelBatch.dispose();
        this.mFadeBatch.dispose();
        this.mFadeImage.dispose();
        mSoundClickUp.dispose();
        mSoundSwipe.dispose();

        // The shadow resources exist only when shadows were enabled in show(), so they are
        // null-checked before disposal.
        if( null != mDepthShaderProvider ) {
            this.mDepthShaderProvider.dispose();
        }
        if( null != mShadowLight ) {
            mShadowLight.dispose();
        }
        if( null != mShadowBatch ) {
            mShadowBatch.dispose();
        }
    }

    //endregion

    //region UserInputInterface

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Outside the normal state, touches are consumed with true but otherwise ignored, so
        // nothing can be selected during fades.
        if( mViewMode != VIEW_NORMAL) {
            return true;
        }

        // While mAutoShiftToModuleId is positive, touches are declined with false.
        if( mAutoShiftToModuleId > 0 ) {
            return(false);
        }

        if(pointer > 0) { // only the first finger is handled
            return(false);
        }

        mTouchLastFinger1 = new Vector3(screenX, screenY, 0f);
        // The anchor is projected from a copy because ProjectOntoSurface changes its argument.
        mAnchorPosition = ProjectOntoSurface( new Vector3(mTouchLastFinger1));
        mCurrentPosition.set(mAnchorPosition);

        //create time reference
        long now = System.currentTimeMillis();

        //check for selection
        Ray selectionRay = mCamera.getPickRay(screenX,screenY);
        // Picking tests only the first model. The camera's pick ray is copied and moved into that
        // model's local space by its inverse transform, which CalcTransformInv refreshes first, so
        // CheckIntersection can test the meshes directly.
        Ray selectionRay2 = new Ray( selectionRay.origin, selectionRay.direction);
        MyModel modul = this.mLevel.mMyModels.get(0);
        modul.CalcTransformInv();
        selectionRay2.mul(modul.mTransformInv);
        mSelectedMesh = modul.CheckIntersection(selectionRay2);
        if( null != mSelectedMesh ) {

            mTouchdownMillis = System.currentTimeMillis();
            modul.MeshTouchDown(mSelectedMesh);
            mSelectedMesh.SetSelection(mSelectedAttribute, now);
        }

        // Returns true only when a mesh was hit, leaving other touches unhandled.
        return( null != mSelectedMesh );
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        if( mViewMode != VIEW_NORMAL) {
            return true;
        }

        if( mAutoShiftToModuleId > 0 ) {
            return(false);
        }

        if(pointer > 0) { // only the first finger is handled
            return(false);
        }

        if( null != mSelectedMesh ) {

            Vector3 messureVector = new Vector3(screenX, screenY, 0f);
            Vector3 angleVector = new Vector3(messureVector);
            angleVector.sub( this.mTouchLastFinger1);
            angleVector.len2();
        }

        // only return true if we have touched an object
        return(null != mSelectedMesh);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        if( mViewMode != VIEW_NORMAL) {
            return true;
        }

        // startTime of the level properties is reset on every release in the normal state, even
        // for extra fingers or when no mesh was selected.
        mLevel.mProperties.startTime = 0L;

        if (mAutoShiftToModuleId > 0) {
            return (false);
        }

        if (pointer > 0) { // only the first finger is handled
            return (false);
        }

        if ( null != mSelectedMesh ) {

            //create time reference
            long now = System.currentTimeMillis();

            //check for selection
            Ray selectionRay = mCamera.getPickRay(screenX,screenY);
            Ray selectionRay2 = new Ray( selectionRay.origin, selectionRay.direction);
            MyModel modul = this.mLevel.mMyModels.get(0);
            modul.CalcTransformInv();
            selectionRay2.mul(modul.mTransformInv);

            MyInteractionMesh meshUnderCursor = modul.CheckIntersection( selectionRay2 );
            // A click counts only if the finger is released over the same mesh it went down on;
            // sliding off just clears the highlight. durationMillis is the hold time: down at 1000
            // ms and up at 1250 ms gives 250.
            if( mSelectedMesh == meshUnderCursor ) {
                if (null != mSoundClickUp) {
                    mSoundClickUp.play();
                }
                mSelectedMesh.ClearSelection(now);
                long durationMillis = (now - mTouchdownMillis);
                modul.MeshTouchUp( mSelectedMesh );
                ItemClicked( meshUnderCursor, durationMillis);
            } else {
                mSelectedMesh.ClearSelection(now);
            }
            mSelectedMesh = null;
        }
        return(true);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return( true);
    }

    @Override
    public boolean keyUp(int keycode) {

        // Key releases are consumed without action unless the mode is normal.
        switch( mViewMode ) {
            case VIEW_NORMAL:
                break;

            case VIEW_FADE_IN :
            case VIEW_FADE_OUT :
            case VIEW_OFF:
                return( true );
        }

        if( mAutoShiftToModuleId > 0 ) {
            return(false);
        }

        // Only BACK reaches KeyClicked; other keys are consumed silently.
        if( Keys.BACK == keycode) {
            KeyClicked( keycode );
        }
        return(true);
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    //endregion

}
