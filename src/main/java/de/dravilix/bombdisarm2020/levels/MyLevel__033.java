/*
 * Builds level 33 in its constructor. It first sets the countdown and reverse order and takes
 * module, addon and camera placement from MyModelExplosiveAluLarge, then adds the scene through
 * AddModel: the room, the explosive, three boards, two cable sets, one capacity addon and six
 * modules. Module positions come from GenerateModelAlignments over the explosive's module slots,
 * and each module reads the alignment at its own index. A three-step tutorial is attached last.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesAlu;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesAluConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveAluLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__033 extends MyLevel 
{
	public MyLevel__033(BombDisarmGame sGame) 
	{
		// The base constructor must run first, because the AddModel calls below read mGame and
		// mProperties, which this class never assigns and so inherits from MyLevel.
		super(sGame);

		// setup
		SetCountdown(5, 0);
		SetReverseOrder(REVERSE_ORDER_ON_FOR_L2_AND_L3);
		// These lines assign references to the explosive's static arrays and do not copy them, so
		// writing into mModuleLocations or mAddonLocations would also change them for every level
		// that uses this explosive. They must come before the addon and alignment code below,
		// which indexes into them.
		mModuleLocations = MyModelExplosiveAluLarge.mModuleLocations;
		mModuleRotations = MyModelExplosiveAluLarge.mModuleRotations;
		mAddonLocations = MyModelExplosiveAluLarge.mAddonLocations;
		mAddonRotations = MyModelExplosiveAluLarge.mAddonRotations;
		mCameraLocationNormal = MyModelExplosiveAluLarge.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveAluLarge.mCameraLocationZoom;
		mMinZoomDistance = 22.0f;

		
		// background
		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
		
		// explosive and immediate connected parts
		AddModel(new MyModelExplosiveAluLarge(mGame.assets, mProperties, mGame.settings));

		// boards
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
				new Vector3(0.0f, 6.0f, 7.0f), new Vector3(0.0f, 0.0f, 0.0f), true, 1142031701, 1));
		// The second board matches the first except that z flips from 7 to -7 and the second
		// rotation component is 180, so it sits on the opposite face, turned the other way.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
				new Vector3(0.0f, 6.0f, -7.0f), new Vector3(0.0f, 180.0f, 0.0f), true, 1142031701, 1));
		// The third board repeats the first board's z and rotation at y = -6, which gives two
		// boards on the +z side and one on the -z side.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
				new Vector3(0.0f, -6.0f, 7.0f), new Vector3(0.0f, 0.0f, 0.0f), true, 1142031701, 1));

		// addons connected regular cables
		AddModel(new MyModelCablesAlu(mGame.assets, mProperties, mGame.settings));

		// addons connected special cables
		AddModel(new MyModelCablesAluConnect(mGame.assets, mProperties, mGame.settings, 
				new Vector3(0.0f, 0.0f, 0.0f), new Vector3(0.0f, 0.0f, 0.0f), true));
		
		// addons
		AddModel(new MyModelAddonCapacity(mGame.assets, mProperties, mGame.settings, 
				mAddonLocations[1], mAddonRotations[1]));
		
		// generate alignments
		MyModelAlignment[] sAlignments = MyLevel.GenerateModelAlignments(
			mModuleLocations,
			mModuleRotations,
			new boolean[] { true, true, true, true, true, true },
			true, false);
		
		// modules
		AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings, 
				sAlignments[0].mPosition, sAlignments[0].mRotation,  9));
		// Indices 0 to 5 line up with the six flags passed to GenerateModelAlignments, so changing
		// an index here moves a module to a different slot.
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, 
				sAlignments[1].mPosition, sAlignments[1].mRotation, 0));
		AddModel(new MyModelSimonSays(mGame.assets, mProperties, mGame.settings, 
				sAlignments[2].mPosition, sAlignments[2].mRotation));
		AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, 
				sAlignments[3].mPosition, sAlignments[3].mRotation));
		AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings, 
				sAlignments[4].mPosition, sAlignments[4].mRotation));
		AddModel(new MyModelSwitches(mGame.assets, mProperties, mGame.settings, 
				sAlignments[5].mPosition, sAlignments[5].mRotation));

		// tutorial
		String[] sStepNames = { "level33_1", "level33_2", "tutorial_restart"};
		// The tutorial is built from settings and three step names. "tutorial_restart" is also the
		// last step of level 35's tutorial.
		mTutorialData = new TutorialImages(sGame.settings, sStepNames);
	}
}
