/*
 * Builds a level around the normal C4 explosive. The countdown is set to 3 and 30, with reverse
 * order tied to the L2 and L3 setting. Module, addon and camera tables come from the explosive
 * class, and its static arrays are shared by reference. The level adds the room and explosive
 * body, four boards around the body, the C4 cables, one protection addon and six modules placed
 * through generated alignments.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesC4;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveC4Normal;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelColors;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__043 extends MyLevel
{
	public MyLevel__043(BombDisarmGame game)
	{
		super(game);
		
		SetCountdown(3, 30);
		SetReverseOrder(REVERSE_ORDER_ON_FOR_L2_AND_L3);
		
		//Load data for model arrangement
		mModuleLocations = MyModelExplosiveC4Normal.mModuleLocations;
		mModuleRotations = MyModelExplosiveC4Normal.mModuleRotations;
		mAddonLocations = MyModelExplosiveC4Normal.mAddonLocations;
		mAddonRotations = MyModelExplosiveC4Normal.mAddonRotations;
		mCameraLocationNormal = MyModelExplosiveC4Normal.mCameraLocationNormal;
		// The addon tables are read at index 0 below, so the explosive's addon arrays must hold at
		// least one entry.
		mCameraLocationZoom = MyModelExplosiveC4Normal.mCameraLocationZoom;
		
		mMinZoomDistance = 20.0f;

		//Prepare models

		//Draw room first
		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
		
		AddModel(new MyModelExplosiveC4Normal(mGame.assets, mProperties, mGame.settings));
		
		//Place top/bottom boards
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 6.8f), new Vector3(0, 0, 0), true, 0x02340755, 1));
		// The top and bottom boards sit at z ±6.8 and pass 1 as their final argument. The side
		// boards below pass 0 instead.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, -6.8f), new Vector3(0, 180.0f, 0), true, 0x02340755, 1));

		//Place side boards
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(13.9f, 0, 0), new Vector3(0, 90.0f, 0), true, 0x02340755, 0));
		// The side boards sit at x ±13.9 and are turned 90 and -90 degrees about y, so each pair
		// is placed symmetrically about the origin.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-13.9f, 0, 0), new Vector3(0, -90.0f, 0), true, 0x02340755, 0));
		
		//Add cables
		AddModel(new MyModelCablesC4(mGame.assets, mProperties, mGame.settings, 1));

		//Add addons
		AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0]));
		
		//Generate module alignments
		MyModelAlignment[] module_alignments = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] {true, true, true, true, true, true}, true, true);
		
		//Add modules
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, module_alignments[0].mPosition, module_alignments[0].mRotation, 0));
		// Here the alignment generation passes true for both trailing flags, unlike levels 41 and
		// 42. The six flags match the six modules, which take indices 0 to 5 in call order.
		AddModel(new MyModelColors(mGame.assets, mProperties, mGame.settings, module_alignments[1].mPosition, module_alignments[1].mRotation));
		AddModel(new MyModelSymbols(mGame.assets, mProperties, mGame.settings, module_alignments[2].mPosition, module_alignments[2].mRotation));
		AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, module_alignments[3].mPosition, module_alignments[3].mRotation));
		AddModel(new MyModelSimonSays(mGame.assets, mProperties, mGame.settings, module_alignments[4].mPosition, module_alignments[4].mRotation));
		// The fill module passes a trailing 0, as the timer does. Both modules use the same value
		// in level 41.
		AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, module_alignments[5].mPosition, module_alignments[5].mRotation, 0));			
	}
}
