/*
 * Builds a smaller level on MyModelExplosivePlasticNormal4, using its module slot set ending in 3.
 * After the room and bomb, it adds two baseboards, one cable model, one MyModelAddonBattery in
 * addon slot 0 and three modules.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__038 extends MyLevel
{
	public MyLevel__038(BombDisarmGame aGame)
	{
		super(aGame);

		SetCountdown(2, 30);
		SetReverseOrder(REVERSE_ORDER_OFF);

		// Set locations.
		mModuleLocations = MyModelExplosivePlasticNormal4.mModuleLocations3;
		// Both module arrays come from the set ending in 3, while the addon and camera fields use
		// the unnumbered arrays of the same class.
		mModuleRotations = MyModelExplosivePlasticNormal4.mModuleRotations3;
		mAddonLocations = MyModelExplosivePlasticNormal4.mAddonLocations;
		mAddonRotations = MyModelExplosivePlasticNormal4.mAddonRotations;

		mCameraLocationNormal = MyModelExplosivePlasticNormal4.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosivePlasticNormal4.mCameraLocationZoom;
		mMinZoomDistance = 21.0f;

		// Add room.
		this.AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));

		// Add bomb.
		this.AddModel(new MyModelExplosivePlasticNormal4(mGame.assets, mProperties, mGame.settings));

		// Add baseboards.
		this.AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 0.0f, 4.0f), new Vector3(0.0f, 0.0f, 0.0f), true, 1142031701, 1));
		// The back board at z = -4 is turned 180 in y. Unlike the front board at z = 4, it passes
		// false for its boolean argument.
		this.AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 0.0f, -4.0f), new Vector3(0.0f, 180.0f, 0.0f), false, 1142031701, 1));

		// Add cables.
		this.AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 1));

		// Add addons.
		this.AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0], 0));

		// Add modules.
		MyModelAlignment[] moduleAlignment = GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[]{true, true, true}, false, false);

		// Three true flags match the three modules, which read alignments 0 to 2. The fourth
		// argument to GenerateModelAlignments is false here, where the other levels in this
		// document pass true.
		this.AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, moduleAlignment[0].mPosition, moduleAlignment[0].mRotation, 0));
		// MyModelLogicGates gets the extra value 10, while the timer above gets 0.
		this.AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings, moduleAlignment[1].mPosition, moduleAlignment[1].mRotation, 10));
		this.AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, moduleAlignment[2].mPosition, moduleAlignment[2].mRotation));
	}
}
