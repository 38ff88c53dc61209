package de.dravilix.bombdisarm2020.models.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import com.badlogic.gdx.graphics.g3d.Model;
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

import java.util.Locale;

public class MyModelSettings extends MyModel {
    public static final String SETTINGS_BTN_SHADOWS  = "ButtonSettings_part1";
    public static final String SETTINGS_BTN_RETURN   = "Cylinder.004_part1";
    public static final String SETTINGS_BTN_LANGUAGE = "ButtonSettings.003_part1";
    public static final String SETTINGS_BTN_RESET    = "ButtonSettings.004_part1";

    /**
     * Meshes that accept touches. Each name must match a mesh part in settings.g3db.
     */
    public static final String[] mIntersectionMeshs = new String[] {SETTINGS_BTN_SHADOWS, SETTINGS_BTN_RETURN, SETTINGS_BTN_LANGUAGE, SETTINGS_BTN_RESET};

    private long mLastSecond = 0L;

    private TextureAtlas        mItem0ButtonTextures = null;
    private TextureAttribute        mItem0ButtonTextureAttribute = null;
    private TextureAtlas        mItem1ButtonTextures = null;
    private TextureAttribute        mItem1ButtonTextureAttribute = null;

    private Texture        mItem0Texture = null;
    private Texture        mItem1Texture = null;
    private Texture        mItem2Texture = null;

    private TextureAttribute        mItem0TextureAttribute = null;
    private TextureAttribute        mItem1TextureAttribute = null;
    private TextureAttribute        mItem2TextureAttribute = null;

    /**-----------------------------------------------------------
     * Constructor
     */
    public MyModelSettings(AssetManager aFileloader, GameState aState, GameSettings aSettings, Vector3 aPos, Vector3 aOrientation, int aModelIndex) {
        super(aFileloader, aState, aSettings, aPos, aOrientation);
    }

    /**-----------------------------------------------------------
     * Returns the concrete filename of the model to be loaded.
     * @return Filename to be loaded.
     */
    @Override
    public String GetModelName() {return "menu/settings.g3db";}

    /**-----------------------------------------------------------
     * Returns the description.
     * @return Description of the model
     */
    @Override
    public String GetDescription() {return "main";}

    /**-----------------------------------------------------------
     * Called to load, init and transform the assets of the module.
     *
     * @param aTextures   Textures list.
     * @param aModels     Models list.
     * @param aParameters Passed on to the base model.
     */
    @Override
    public int Load(InstanceList aTextures, Array<Model> aModels, Environment aParameters)
    {
        int retval = super.Load(aTextures, aModels, aParameters);

        super.CreateInteractionMeshs(mIntersectionMeshs);

        mZoomAllowed = true;
        // Marked solved straight away because the settings menu is not a puzzle and has nothing to
        // disarm.
        mSolved      = true;


        // Each label looks up a node material by name and takes its texture attribute. A missing
        // node or attribute in settings.g3db fails here, not at render time.
        mItem0TextureAttribute = mInstance.getMaterial("Item0").get(TextureAttribute.class, TextureAttribute.Diffuse);
        // The label image depends on the language, so the folder name comes from
        // mSettings.language. Locale.ROOT keeps the formatting independent of the device locale.
        mItem0Texture          = new Texture(Gdx.files.internal(String.format(Locale.ROOT, "menu/settings/%s/settings_shadows.png", mSettings.language)));
        mItem0TextureAttribute.set(new TextureRegion(mItem0Texture, mItem0Texture.getWidth(), mItem0Texture.getHeight()));

        mItem0ButtonTextures        = new TextureAtlas(Gdx.files.internal("menu/settings/settings.atlas"));
        // Only the attribute is found here. The button shows no atlas region until
        // SetShadowSettings is called.
        mItem0ButtonTextureAttribute = mInstance.getMaterial("ButtonShadow").get(TextureAttribute.class, TextureAttribute.Diffuse);



        mItem1TextureAttribute = mInstance.getMaterial("Item1").get(TextureAttribute.class, TextureAttribute.Diffuse);
        mItem1Texture          = new Texture(Gdx.files.internal(String.format(Locale.ROOT, "menu/settings/%s/settings_language.png", mSettings.language)));
        mItem1TextureAttribute.set(new TextureRegion(mItem1Texture, mItem1Texture.getWidth(), mItem1Texture.getHeight()));

        mItem1ButtonTextures        = new TextureAtlas(Gdx.files.internal("menu/settings/language.atlas"));
        mItem1ButtonTextureAttribute = mInstance.getMaterial("ButtonLanguage").get(TextureAttribute.class, TextureAttribute.Diffuse);



        mItem2TextureAttribute = mInstance.getMaterial("Item2").get(TextureAttribute.class, TextureAttribute.Diffuse);
        mItem2Texture          = new Texture(Gdx.files.internal(String.format(Locale.ROOT, "menu/settings/%s/settings_reset.png", mSettings.language)));
        mItem2TextureAttribute.set(new TextureRegion(mItem2Texture, mItem2Texture.getWidth(), mItem2Texture.getHeight()));

        // Set last, so other code that checks this flag never sees half-assigned attributes.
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
        // Tracks the last tick second. Nothing else in this model reacts to the change.
        if (mLastSecond != aState.lastTickSeconds) {
            mLastSecond = aState.lastTickSeconds;
        }


        return (0);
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
    public void TransformLED(Matrix4 aMatrix) { }

    /**-----------------------------------------------------------
     *  Returns whether disarming is allowed.
     *
     *  @return                         true if in a state where
     *                                  disarming can be done.
     */
    @Override
    public boolean GetDisarmAllowed() {return(true);}

    /**-----------------------------------------------------------
     *  Returns the mPaper texture of the mModule.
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
        return (0);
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
     * Called to apply the current language setting to the language button
     *
     * @param aLanguage     Current language.
     */
    public void SetLanguageSettings(String aLanguage) {
        // Any language other than "de", including a different casing of another code, selects
        // atlas region 0; "de" in any case selects region 1. The atlas must therefore hold at
        // least two regions in that order.
        int index = aLanguage.equalsIgnoreCase("de") ? 1 : 0;
        // Must not be called before Load, because the attribute and the atlas are null until then.
        mItem1ButtonTextureAttribute.set(mItem1ButtonTextures.getRegions().get(index));
    }
    /**-----------------------------------------------------------
     * Called to apply the current shadow settings to the shadow button
     *
     * @param aShadowsEnabled     Current shadow setting.
     */
    public void SetShadowSettings(boolean aShadowsEnabled) {
        // Region 0 shows shadows off and region 1 shows shadows on, so the settings atlas needs
        // both regions in this order.
        int index = aShadowsEnabled ? 1 : 0;
        // Like SetLanguageSettings, this depends on Load having run first, or the fields are still
        // null.
        mItem0ButtonTextureAttribute.set(mItem0ButtonTextures.getRegions().get(index));
    }

    /**-----------------------------------------------------------
     * Dispose the model and all created assets.
     */
    @Override
    public void dispose() {
        // Every texture and atlas created in Load is released here. Calling this before Load has
        // run throws, because the fields are still null.
        mItem0ButtonTextures.dispose();
        mItem0Texture.dispose();

        mItem1ButtonTextures.dispose();
        mItem1Texture.dispose();

        mItem2Texture.dispose();
        super.dispose();

    }
}
