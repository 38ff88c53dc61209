/*
 * Builds level 19 on the normal C4 bomb. The constructor sets the countdown and order options and
 * takes module, addon and camera data from MyModelExplosiveC4Normal. It then registers the room,
 * the bomb, two boards, the cables, three addons and four modules. Boards are placed at explicit
 * coordinates rather than from the module arrays, while the modules are placed through alignments
 * computed from those arrays, so the arrays must be assigned first.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesC4;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveC4Normal;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__019 extends MyLevel
{
	public MyLevel__019(BombDisarmGame game)
	{
		super(game);

		// Level data
		SetCountdown(3, 0);
		SetReverseOrder(REVERSE_ORDER_OFF);

		// Use level data from bomb type
		mModuleLocations  = MyModelExplosiveC4Normal.mModuleLocations;
		mModuleRotations  = MyModelExplosiveC4Normal.mModuleRotations;
		mAddonLocations   = MyModelExplosiveC4Normal.mAddonLocations;
		mAddonRotations   = MyModelExplosiveC4Normal.mAddonRotations;
		mCameraLocationNormal = MyModelExplosiveC4Normal.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveC4Normal.mCameraLocationZoom;
		mMinZoomDistance  = 20F;

		// Add models to resource list

		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));

		AddModel(new MyModelExplosiveC4Normal(mGame.assets, mProperties, mGame.settings));

		// The two boards mirror each other at z 6.8 and -6.8; the back one has 180 in the y
		// rotation component, and both pass the same hex value and last argument 1.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
				new Vector3(0, 0, 6.8F), new Vector3(0, 0, 0),
				true, 0x44120555, 1));

		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
				new Vector3(0, 0, -6.8F), new Vector3(0, 180, 0),
				true, 0x44120555, 1));

		AddModel(new MyModelCablesC4(mGame.assets, mProperties, mGame.settings, 1));

		// Addon slots 0, 2 and 3 are filled and slot 1 is left empty; the two battery addons
		// differ only in slot and in their last argument, 2 and 1.
		AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings,
				mAddonLocations[0], mAddonRotations[0], 2));

		AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings,
				mAddonLocations[2], mAddonRotations[2]));

		AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings,
				mAddonLocations[3], mAddonRotations[3], 1));

		// pre-calculate the location of the modules
		MyModelAlignment [] alignments = GenerateModelAlignments(
				mModuleLocations, mModuleRotations, new boolean [] {true, true, true, true}, true, false);

		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings,
				alignments[0].mPosition, alignments[0].mRotation, 1));

		// Within this level, only the DIP module receives the level itself as an argument.
		AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings,
				alignments[1].mPosition, alignments[1].mRotation, this));

		AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings,
				alignments[2].mPosition, alignments[2].mRotation));

		AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings,
				alignments[3].mPosition, alignments[3].mRotation));
	}
}
