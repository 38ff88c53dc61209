/*
 * Builds level 34 around MyModelExplosiveC4Normal. The constructor sets the countdown and reverse
 * order and copies that explosive's module, addon and camera references into the level. It then
 * adds the room, the explosive, four boards, the C4 cables, a protection addon and six modules.
 * GenerateModelAlignments is called here with both trailing flags true, unlike levels 33 and 36.
 * The constructor assigns no tutorial data.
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
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltage;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__034 extends MyLevel 
{
	public MyLevel__034(BombDisarmGame sGame) 
	{
		super(sGame);

		// setup
		SetCountdown(3, 0);
		SetReverseOrder(REVERSE_ORDER_ON_FOR_L2_AND_L3);
		// These fields share the explosive's static arrays rather than copies, and they must be
		// set before mAddonLocations[0] and GenerateModelAlignments read them below.
		mModuleLocations = MyModelExplosiveC4Normal.mModuleLocations;
		mModuleRotations = MyModelExplosiveC4Normal.mModuleRotations;
		mAddonLocations = MyModelExplosiveC4Normal.mAddonLocations;
		mAddonRotations = MyModelExplosiveC4Normal.mAddonRotations;
		mCameraLocationNormal = MyModelExplosiveC4Normal.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveC4Normal.mCameraLocationZoom;
		mMinZoomDistance = 20.0f;

		// background
		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
		
		// explosive and immediate connected parts
		AddModel(new MyModelExplosiveC4Normal(mGame.assets, mProperties, mGame.settings));

		// boards
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
				new Vector3(0.0f, 0.0f, 6.8f), new Vector3(0.0f, 0.0f, 0.0f), true, 36964181, 1));
		// This is the mirror of the previous board: z flips from 6.8 to -6.8 and the second
		// rotation component becomes 180.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
				new Vector3(0.0f, 0.0f, -6.8f), new Vector3(0.0f, 180.0f, 0.0f), true, 36964181, 1));
		// The side boards at x = 13.9 and x = -13.9 use rotations of 90 and -90. They pass 0 as
		// the last argument, where the front and back boards pass 1.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
				new Vector3(13.9f, 0.0f, 0.0f), new Vector3(0.0f, 90.0f, 0.0f), true, 36964181, 0));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, 
				new Vector3(-13.9f, 0.0f, 0.0f), new Vector3(0.0f, -90.0f, 0.0f), true, 36964181, 0));

		// addons connected regular cables
		AddModel(new MyModelCablesC4(mGame.assets, mProperties, mGame.settings, 1));

		// addons
		AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, 
				mAddonLocations[0], mAddonRotations[0]));
				
		// generate alignments
		MyModelAlignment[] sAlignments = MyLevel.GenerateModelAlignments(
			mModuleLocations,
			mModuleRotations,
			new boolean[] { true, true, true, true, true, true },
			true, true);

		// modules
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, 
				sAlignments[0].mPosition, sAlignments[0].mRotation, 0));
		// Voltage and Dip are also given the level itself. This constructor has not finished at
		// that point, so during their construction the level holds only the models added before
		// them, and not Pin, Words or Fill.
		AddModel(new MyModelVoltage(mGame.assets, mProperties, mGame.settings, 
				sAlignments[1].mPosition, sAlignments[1].mRotation, this));
		AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings, 
				sAlignments[2].mPosition, sAlignments[2].mRotation, this));
		AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, 
				sAlignments[3].mPosition, sAlignments[3].mRotation));
		AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, 
				sAlignments[4].mPosition, sAlignments[4].mRotation));
		// Fill takes alignment index 5, the last of the six flags. As in level 36, it is given 0
		// as its extra argument.
		AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, 
				sAlignments[5].mPosition, sAlignments[5].mRotation, 0));
	}
}
