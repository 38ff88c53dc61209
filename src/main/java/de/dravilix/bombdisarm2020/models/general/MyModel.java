/*
 * Abstract base for a 3D object placed in the scene. Load must run first: it takes the model from
 * the asset manager, registers a new instance in the InstanceList, strips emissive colour,
 * measures bounds, applies rotation and location, and looks up the two LED materials.
 * CreateInteractionMeshs and CalcTransformInv use that instance, so they fail before Load.
 * CheckIntersection picks the nearest clickable box hit by a ray. Update blinks the red LED while
 * the model is unsolved and shows green once solved. Subclasses supply the model path, actions,
 * touch handling and LEDs.
 */
package de.dravilix.bombdisarm2020.models.general;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.model.NodePart;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;

import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.game.GameSettings;

import java.util.ArrayList;
import java.util.List;

public abstract class MyModel
{
	/**
	 * Result codes that subclasses return from Action.
	 */
	public final static int			ACTION_ERROR				= 1;
	public final static int			ACTION_EXPLODE				= 3;
	public final static int			ACTION_IGNORE				= 0;
	public final static int			ACTION_SOLVED				= 2;
	public final static float		LED_ENERGY					= 12f;
	public final static String		LED_GREEN_MATERIAL_NAME		= "LedGreen";
	public final static String		LED_RED_MATERIAL_NAME		= "LedRed";
	/**
	 * Shared static LED colour attributes; Update swaps these into the LED materials.
	 */
	public final static Attribute	mColorGreen					= new ColorAttribute(ColorAttribute.Diffuse, new Color(0x00EF0090));
	public final static Attribute	mColorGreenOff				= new ColorAttribute(ColorAttribute.Diffuse, new Color(0x002B0C90));
	public final static Attribute	mColorRed					= new ColorAttribute(ColorAttribute.Diffuse, new Color(0xEF000090));
	public final static Attribute	mColorRedOff				= new ColorAttribute(ColorAttribute.Diffuse, new Color(0x21000290));
	public final static Attribute	mTransparent				= new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	public Attribute				mColorTransparent			= new ColorAttribute(ColorAttribute.Diffuse, new Color(1, 1, 1, 0)); // no alpha

	public Attribute		mColorBlending			= new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

	private Material						mArmedLedGreen					= null;
	private Material						mArmedLedRed					= null;
	private long							mLastFlashTime					= 0;
	/**
	 * Toggled on each unsolved flash tick; because it starts true, the first tick switches the red
	 * LED off.
	 */
	private boolean							mArmedLedRedOn					= true;
	public AssetManager						mAssetMan						= null;
	public GameState						mProps							= null;
	public ModelInstance					mInstance						= null;
	public Vector3							mCenter							= new Vector3();
	public Vector3							mDimensions						= new Vector3();
	public Vector3							mLocation						= new Vector3();
	public Vector3							mRotation						= new Vector3();
	public BoundingBox						mBounds							= new BoundingBox();
	public Matrix4							mTransformInv					= new Matrix4();
	/**
	 * Filled by CreateInteractionMeshs; entries accumulate across calls and are never removed
	 * here.
	 */
	private List<MyInteractionMesh>			mInteractionMeshs				= new ArrayList<MyInteractionMesh>();
	protected Texture								mPaper							= null;
	protected float							mPaperDrawWidth					= 0f;
	protected float							mPaperDrawHeight				= 0f;
	protected Texture								mPanel							= null;
	protected float							mPanelDrawWidth					= 0f;
	protected float							mPanelDrawHeight				= 0f;
	protected boolean						mZoomAllowed					= false;
	protected boolean						mClickAllowed					= true;
	private boolean							mSelectionAllowed				= false;
	protected boolean						mRotationAllowed				= true;
	protected boolean						mSolved							= false;
	public boolean							mLoadingFinished				= false;
	protected GameSettings					mSettings						= null;

	public MyModel(AssetManager assetMan, final GameState props, final GameSettings settings, Vector3 location, Vector3 rotation)
	{
		mAssetMan = assetMan;
		mProps = props;
		mSettings = settings;
		mLocation = new Vector3(location);
		mRotation = new Vector3(rotation);
	}

	public abstract int Action(MyInteractionMesh mesh, final GameState injectedGameProps);

	public void CalcTransformInv()
	{
		// Copies the instance transform before inverting, so the instance's own matrix is left
		// unchanged.
		mTransformInv = new Matrix4(mInstance.transform);
		mTransformInv.inv();
	}

	/**
	 * Returns null when no clickable box is hit; meshes with CanClick false are skipped.
	 */
	public MyInteractionMesh CheckIntersection(Ray ray)
	{
		Vector3 intersection = new Vector3();
		MyInteractionMesh retval = null;
		float bestDistance = Float.MAX_VALUE;
		for (int i = 0; i < mInteractionMeshs.size(); i++)
		{
			final MyInteractionMesh mesh = mInteractionMeshs.get(i);
			if (mesh.CanClick() && Intersector.intersectRayBounds(ray, mesh.GetBounds(), intersection))
			{
				// Keep the mesh whose intersection point is closest
				Vector3 direction = new Vector3(ray.origin);
				direction = direction.sub(intersection);
				// Squared distance is enough for the comparison, e.g. hits at distances 3 and 5
				// give 9 and 25, so the first is kept.
				final float thisDistance = direction.len2();
				if (thisDistance < bestDistance)
				{
					bestDistance = thisDistance;
					retval = mesh;
				}
			}
		}
		return retval;
	}

	/**
	 * Same as the two-argument form with a zero offset.
	 */
	public List<MyInteractionMesh> CreateInteractionMeshs(String[] interactionMeshNodeIds)
	{
		return CreateInteractionMeshs(interactionMeshNodeIds, new Vector3(0, 0, 0));
	}

	public List<MyInteractionMesh> CreateInteractionMeshs(String[] interactionMeshNodeIds, Vector3 offset)
	{
		if (interactionMeshNodeIds == null)
		{
			// A null id array yields null rather than the list.
			return null;
		}

		// Each id takes the first node part whose mesh part id matches ignoring case; ids with no
		// match are skipped silently, and a repeated id adds a second entry.
		for (int i = 0; i < interactionMeshNodeIds.length; i++)
		{
			final String interactionMeshNodeId = interactionMeshNodeIds[i];
			boolean found = false;
			for (Node mesh : mInstance.nodes)
			{
				if (mesh.parts.size > 0)
				{
					for (NodePart part : mesh.parts)
					{
						if (interactionMeshNodeId.equalsIgnoreCase(part.meshPart.id))
						{
							// Vektor berechnen
							//// Node
							Vector3 interactionMeshNodeOriginalLoc = new Vector3(part.meshPart.halfExtents);
							// The box is centred on the node translation plus offset, with the
							// half extents turned by the node rotation, e.g. translation (0,0,0)
							// with half extents (1,2,0.5) and no rotation spans (-1,-2,-0.5) to
							// (1,2,0.5).
							Matrix4 transform = new Matrix4();
							transform.set(mesh.rotation);
							interactionMeshNodeOriginalLoc.rot(transform);
							//// BB
							Vector3 originalMinLoc = new Vector3(mesh.translation);
							originalMinLoc = originalMinLoc.add(offset);
							originalMinLoc = originalMinLoc.sub(interactionMeshNodeOriginalLoc);
							Vector3 originalMaxLoc = new Vector3(mesh.translation);
							originalMaxLoc = originalMaxLoc.add(offset);
							originalMaxLoc = originalMaxLoc.add(interactionMeshNodeOriginalLoc);
							// Only node translation, rotation and offset shape the box, not the
							// instance transform set in Load, so rays tested against it must be in
							// that same model space.
							BoundingBox boundingBox = new BoundingBox(originalMinLoc, originalMaxLoc);
							MyInteractionMesh m = new MyInteractionMesh(interactionMeshNodeId, boundingBox, part.material);

							mInteractionMeshs.add(m);
							found = true;
							break;
						}
					}
				}
				// Stops scanning nodes once this id has a mesh, so only one mesh is created per
				// id.
				if (found) break;
			}
		}
		// Returns the whole shared list, including meshes from earlier calls, not only those just
		// created.
		return mInteractionMeshs;
	}

	public abstract void FinalInitialization();

	public abstract String GetDescription();

	public abstract boolean GetDisarmAllowed();

	public List<MyInteractionMesh> GetInteractionMeshs()
	{
		return mInteractionMeshs;
	}

	public abstract PointLight GetLED(int ledIndex);

	public abstract String GetModelName();

	public abstract Texture GetNotepad();

	public Texture GetPanel()
	{
		return mPanel;
	}

	public float GetPanelHeight()
	{
		return mPanelDrawHeight;
	}

	public float GetPanelWidth()
	{
		return mPanelDrawWidth;
	}

	public float GetPaperHeight()
	{
		return mPaperDrawHeight;
	}

	public float GetPaperLimitShown()
	{
		return -10f;
	}

	public float GetPaperWidth()
	{
		return mPaperDrawWidth;
	}

	public boolean IsClickAllowed()
	{
		return mClickAllowed;
	}

	public boolean IsInteractionAllowed()
	{
		// Interaction counts as allowed only once at least one interaction mesh exists.
		return mInteractionMeshs.size() > 0;
	}

	public boolean IsRotationAllowed()
	{
		return mRotationAllowed;
	}

	public boolean IsSolved()
	{
		return mSolved;
	}

	public boolean IsZoomAllowed()
	{
		return mZoomAllowed;
	}

	/**
	 * Load Scene and adjust location
	 * @return the index of the instance in the list
	 */
	public int Load(InstanceList instances, Array<Model> models, Environment environment)
	{
		// The model must already be loaded in the asset manager under the subclass's path.
		Model model = mAssetMan.get(GetModelName(), Model.class);

		mInstance = new ModelInstance(model);
		// The instance is registered before the transform is changed; the list holds the same
		// object, so it sees the later rotation and translation.
		int instanceIndex = instances.addEntry(mInstance, true, getClass().getSimpleName());
		for (int i = 0; i < mInstance.materials.size; i++)
		{
			Material mat = mInstance.materials.get(i);
			// Emissive colour is removed from every material of this instance.
			mat.remove(ColorAttribute.Emissive);
		}
		// Bounds, centre and dimensions are taken before rotation and location are applied, so
		// they describe the untransformed model.
		mInstance.calculateBoundingBox(mBounds);
		mBounds = new BoundingBox(mBounds);
		mBounds.getCenter(mCenter);
		mBounds.getDimensions(mDimensions);

		// Change Rotation
		mInstance.transform.rotate(new Vector3(1, 0, 0), mRotation.x);
		mInstance.transform.rotate(new Vector3(0, 1, 0), mRotation.y);
		// Angles are in degrees; each rotate call multiplies onto the existing matrix, so changing
		// the order of these calls changes the result. The location is added to the translation
		// afterwards without being rotated.
		mInstance.transform.rotate(new Vector3(0, 0, 1), mRotation.z);
		// Change Location
		mInstance.transform.trn(mLocation);

		// Either material may be absent, in which case the lookup gives null and Update leaves the
		// LEDs alone.
		mArmedLedGreen = mInstance.getMaterial(LED_GREEN_MATERIAL_NAME);
		mArmedLedRed = mInstance.getMaterial(LED_RED_MATERIAL_NAME);

		return instanceIndex;
	}

	public abstract void MeshTouchDown(MyInteractionMesh mesh);

	public abstract void MeshTouchUp(MyInteractionMesh mesh);

	public void ResetLastFlashTime()
	{
		// With zero stored, the next Update fires as soon as the game clock is past 1000 ms.
		mLastFlashTime = 0;
	}

	public abstract void TransformLED(Matrix4 locationInLedFrame);

	public int Update(long nowMillis, GameState gameProps)
	{
		// Runs at most once per second of game time, or unconditionally when nowMillis is zero so
		// the LEDs can be refreshed immediately.
		if (gameProps.currentTimeMillis - mLastFlashTime > 1000 || nowMillis == 0)
		{
			// Models without both LED materials still advance the flash time.
			if (mArmedLedGreen != null && mArmedLedRed != null)
			{
				if (mSolved)
				{
					mArmedLedGreen.set(mColorGreen);
					mArmedLedRed.set(mColorRedOff);
				}
				else
				{
					mArmedLedGreen.set(mColorGreenOff);
					mArmedLedRedOn = !mArmedLedRedOn;
					if (mArmedLedRedOn) mArmedLedRed.set(mColorRed);
					else mArmedLedRed.set(mColorRedOff);
				}
			}
			mLastFlashTime = gameProps.currentTimeMillis;
		}

		// The base class always returns 0.
		return 0;
	}

	public void dispose()
	{
		// Only textures a subclass has set are disposed; the model instance is dropped, not
		// disposed.
		if (mPanel != null)
		{
			mPanel.dispose();
		}

		if (mPaper != null)
		{
			mPaper.dispose();
		}
		mAssetMan = null;
		mInstance = null;
	}
}
