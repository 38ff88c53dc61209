/*
 * Builds one bomb level. It sets the countdown and reverse-order mode, takes its placement and
 * camera tables from the large plastic explosive, and then registers models through AddModel in a
 * fixed order: room, explosive body, four boards, a cable, two plugs, two addons and seven
 * modules. Module positions come from GenerateModelAlignments, and its result is read by index, so
 * the Nth module added sits at the Nth alignment.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlasticConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelImages;
import de.dravilix.bombdisarm2020.models.modules.MyModelImagesFrame;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltage;

public class MyLevel__041 extends MyLevel
{
	public MyLevel__041(BombDisarmGame game)
	{
		super(game);
		
		SetCountdown(4, 0);
		SetReverseOrder(REVERSE_ORDER_AUTO);
		
		//Load data for model arrangement
		mModuleLocations = MyModelExplosivePlasticLarge.mModuleLocations7;
		// These assignments, like the one above, copy array references from the explosive's static
		// fields rather than the arrays themselves. Writing into mModuleLocations or the others
		// would therefore change them for every level that reads the same fields. This level picks
		// the mModuleLocations7 and mModuleRotations7 tables, which match the seven flags and
		// seven modules below.
		mModuleRotations = MyModelExplosivePlasticLarge.mModuleRotations7;
		mAddonLocations = MyModelExplosivePlasticLarge.mAddonLocations;
		mAddonRotations = MyModelExplosivePlasticLarge.mAddonRotations;
		mCameraLocationNormal = MyModelExplosivePlasticLarge.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosivePlasticLarge.mCameraLocationZoom;
		
		// This limit is a literal set by the level, not read from the explosive class like the
		// camera locations above.
		mMinZoomDistance = 23.0f;

		//Prepare models

		//Draw room first
		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
		
		AddModel(new MyModelExplosivePlasticLarge(mGame.assets, mProperties, mGame.settings));
		
		//Place back boards
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 6.5f, 7.5f), new Vector3(0, 0, 0), true, 0x44120555, 1));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, -6.5f, 7.5f), new Vector3(0, 0, 0), true, 0x44120555, 1));

		//Place front boards
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 6.5f, -7.5f), new Vector3(0, 180.0f, 0), false, 0x44120555, 1));
		// The front board at y 6.5 passes false as its boolean argument, while the other three
		// boards pass true. All four share the same hex constant and a final argument of 1.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, -6.5f, -7.5f), new Vector3(0, 180.0f, 0), true, 0x44120555, 1));
		
		//Add first cable
		AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 2));

		//Add connect plugs
		AddModel(new MyModelCablesPlasticConnect(mGame.assets, mProperties, mGame.settings, true));
		// The two connect plugs differ only in their boolean argument, true and then false.
		AddModel(new MyModelCablesPlasticConnect(mGame.assets, mProperties, mGame.settings, false));
		
		//Add addons
		AddModel(new MyModelAddonCapacity(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0]));
		// The images frame takes its rotation from addon slot 1 but uses a literal position
		// instead of mAddonLocations[1]. Editing slot 1's location in the explosive table
		// therefore leaves this frame where it is. Both addon arrays need at least two entries, or
		// these reads throw ArrayIndexOutOfBoundsException.
		AddModel(new MyModelImagesFrame(mGame.assets, mProperties, mGame.settings, new Vector3(16.3f, -6.5f, 0), mAddonRotations[1]));
				
		//Generate module alignments
		MyModelAlignment[] module_alignments = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] {true, true, true, true, true, true, true}, false, false);
		
		//Add modules
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, module_alignments[0].mPosition, module_alignments[0].mRotation, 0));
		// Alignment indices 0 through 6 follow the order of these calls, so the generated array
		// needs at least seven entries. Reordering the calls changes which module lands in which
		// slot.
		AddModel(new MyModelImages(mGame.assets, mProperties, mGame.settings, module_alignments[1].mPosition, module_alignments[1].mRotation));
		AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings, module_alignments[2].mPosition, module_alignments[2].mRotation, 11));
		AddModel(new MyModelSymbols(mGame.assets, mProperties, mGame.settings, module_alignments[3].mPosition, module_alignments[3].mRotation));
		// The voltage module receives this level while the constructor is still running, so at
		// that moment the password and fill modules have not been added yet.
		AddModel(new MyModelVoltage(mGame.assets, mProperties, mGame.settings, module_alignments[4].mPosition, module_alignments[4].mRotation, this));
		AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings, module_alignments[5].mPosition, module_alignments[5].mRotation));
		AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, module_alignments[6].mPosition, module_alignments[6].mRotation, 0));
	}
}
