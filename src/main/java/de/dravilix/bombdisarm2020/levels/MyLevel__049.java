/*
 * Configures one level in its constructor on the large nuclear explosive: it sets the countdown
 * and reverse-order mode, then takes the explosive's module, add-on and camera arrays. It then
 * registers the room, the explosive, four boards, cables, three add-on batteries and seven modules
 * through AddModel. Module and add-on poses are read from the taken arrays, so those assignments
 * must come before the AddModel calls that use them. Every module pose comes from one
 * GenerateModelAlignments result, indexed 0 to 6.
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
import de.dravilix.bombdisarm2020.models.modules.MyModelColors;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltage;

public class MyLevel__049 extends MyLevel {

	public MyLevel__049(BombDisarmGame game) {
		super(game);

		SetCountdown(5, 0);
		SetReverseOrder(REVERSE_ORDER_AUTO);

		// These fields become references to the explosive class's static arrays, not copies, so
		// writing into them would change them for every level that uses the same arrays.
		mModuleLocations = MyModelExplosiveNuclearLarge.mModuleLocations7;
		mModuleRotations = MyModelExplosiveNuclearLarge.mModuleRotations7;
		mAddonLocations = MyModelExplosiveNuclearLarge.mAddonLocations;
		mAddonRotations = MyModelExplosiveNuclearLarge.mAddonRotations;
		mCameraLocationNormal = MyModelExplosiveNuclearLarge.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveNuclearLarge.mCameraLocationZoom;
		mMinZoomDistance = 24f;

		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));		
		AddModel(new MyModelExplosiveNuclearLarge(mGame.assets, mProperties, mGame.settings));

		// The four boards are mirrored at y of plus or minus 6.3 and z of plus or minus 6.3, and
		// the pair at negative z is turned 180 about the second axis. All pass the same hex value
		// and 1, but the third board passes false where the other three pass true.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0,6.3f,6.3f), new Vector3(0,0,0), true, 0x2340755, 1));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0,-6.3f,6.3f), new Vector3(0,0,0), true, 0x2340755, 1));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0,6.3f,-6.3f), new Vector3(0,180,0), false, 0x2340755, 1));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0,-6.3f,-6.3f), new Vector3(0,180,0), true, 0x2340755, 1));
		AddModel(new MyModelCablesNuclear(mGame.assets, mProperties, mGame.settings, 2));

		// Both connectors share the origin and a zero rotation and differ only in their boolean
		// flag.
		AddModel(new MyModelCablesNuclearConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0,0,0), true));
		AddModel(new MyModelCablesNuclearConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0,0,0), false));

		// Add-on slots 0, 2 and 3 get batteries while slot 1 stays empty, so the add-on arrays
		// need at least four entries.
		AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0], 0));
		AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[2], mAddonRotations[2], 0));
		AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[3], mAddonRotations[3], 0));

		// One flag per module gives seven entries. The calls below read al[0] through al[6], so
		// the result must hold at least seven alignments, and adding a module means extending both
		// the flag array and the indexes.
		MyModelAlignment[] al = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] {true, true, true, true, true, true, true}, false, false);
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, al[0].mPosition, al[0].mRotation, 0));
		AddModel(new MyModelSimonSays(mGame.assets, mProperties, mGame.settings, al[1].mPosition, al[1].mRotation));
		AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings, al[2].mPosition, al[2].mRotation, 13));
		// Unlike the other modules here, the voltage module also receives this level object.
		AddModel(new MyModelVoltage(mGame.assets, mProperties, mGame.settings, al[3].mPosition, al[3].mRotation, this));
		AddModel(new MyModelColors(mGame.assets, mProperties, mGame.settings, al[4].mPosition, al[4].mRotation));
		AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, al[5].mPosition, al[5].mRotation));
		AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings, al[6].mPosition, al[6].mRotation));
	}

}
