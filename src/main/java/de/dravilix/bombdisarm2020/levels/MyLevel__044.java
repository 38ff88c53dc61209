/*
 * Builds a level around the large aluminium explosive. It sets a countdown of 3 and 0, with
 * reverse order tied to the L2 and L3 setting, and takes module, addon and camera tables from that
 * explosive. It then adds the room and body, three boards, cables, one connect plug, four addons
 * that fill every addon index from 0 to 3, and six modules placed by generated alignments in call
 * order.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesAlu;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesAluConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveAluLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelImages;
import de.dravilix.bombdisarm2020.models.modules.MyModelImagesFrame;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltage;

public class MyLevel__044 extends MyLevel
{
	public MyLevel__044(BombDisarmGame game)
	{
		super(game);
		
		SetCountdown(3, 0);
		SetReverseOrder(REVERSE_ORDER_ON_FOR_L2_AND_L3);
		
		//Load data for model arrangement
		mModuleLocations = MyModelExplosiveAluLarge.mModuleLocations;
		mModuleRotations = MyModelExplosiveAluLarge.mModuleRotations;
		mAddonLocations = MyModelExplosiveAluLarge.mAddonLocations;
		mAddonRotations = MyModelExplosiveAluLarge.mAddonRotations;
		mCameraLocationNormal = MyModelExplosiveAluLarge.mCameraLocationNormal;
		// These fields share the explosive's static arrays by reference, so changing them here
		// would also change them for any other level that reads them.
		mCameraLocationZoom = MyModelExplosiveAluLarge.mCameraLocationZoom;
		
		mMinZoomDistance = 22.0f;

		//Prepare models

		//Draw room first
		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
		
		AddModel(new MyModelExplosiveAluLarge(mGame.assets, mProperties, mGame.settings));
		
		//Place boards
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 6.0f, 7.0f), new Vector3(0, 0, 0), true, 0x44120555, 1));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 6.0f, -7.0f), new Vector3(0, 180.0f, 0), true, 0x44120555, 1));

		// Only three boards are placed: two upper ones at y 6, front and back, and one lower one
		// at z 7. All three pass true and a final argument of 1.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, -6.0f, 7.0f), new Vector3(0, 0, 0), true, 0x44120555, 1));
		
		//Add cables
		AddModel(new MyModelCablesAlu(mGame.assets, mProperties, mGame.settings));

		//Add connect plugs
		AddModel(new MyModelCablesAluConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 0.0f, 0.0f), new Vector3(0.0f, 0.0f, 0.0f), true));
		
		//Add addons
		AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0], 0));
		// Addon slots are used in the order 0, 3, 2, 1, so mAddonLocations and mAddonRotations
		// must hold at least four entries. Both batteries pass a trailing 0.
		AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[3], mAddonRotations[3], 0));
		// The images frame takes both its position and its rotation from slot 2, unlike level 41,
		// where the position is a literal.
		AddModel(new MyModelImagesFrame(mGame.assets, mProperties, mGame.settings, mAddonLocations[2], mAddonRotations[2]));
		AddModel(new MyModelAddonCapacity(mGame.assets, mProperties, mGame.settings, mAddonLocations[1], mAddonRotations[1]));

		//Generate module alignments
		MyModelAlignment[] module_alignments = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] {true, true, true, true, true, true}, true, false);
		
		//Add modules
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, module_alignments[0].mPosition, module_alignments[0].mRotation, 0));
		// Alignment indices 0 to 5 match the six-entry flag array and the order of these calls.
		// Moving a call moves its module to a different slot.
		AddModel(new MyModelImages(mGame.assets, mProperties, mGame.settings, module_alignments[1].mPosition, module_alignments[1].mRotation));
		// The voltage module gets this level before the battery, password and fill modules are
		// added.
		AddModel(new MyModelVoltage(mGame.assets, mProperties, mGame.settings, module_alignments[2].mPosition, module_alignments[2].mRotation, this));
		AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, module_alignments[3].mPosition, module_alignments[3].mRotation));
		AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings, module_alignments[4].mPosition, module_alignments[4].mRotation));
		AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, module_alignments[5].mPosition, module_alignments[5].mRotation, 0));
	}
}
