/*
 * Keypad puzzle module: fourteen key meshes push the digits 1 to 14 into a seven-slot entry
 * buffer, and a fifteenth mesh checks the buffer against the row of MyModelImagesFrame.mCodes
 * chosen by mProps.codeIndex. Load registers the meshes, looks up the Letter materials and loads
 * the digit atlas, then calls Generate, which clears the buffer and draws it. Each press goes
 * through Action, which shifts the buffer with AddDigit and redraws it with ShowDigits. Action
 * returns 0 when nothing is decided, 1 for a wrong code and 2 on success, and it ignores presses
 * once the module is solved.
 */
package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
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

public class MyModelImages extends MyModel
{
  /**
   * Order matters: entry i is the key for digit i + 1 for the first fourteen names, and the final
   * name is the confirm mesh.
   */
  private static final String[] mIntersectionMeshs =
      {"Mesh.002_part1", "Mesh.001_part1", "Mesh_part1", "Mesh.003_part1", "Mesh.004_part1", "Mesh.005_part1",
       "Mesh.006_part1", "Mesh.007_part1", "Mesh.008_part1", "Mesh.009_part1", "Mesh.010_part1", "Mesh.011_part1",
       "Mesh.012_part1", "Mesh.013_part1", "Mesh.014_part1"};

  /**
   * Only one slot, so Load looks up only the material named Cable0.
   */
  private Material mMaterialCable[] = {null};

  private TextureAtlas mDigits = null;
  /**
   * Diffuse attributes of Letter0 to Letter6, one per buffer slot; slot 0 shows the newest digit.
   */
  private TextureAttribute mDigitsMaterials[] = {null, null, null, null, null, null, null};
  private TextureAttribute mKeysMaterials[] = {null, null, null, null, null, null, null, null, null, null, null, null, null, null};

  /**
   * Entry buffer with the newest digit first; its seven slots line up with mDigitsMaterials and
   * with the columns of each mCodes row.
   */
  private int mEnteredDigits[] = {0, 0, 0, 0, 0, 0, 0};

  public MyModelImages(final AssetManager aAssetsLoader, final GameState aState, final GameSettings aSettings, final Vector3 aLocation,
                       final Vector3 aRotation)
  {
    super(aAssetsLoader, aState, aSettings, aLocation, aRotation);
  }

  /**
   * Moves every slot one place toward the end, dropping the oldest digit, then stores the new one
   * at index 0; for example {5,4,0,0,0,0,0} plus 9 becomes {9,5,4,0,0,0,0}.
   */
  private void AddDigit(final int aDigit)
  {
    for (int i = mEnteredDigits.length - 1; i > 0; i--)
      mEnteredDigits[i] = mEnteredDigits[i - 1];

    mEnteredDigits[0] = aDigit;
  }

  /**
   * The panel is a third of the screen width and keeps the texture's aspect ratio: a 1920 pixel
   * wide screen gives 633.6, and a 512 by 256 texture then gives a height of 316.8. ShowDigits
   * needs mDigits and mDigitsMaterials, which Load sets first.
   */
  private void Generate()
  {
    mPanel = new Texture(Gdx.files.internal("modules/images/panel.png"));
    mPanel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    mPanelDrawWidth = Gdx.graphics.getWidth() * 0.33f;
    mPanelDrawHeight = mPanelDrawWidth * mPanel.getHeight() / mPanel.getWidth();

    ResetDigits();
    ShowDigits();
  }

  private void ResetDigits()
  {
    for (int i = 0; i < mEnteredDigits.length; i++)
      mEnteredDigits[i] = 0;
  }

  private void ShowDigits()
  {
    for (int i = 0; i < mEnteredDigits.length; i++)
    {
      // A digit value selects the atlas region with the same index, so the atlas needs regions 0
      // to 14: 0 for a cleared slot and 1 to 14 for the keys.
      mDigitsMaterials[i].set(mDigits.getRegions().get(mEnteredDigits[i]));
    }
  }

  @Override
  public int Action(final MyInteractionMesh aInteractionMesh, final GameState aState)
  {
    if (mSolved)
      return 0; // Nothing to do, already solved

    int digit = -1;
    // Stops one short of the end, so the confirm mesh never counts as a key; the first match sets
    // digit to i + 1, so Mesh.002_part1 enters 1.
    for (int i = 0; i < mIntersectionMeshs.length - 1; i++)
      if (aInteractionMesh.toString().equalsIgnoreCase(mIntersectionMeshs[i]))
      {
        digit = i + 1;
        break;
      }

    if (digit > -1)
    {
      AddDigit(digit);
      ShowDigits();
    } else
    {
      // The last mesh confirms the entered code
      if (aInteractionMesh.toString().equalsIgnoreCase(mIntersectionMeshs[mIntersectionMeshs.length - 1]))
      {
        boolean failure = false;
        // Slot 0 holds the last key pressed, so each mCodes row runs from the last press back to
        // the first: row 0 {2,14,13,8,7,12,1} matches pressing 1, 12, 7, 8, 13, 14, 2 in that
        // order.
        for (int i = 0; i < mEnteredDigits.length; i++)
          if (mEnteredDigits[i] != MyModelImagesFrame.mCodes[mProps.codeIndex][i])
          {
            failure = true;
            break;
          }

        if (failure)
        {
          // A wrong code records 300 in failureCauses and returns 1. Entered digits are kept, so the
          // next key press keeps shifting the old entry.
          aState.failureCauses.add(300);

          return 1;
        } else
        {
          // After this, the check at the top of Action makes every later call return 0.
          mSolved = true;

          return 2;
        }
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
    return "modules/images/images.g3db";
  }

  @Override
  public Texture GetNotepad()
  {
    return null;
  }


  @Override
  public int Load(final InstanceList aTextures, final Array<Model> aModels,
               final Environment aEnvironment)
  {
    int rc = super.Load(aTextures, aModels, aEnvironment);

    // Registers the same names that Action compares against.
    super.CreateInteractionMeshs(mIntersectionMeshs);

    mZoomAllowed = true;

    mDigits = new TextureAtlas(Gdx.files.internal("modules/images/digits.atlas"));

    for (int i = 0; i < mDigitsMaterials.length; i++)
      mDigitsMaterials[i] = mInstance.getMaterial("Letter" + Integer.toString(i)).get(TextureAttribute.class, TextureAttribute.Diffuse);
    for (int i = 0; i < mKeysMaterials.length; i++)
      mKeysMaterials[i] = mInstance.getMaterial("Keypad" + Integer.toString(i)).get(TextureAttribute.class, TextureAttribute.Diffuse);
    for (int i = 0; i < mMaterialCable.length; i++)
    {
      mMaterialCable[i] = mInstance.getMaterial("Cable" + Integer.toString(i));

      if (mMaterialCable[i] != null)
      {
        // Picks a random index into GameState.magicNumbers, records it as an indicator and paints
        // the cable in that colour; this is skipped when the model has no Cable0 material.
        int colorIndex = mProps.nextRandom(GameState.magicNumbers.length);
        mProps.addIndicator(colorIndex, 1);
        mMaterialCable[i].set(new ColorAttribute(ColorAttribute.Diffuse, new Color(GameState.magicNumbers[colorIndex])));
      }
    }

    // Must run after the atlas and the Letter materials are set, because Generate draws the
    // cleared buffer at once.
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
  }

  @Override
  public int Update(final long aTicks, final GameState aState)
  {
    super.Update(aTicks, aState);

    return 0;
  }

  @Override
  public void dispose()
  {
    super.dispose();

    mDigits.dispose();
  }
}
