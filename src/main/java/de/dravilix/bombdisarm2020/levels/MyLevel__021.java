/*
 * Builds level 21 on the large nuclear bomb. The constructor takes module, addon and camera data
 * from MyModelExplosiveNuclearLarge. It then registers the room, the bomb, three boards, two cable
 * models, one battery addon and six modules. Boards are placed at explicit coordinates. Modules
 * are placed through alignments computed from the bomb type's module arrays, so those fields must
 * be set before GenerateModelAlignments runs. No tutorial images are assigned here, so
 * mTutorialData keeps whatever the base constructor leaves.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesNuclear;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesNuclearConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveNuclearLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__021 extends MyLevel
{
	public MyLevel__021(BombDisarmGame game)
	{
		super(game);

		// Level data
		SetCountdown(3, 30);
		SetReverseOrder(REVERSE_ORDER_OFF);

		// Use level data from bomb type
		mModuleLocations       = MyModelExplosiveNuclearLarge.mModuleLocations;
		mModuleRotations       = MyModelExplosiveNuclearLarge.mModuleRotations;
		mAddonLocations        = MyModelExplosiveNuclearLarge.mAddonLocations;
		mAddonRotations        = MyModelExplosiveNuclearLarge.mAddonRotations;
		mCameraLocationNormal  = MyModelExplosiveNuclearLarge.mCameraLocationNormal;
		mCameraLocationZoom    = MyModelExplosiveNuclearLarge.mCameraLocationZoom;
		// At 24 this level has the largest minimum zoom distance of these levels, which matches
		// the largest bomb type used.
		mMinZoomDistance       = 24.0F;

		// Add models to resource list

		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));

		AddModel(new MyModelExplosiveNuclearLarge(mGame.assets, mProperties, mGame.settings));

		// All three boards pass hex value 0x02340755 and last argument 1. Two sit at z 6.3, split
		// by y 6.3 and -6.3. The third sits at y 6.3, z -6.3 with 180 in the y rotation component.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
				new Vector3(0, 6.3f, 6.3f), new Vector3(0, 0, 0),
				true, 0x02340755, 1));

		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
				new Vector3(0, -6.3f, 6.3f), new Vector3(0, 0, 0),
				true, 0x02340755, 1));

		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
				new Vector3(0, 6.3f, -6.3f), new Vector3(0, 180, 0),
				true, 0x02340755, 1));

		// The cables are built from two models: the nuclear cables with argument 2, and a separate
		// connector at the origin with zero rotation.
		AddModel(new MyModelCablesNuclear(mGame.assets, mProperties, mGame.settings, 2));

		AddModel(new MyModelCablesNuclearConnect(mGame.assets, mProperties, mGame.settings,
				new Vector3(0, 0, 0), new Vector3(0, 0, 0), true));

		// Only addon slot 2 is filled, with a battery addon whose last argument is 0.
		AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings,
				mAddonLocations[2], mAddonRotations[2], 0));

		// Eight flags are given and the first six are true. Only alignments 0 to 5 are read below,
		// so no module is placed with alignments 6 or 7.
		MyModelAlignment [] alignments = GenerateModelAlignments(
				mModuleLocations, mModuleRotations,
				new boolean [] {true, true, true, true, true, true, false, false},
				true, false);

		// The DIP module takes the first alignment here and, as in level 19, receives the level
		// itself.
		AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings,
				alignments[0].mPosition, alignments[0].mRotation, this));

		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings,
				alignments[1].mPosition, alignments[1].mRotation, 0));

		AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings,
				alignments[2].mPosition, alignments[2].mRotation, 5));

		AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings,
				alignments[3].mPosition, alignments[3].mRotation));

		AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings,
				alignments[4].mPosition, alignments[4].mRotation));

		// The fill module takes the last alignment that is read, index 5, and its last argument is
		// 0.
		AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings,
				alignments[5].mPosition, alignments[5].mRotation, 0));

	}
}
