/*
 * Builds level 36 on MyModelExplosiveNuclearLarge with automatic reverse order. It sets the
 * countdown and takes slot and camera references from that explosive. Then it adds the room, the
 * explosive, three boards, regular and connecting nuclear cables, a capacity addon at addon slot
 * 0, and six modules. Each module is placed from the alignment at its own index. The sequence of
 * steps matches level 33, which differs in its explosive, addon slot and modules.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesNuclear;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesNuclearConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveNuclearLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltage;

public class MyLevel__036 extends MyLevel 
{
	public MyLevel__036(BombDisarmGame sGame) 
	{
		super(sGame);

		// setup
		SetCountdown(5, 0);
		// This level uses REVERSE_ORDER_AUTO, which differs from the fixed settings in levels 33
		// to 35.
		SetReverseOrder(REVERSE_ORDER_AUTO);
		// These fields share the explosive's static arrays and are not copied. They must be
		// assigned before mAddonLocations[0] and GenerateModelAlignments use them below.
		mModuleLocations = MyModelExplosiveNuclearLarge.mModuleLocations;
		mModuleRotations = MyModelExplosiveNuclearLarge.mModuleRotations;
		mAddonLocations = MyModelExplosiveNuclearLarge.mAddonLocations;
		mAddonRotations = MyModelExplosiveNuclearLarge.mAddonRotations;
		mCameraLocationNormal = MyModelExplosiveNuclearLarge.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveNuclearLarge.mCameraLocationZoom;
		mMinZoomDistance = 24.0f;

		// background
		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
		
		// explosive and immediate connected parts
		AddModel(new MyModelExplosiveNuclearLarge(mGame.assets, mProperties, mGame.settings));

		// boards
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
				new Vector3(0.0f, 6.3f, 6.3f), new Vector3(0.0f, 0.0f, 0.0f), true, 36964181, 1));
		// This board keeps the first board's z of 6.3 and rotation but sits at y = -6.3, so two
		// boards share the +z face.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
				new Vector3(0.0f, -6.3f, 6.3f), new Vector3(0.0f, 0.0f, 0.0f), true, 36964181, 1));
		// The third board is at y = 6.3 on the -z face, turned by 180 on the second rotation
		// component.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
				new Vector3(0.0f, 6.3f, -6.3f), new Vector3(0.0f, 180.0f, 0.0f), true, 36964181, 1));

		// addons connected regular cables
		AddModel(new MyModelCablesNuclear(mGame.assets, mProperties, mGame.settings, 2));
		
		// addons connected special cables
		AddModel(new MyModelCablesNuclearConnect(mGame.assets, mProperties, mGame.settings, 
				new Vector3(0.0f, 0.0f, 0.0f), new Vector3(0.0f, 0.0f, 0.0f), true));
		
		// addons
		AddModel(new MyModelAddonCapacity(mGame.assets, mProperties, mGame.settings, 
				mAddonLocations[0], mAddonRotations[0]));
		
		// generate alignments
		MyModelAlignment[] sAlignments = MyLevel.GenerateModelAlignments(
			mModuleLocations,
			mModuleRotations,
			new boolean[] { true, true, true, true, true, true },
			true, false);
		
		// modules
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, 
				sAlignments[0].mPosition, sAlignments[0].mRotation, 0));
		// Symbols takes index 1 of the six alignments. Its position in this list fixes its slot,
		// so reordering these calls moves modules between slots.
		AddModel(new MyModelSymbols(mGame.assets, mProperties, mGame.settings, 
				sAlignments[1].mPosition, sAlignments[1].mRotation));
		// Voltage receives the level while this constructor is still running. At that point only
		// the models added so far are registered, and Switches, SimonSays and Fill are not yet
		// among them.
		AddModel(new MyModelVoltage(mGame.assets, mProperties, mGame.settings, 
				sAlignments[2].mPosition, sAlignments[2].mRotation, this));
		AddModel(new MyModelSwitches(mGame.assets, mProperties, mGame.settings, 
				sAlignments[3].mPosition, sAlignments[3].mRotation));
		AddModel(new MyModelSimonSays(mGame.assets, mProperties, mGame.settings, 
				sAlignments[4].mPosition, sAlignments[4].mRotation));
		// Fill takes the last alignment, index 5, which matches the sixth entry of the flag array
		// passed above.
		AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, 
				sAlignments[5].mPosition, sAlignments[5].mRotation, 0));
	}
}
