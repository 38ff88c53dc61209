/*
 * Configures a four-module level on the normal metal explosive: it sets the countdown to 4 and 30,
 * uses automatic reverse order, and places four corner boards, metal cables, and timer, morse,
 * sliding puzzle and switches modules. Only the module and camera arrays are taken from the
 * explosive, because no add-on is placed. The add-on fields therefore keep whatever the MyLevel
 * constructor left in them.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesMetal;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveMetalNormal;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelMorse;
import de.dravilix.bombdisarm2020.models.modules.MyModelSlidingPuzzle;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__051 extends MyLevel {

	public MyLevel__051(BombDisarmGame game) {
		super(game);

		SetCountdown(4, 30);
		SetReverseOrder(REVERSE_ORDER_AUTO);

		// These fields become references to the explosive class's static arrays, not copies, so
		// changes to them would reach every user of those arrays.
		mModuleLocations = MyModelExplosiveMetalNormal.mModuleLocations;
		mModuleRotations = MyModelExplosiveMetalNormal.mModuleRotations;
		mCameraLocationNormal = MyModelExplosiveMetalNormal.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveMetalNormal.mCameraLocationZoom;
		mMinZoomDistance = 19f;

		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));		
		AddModel(new MyModelExplosiveMetalNormal(mGame.assets, mProperties, mGame.settings));

		// The boards stand at x of plus or minus 7 and z of plus or minus 6.2, one at each corner,
		// and the pair at negative z is turned 180 about the second axis. All four pass the same
		// hex value and 0 as their last argument.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-7,0,6.2f), new Vector3(0,0,0), true, 0x44120555, 0));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(7,0,6.2f), new Vector3(0,0,0), true, 0x44120555, 0));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-7,0,-6.2f), new Vector3(0,180,0), true, 0x44120555, 0));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(7,0,-6.2f), new Vector3(0,180,0), true, 0x44120555, 0));
		AddModel(new MyModelCablesMetal(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0,0,0), 1));

		// Here the fourth argument is true, unlike the two levels before. There are still four
		// flags, one per module, for al[0] through al[3].
		MyModelAlignment[] al = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] {true, true, true, true}, true, false);
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, al[0].mPosition, al[0].mRotation, 0));
		AddModel(new MyModelMorse(mGame.assets, mProperties, mGame.settings, al[1].mPosition, al[1].mRotation));
		AddModel(new MyModelSlidingPuzzle(mGame.assets, mProperties, mGame.settings, al[2].mPosition, al[2].mRotation));
		AddModel(new MyModelSwitches(mGame.assets, mProperties, mGame.settings, al[3].mPosition, al[3].mRotation));
	}

}
