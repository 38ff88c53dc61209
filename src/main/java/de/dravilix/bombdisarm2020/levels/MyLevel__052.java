/*
 * Configures a ten-module level on the large aluminium explosive with a countdown of 5 and 30 and
 * automatic reverse order. It first takes the explosive's module, add-on and camera arrays, then
 * adds the room, the explosive, six boards, aluminium cables and two connectors. Next come a
 * battery and an images frame on add-on slots, and then ten modules whose poses all come from one
 * GenerateModelAlignments result. Because the later AddModel calls read the taken arrays, the
 * assignments must stay ahead of them. The voltage and Dip modules also receive the level itself.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesAlu;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesAluConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveAluLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelColors;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelImages;
import de.dravilix.bombdisarm2020.models.modules.MyModelImagesFrame;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltage;

public class MyLevel__052 extends MyLevel {

	public MyLevel__052(BombDisarmGame game) {
		super(game);

		SetCountdown(5, 30);
		SetReverseOrder(REVERSE_ORDER_AUTO);

		// These fields become references to the explosive class's static arrays, not copies, so
		// writing into them would change the arrays for other users too.
		mModuleLocations = MyModelExplosiveAluLarge.mModuleLocations;
		mModuleRotations = MyModelExplosiveAluLarge.mModuleRotations;
		mAddonLocations = MyModelExplosiveAluLarge.mAddonLocations;
		mAddonRotations = MyModelExplosiveAluLarge.mAddonRotations;
		mCameraLocationNormal = MyModelExplosiveAluLarge.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveAluLarge.mCameraLocationZoom;
		mMinZoomDistance = 22f;

		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));		
		AddModel(new MyModelExplosiveAluLarge(mGame.assets, mProperties, mGame.settings));

		// These four boards are mirrored at y of plus or minus 6 and z of plus or minus 7, and the
		// negative-z pair is turned 180 about the second axis. They pass 1 as their last argument.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0,6,7), new Vector3(0,0,0), true, 0x44120555, 1));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0,6,-7), new Vector3(0,180,0), true, 0x44120555, 1));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0,-6,7), new Vector3(0,0,0), true, 0x44120555, 1));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0,-6,-7), new Vector3(0,180,0), true, 0x44120555, 1));

		// Two more boards stand at x -14.5, turned -90 about the second axis, one at y -6 and one
		// at y 6. Unlike the four above, they pass 0 as their last argument.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-14.5f,-6,0), new Vector3(0,-90,0), true, 0x44120555, 0));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-14.5f,6,0), new Vector3(0,-90,0), true, 0x44120555, 0));
		AddModel(new MyModelCablesAlu(mGame.assets, mProperties, mGame.settings));

		// Both connectors share the origin and a zero rotation and differ only in their boolean
		// flag.
		AddModel(new MyModelCablesAluConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0,0,0), true));
		AddModel(new MyModelCablesAluConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0,0,0), false));

		// Add-on slot 3 holds a battery and slot 2 an images frame, while slots 0 and 1 stay
		// empty, so the add-on arrays need at least four entries.
		AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[3], mAddonRotations[3], 0));
		AddModel(new MyModelImagesFrame(mGame.assets, mProperties, mGame.settings, mAddonLocations[2], mAddonRotations[2]));

		// There are ten flags, one per module, and the calls below read al[0] through al[9].
		// Adding or removing a module means changing the flag array and the indexes together, or
		// an index will fall outside the result.
		MyModelAlignment[] al = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] {true, true, true, true, true, true, true, true, true, true}, true, false);
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, al[0].mPosition, al[0].mRotation, 0));
		AddModel(new MyModelColors(mGame.assets, mProperties, mGame.settings, al[1].mPosition, al[1].mRotation));
		AddModel(new MyModelImages(mGame.assets, mProperties, mGame.settings, al[2].mPosition, al[2].mRotation));
		// Like the Dip module below, the voltage module also takes this level object, while the
		// others get only a pose.
		AddModel(new MyModelVoltage(mGame.assets, mProperties, mGame.settings, al[3].mPosition, al[3].mRotation, this));
		AddModel(new MyModelSimonSays(mGame.assets, mProperties, mGame.settings, al[4].mPosition, al[4].mRotation));
		AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings, al[5].mPosition, al[5].mRotation, this));
		AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, al[6].mPosition, al[6].mRotation));
		AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings, al[7].mPosition, al[7].mRotation));
		AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, al[8].mPosition, al[8].mRotation));
		AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings, al[9].mPosition, al[9].mRotation));
	}

}
