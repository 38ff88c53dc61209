/*
 * Morse module: a yellow indicator and a point light blink a random five-digit code in Morse, and
 * the player sets five displayed digits to match it and then presses a submit mesh. Generate,
 * called at the end of Load, picks random starting digits and a random solution and turns the
 * solution into a loop of on and off slots in mMorseCode. Update advances one slot each time more
 * than FLASH_FREQUENCY milliseconds pass, switching the material and the light together. Action
 * steps a digit for each button and redraws the display. On submit it compares all five digits
 * with the solution and returns 1 on a mismatch or 2 on success, after which the light goes dark
 * and input is ignored.
 */
package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import java.util.ArrayList;
import java.util.Random;

public class MyModelMorse extends MyModel
{
  /**
   * Length of one Morse slot in milliseconds; Update moves on only when strictly more than this
   * has passed.
   */
  private final static long FLASH_FREQUENCY = 250;
  /**
   * The first five names are the digit buttons for display positions 0 to 4, and the last one is
   * the submit mesh.
   */
  private static final String[] mIntersectionMeshs =
      { "Cube.012_part1", "Cube.024_part1", "Cube.025_part1",  "Cube.026_part1",  "Cube.027_part1", "Cube.018_part1"};
  public static final Attribute mColorYellowOn = new ColorAttribute(ColorAttribute.Diffuse, new Color(0xFFCC0068));
  public static final Attribute mColorYellowOff = new ColorAttribute(ColorAttribute.Diffuse, new Color(0x50492F68));
  /**
   * Symbol values used in mMorseCodeData; Generate treats any value other than DIT as a dah.
   */
  private static final int DIT = 1;
  private static final int DAH = 3;

  /**
   * Morse patterns for the numerals, indexed by digit; each row has five symbols, 1 for a dit and
   * 3 for a dah.
   */
  private static final int[][] mMorseCodeData =
      {
          { 3, 3, 3, 3, 3}, // 0
          { 1, 3, 3, 3, 3}, // 1
          { 1, 1, 3, 3, 3}, // 2
          { 1, 1, 1, 3, 3}, // 3
          { 1, 1, 1, 1, 3}, // 4
          { 1, 1, 1, 1, 1}, // 5
          { 3, 1, 1, 1, 1}, // 6
          { 3, 3, 1, 1, 1}, // 7
          { 3, 3, 3, 1, 1}, // 8
          { 3, 3, 3, 3, 1}, // 9
      };
  /**
   * Offset of the light in model space; Load adds mLocation to it, and TransformLED rebuilds the
   * position from it.
   */
  private static final Vector3 mMorsePosition = new Vector3(-3.88f, 2.51f, 2.0f);

  private Material mMaterialCable[] = {null, null};
  private PointLight mMorseLED = null;

  private TextureAtlas mDigitalLetters = null;
  private Array<TextureAtlas.AtlasRegion> mDigitalLettersRegions = null;

  /**
   * Digit currently shown at each display position, from 0 up to the atlas region count minus 1.
   */
  private int mDigitIndex[] = {0, 0, 0, 0, 0};
  /**
   * Target digits, each 0 to 9, chosen by Generate.
   */
  private int mSolutionIndex[] = {0, 0, 0, 0, 0};
  /**
   * One entry per time slot, true for light on; Generate builds it once, and Update replays it in
   * a loop.
   */
  private ArrayList<Boolean> mMorseCode = new ArrayList<>();
  private int mMorseCodePosition = 0;

  private long mLastMillis = 0;
  /**
   * Guards the one-time switch to the off colour after solving.
   */
  private boolean mTurnedOff = false;

  private TextureAttribute mMaterialLetter[] = {null, null, null, null, null};

  public MyModelMorse(final AssetManager aAssetsLoader, final GameState aState, final GameSettings aSettings, final Vector3 aLocation,
                      final Vector3 aRotation)
  {
    super(aAssetsLoader, aState, aSettings, aLocation, aRotation);
  }

  private void Generate()
  {
    mPanel = new Texture(Gdx.files.internal("modules/morse/panel.png"));
    mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
    mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();

    mPaper = new Texture(Gdx.files.internal("modules/morse/notepad.png"));
    mPaper.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    mPaperDrawHeight = Gdx.graphics.getHeight() * 0.75f;
    mPaperDrawWidth = mPaperDrawHeight * mPaper.getWidth() / mPaper.getHeight();

    Random random = new Random();
    String codeAsString = "";

    for (int i = 0; i < mDigitIndex.length; i++)
    {
      mDigitIndex[i] = random.nextInt(10);
      mSolutionIndex[i] = random.nextInt(10);
      codeAsString += Integer.toString(mSolutionIndex[i]);
      // A dit becomes on, off and a dah becomes on, on, on, off, so a dah lasts three times as
      // long as a dit and every symbol is followed by one dark slot; digit 7 (3 3 1 1 1) gives
      // 4+4+2+2+2 = 14 slots.
      for (int j = 0; j < mMorseCodeData[mSolutionIndex[i]].length; j++)
      {
        if (mMorseCodeData[mSolutionIndex[i]][j] != DIT)
        {
          // We have a dash.
          mMorseCode.add(true);
          mMorseCode.add(true);
        }
        mMorseCode.add(true);
        mMorseCode.add(false);
      }

      // Gap for next letter
      mMorseCode.add(false);
      // Together with the dark slot after the last symbol, these two give a three-slot gap between
      // digits.
      mMorseCode.add(false);
    }

    // We need an gap between the repeats!
    mMorseCode.add(false);
    // These four plus the three-slot digit gap give seven dark slots before the sequence repeats;
    // one loop is the per-digit lengths added together, from 12 slots for digit 5 to 22 for digit
    // 0, plus these 4.
    mMorseCode.add(false);
    mMorseCode.add(false);
    mMorseCode.add(false);

    // Now we have to show the letters!
    UpdateDisplay();
  }

  private void UpdateDisplay()
  {
    for (int i = 0; i < mDigitIndex.length; i++)
    {
      // Region index and digit value are the same number, as the comparison in Action relies on.
      TextureAtlas.AtlasRegion region = mDigitalLettersRegions.get(mDigitIndex[i]);
      mMaterialLetter[i].set(region);
    }
  }

  @Override
  public int Action(final MyInteractionMesh aInteractionMesh, final GameState aState)
  {
    if (mSolved)
      return 0; // Nothing to do, already solved

    // Only the five digit meshes can match here because of the loop bound; a match steps that
    // digit and wraps it to 0 after the last atlas region.
    for (int i = 0; i < mDigitIndex.length; i++)
    {
      if (aInteractionMesh.toString().equalsIgnoreCase(mIntersectionMeshs[i]))
      {
        mDigitIndex[i]++;
        if (mDigitIndex[i] >= mDigitalLettersRegions.size)
          mDigitIndex[i] = 0;
        break;
      }
    }

    // Runs on every unsolved press, including the submit press.
    UpdateDisplay();

    if (aInteractionMesh.toString().equalsIgnoreCase(mIntersectionMeshs[mIntersectionMeshs.length - 1]))
    {
      boolean failure = false;
      for (int i = 0; i < mDigitIndex.length; i++)
      {
        if (mDigitIndex[i] != mSolutionIndex[i])
        {
          failure = true;
          break;
        }
      }

      if (failure)
      {
        // A wrong code records 500 in failureCauses and returns 1. The selected digits stay as they
        // are.
        aState.failureCauses.add(500);

        return 1;
      } else
      {
        mSolved = true;

        return 2;
      }
    }

    return 0;
  }

  @Override
  public void FinalInitialization()
  {
  }

  @Override
  public String GetDescription()
  {
    return "";
  }

  @Override
  public boolean GetDisarmAllowed()
  {
    return true;
  }

  @Override
  public PointLight GetLED(final int aPosition)
  {
    return null;
  }

  @Override
  public String GetModelName()
  {
    return "modules/morse/morse.g3db";
  }

  @Override
  public Texture GetNotepad()
  {
    return mPaper;
  }

  @Override
  public int Load(final InstanceList aTextures, final Array<Model> aModels,
               final Environment aEnvironment)
  {
    int rc = super.Load(aTextures, aModels, aEnvironment);

    super.CreateInteractionMeshs(mIntersectionMeshs);

    mZoomAllowed = true;

    // The light starts at mMorsePosition shifted by mLocation and is added to aEnvironment.
    mMorseLED = new PointLight();
    mMorseLED.setPosition(mMorsePosition);
    mMorseLED.position.add(mLocation);
    mMorseLED.setColor(new Color(0xFFCC00FF));
    mMorseLED.setIntensity(12);
    aEnvironment.add(mMorseLED);

    mDigitalLetters = new TextureAtlas(Gdx.files.internal("modules/morse/digits.atlas"));
    mDigitalLettersRegions = mDigitalLetters.getRegions();

    // Value0 to Value4 correspond to display positions 0 to 4 in mDigitIndex.
    mMaterialLetter[0] = mInstance.getMaterial("Value0").get(TextureAttribute.class, TextureAttribute.Diffuse);
    mMaterialLetter[1] = mInstance.getMaterial("Value1").get(TextureAttribute.class, TextureAttribute.Diffuse);
    mMaterialLetter[2] = mInstance.getMaterial("Value2").get(TextureAttribute.class, TextureAttribute.Diffuse);
    mMaterialLetter[3] = mInstance.getMaterial("Value3").get(TextureAttribute.class, TextureAttribute.Diffuse);
    mMaterialLetter[4] = mInstance.getMaterial("Value4").get(TextureAttribute.class, TextureAttribute.Diffuse);

    // Two cable slots, Cable0 and Cable1; each one found gets a random colour from
    // GameState.magicNumbers and a matching indicator entry.
    for (int i = 0; i < mMaterialCable.length; i++)
    {
      mMaterialCable[i] = mInstance.getMaterial("Cable" + Integer.toString(i));
      if (mMaterialCable[i] != null)
      {
        int j = mProps.nextRandom(GameState.magicNumbers.length);
        mProps.addIndicator(j, 1);
        mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[j])));
      }
    }

    mProps.addVoltage(1.5f);

    // Needs mDigitalLettersRegions and mMaterialLetter set above, because Generate ends with
    // UpdateDisplay.
    Generate();

    mLoadingFinished = true;

    return rc;
  }

  @Override
  public void MeshTouchDown(final MyInteractionMesh aInteractionMesh)
  {
  }

  @Override
  public void MeshTouchUp(final MyInteractionMesh aInteractionMesh)
  {
  }

  @Override
  public void TransformLED(final Matrix4 aMatrix)
  {
    // Starts again from the untransformed offset on each call, so repeated calls do not stack
    // transforms.
    mMorseLED.setPosition(mMorsePosition);
    mMorseLED.position.mul(aMatrix);
  }

  @Override
  public int Update(final long aTicks, final GameState aState)
  {
    super.Update(aTicks, aState);

    if (mSolved)
    {
      // Runs once after solving; mTurnedOff keeps later frames from setting the material and the
      // light again.
      if (!mTurnedOff)
      {
        mTurnedOff = true;
        mInstance.getMaterial("Indicator").set(mColorYellowOff);
        mMorseLED.setIntensity(0.0f);
      }

      return 0;
    }

    // Each step shows one slot, then moves mMorseCodePosition back to 0 at the end of the list so
    // the code repeats.
    if (aState.currentTimeMillis - mLastMillis > FLASH_FREQUENCY)
    {
      if (mMorseCode.get(mMorseCodePosition))
      {
        mInstance.getMaterial("Indicator").set(mColorYellowOn);
        mMorseLED.setIntensity(20.0f);
      } else
      {
        mInstance.getMaterial("Indicator").set(mColorYellowOff);
        mMorseLED.setIntensity(0.0f);
      }

      mMorseCodePosition++;
      if (mMorseCodePosition >= mMorseCode.size())
        mMorseCodePosition = 0;
      mLastMillis = aState.currentTimeMillis;
    }

    return 0;
  }

  @Override
  public void dispose()
  {
    super.dispose();

    mDigitalLetters.dispose();
  }
}
