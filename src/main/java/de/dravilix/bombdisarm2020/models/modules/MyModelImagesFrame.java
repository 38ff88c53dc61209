/*
 * Passive frame module that shows one picture from the images atlas, chosen by mProps.codeIndex,
 * and holds the code table that MyModelImages checks keypad entries against. Load paints the
 * Content material with atlas region codeIndex, and the keypad reads row codeIndex of mCodes, so
 * the atlas region order and the row order share one index. It accepts no input: Action always
 * returns 0, and the module marks itself solved in Load.
 */
package de.dravilix.bombdisarm2020.models.modules;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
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

public class MyModelImagesFrame extends MyModel
{
  /**
   * Six codes of seven digits, each from 1 to 14 to match the keypad's key digits, with column 0
   * being the last key pressed; codeIndex must be 0 to 5 when it is used as a row.
   */
  public static final int mCodes[][] =
      {
          {2, 14, 13, 8, 7, 12, 1},
          {1, 13, 10, 6, 4,  7, 11},
          {2,  1, 12, 5, 8,  6,  5},
          {11, 13, 14, 1, 3, 6, 7},
          {9, 10, 1, 6, 5, 8, 8},
          {9, 3, 14, 8, 13, 2, 4}
      };

  private TextureAtlas mImages = null;
  private TextureAttribute mImageMaterial = null;

  public MyModelImagesFrame(final AssetManager aAssetsLoader, final GameState aState, final GameSettings aSettings,
                            final Vector3 aLocation, final Vector3 aRotation)
  {
    super(aAssetsLoader, aState, aSettings, aLocation, aRotation);
  }

  @Override
  public int Action(final MyInteractionMesh aInteractionMesh, final GameState aState)
  {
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
    return "modules/images/frame.g3db";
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


    mZoomAllowed = true;

    mImages = new TextureAtlas(Gdx.files.internal("modules/images/images.atlas"));

    mImageMaterial = mInstance.getMaterial("Content").get(TextureAttribute.class, TextureAttribute.Diffuse);
    // A negative codeIndex leaves the Content material with the texture it came with from the
    // model.
    if (mProps.codeIndex > -1)
      mImageMaterial.set(mImages.getRegions().get(mProps.codeIndex));

    // Set solved at load, so this module needs no player action.
    mSolved = true;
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
    return 0;
  }

  @Override
  public void dispose()
  {
    // The null check covers a dispose call made before Load has created the atlas.
    if (mImages != null)
      mImages.dispose();

    super.dispose();
  }
}
