/*
 * Builds a level on MyModelExplosiveNuclearLarge. It sets the countdown with 2 and 30 and turns
 * reverse order off, then shares the bomb's slot and camera arrays. It adds the room, bomb, three
 * baseboards, the nuclear cables with their connect model, three addons and six modules in that
 * sequence. The addons fill slots 0 to 2 of mAddonLocations: one MyModelAddonProtection, then two
 * MyModelAddonBattery.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesNuclear;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesNuclearConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveNuclearLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__040 extends MyLevel
{
	public MyLevel__040(BombDisarmGame aGame)
	{
		super(aGame);

		// Define level info.
		SetCountdown(2, 30);
		SetReverseOrder(REVERSE_ORDER_OFF);

		// Set locations.
		mModuleLocations = MyModelExplosiveNuclearLarge.mModuleLocations;
		mModuleRotations = MyModelExplosiveNuclearLarge.mModuleRotations;
		mAddonLocations = MyModelExplosiveNuclearLarge.mAddonLocations;
		mAddonRotations = MyModelExplosiveNuclearLarge.mAddonRotations;

		mCameraLocationNormal = MyModelExplosiveNuclearLarge.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveNuclearLarge.mCameraLocationZoom;
		// Assigned after the camera locations and before any model is added, so every model is
		// built with this level's value already in place.
		mMinZoomDistance = 24.0f;

		// Add room.
		this.AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));

		// Add bomb.
		this.AddModel(new MyModelExplosiveNuclearLarge(mGame.assets, mProperties, mGame.settings));

		// Add baseboards.
		this.AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 6.3f, 6.3f), new Vector3(0.0f, 0.0f, 0.0f), true, 36964181, 1));
		// Boards sit at y = ±6.3 and z = ±6.3, and pass 36964181 where the boards of the other
		// levels here pass 1142031701.
		this.AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, -6.3f, 6.3f), new Vector3(0.0f, 0.0f, 0.0f), true, 36964181, 1));
		// Only the board at z = -6.3 is turned 180 in y. Two front boards and one upper back board
		// are placed.
		this.AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 6.3f, -6.3f), new Vector3(0.0f, 180.0f, 0.0f), true, 36964181, 1));

		// Add cables.
		this.AddModel(new MyModelCablesNuclear(mGame.assets, mProperties, mGame.settings, 2));
		// Takes explicit zero vectors for position and rotation, plus the flag true, like the
		// connect model used with the MyModelCablesAlu cables.
		this.AddModel(new MyModelCablesNuclearConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 0.0f, 0.0f), new Vector3(0.0f, 0.0f, 0.0f), true));

		// Add addons.
		this.AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0]));
		// Each battery addon takes its own slot, 1 and 2, with the same final argument 0. The
		// bomb's addon arrays must therefore hold at least three entries, or the index read throws
		// ArrayIndexOutOfBoundsException.
		this.AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[1], mAddonRotations[1], 0));
		this.AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[2], mAddonRotations[2], 0));

		// Add modules.
		MyModelAlignment[] moduleAlignment = GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[]{true, true, true, true, true, true}, true, false);

		// Six true flags were passed for six modules, which read alignments 0 to 5, with the timer
		// at index 0.
		this.AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, moduleAlignment[0].mPosition, moduleAlignment[0].mRotation, 0));
		this.AddModel(new MyModelSimonSays(mGame.assets, mProperties, mGame.settings, moduleAlignment[1].mPosition, moduleAlignment[1].mRotation));
		// MyModelDip receives this level during construction, before Battery, Numbers and Fill are
		// added.
		this.AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings, moduleAlignment[2].mPosition, moduleAlignment[2].mRotation, this));
		this.AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, moduleAlignment[3].mPosition, moduleAlignment[3].mRotation));
		this.AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings, moduleAlignment[4].mPosition, moduleAlignment[4].mRotation));
		// MyModelFill gets 0 as its last argument, the same value the timer receives.
		this.AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, moduleAlignment[5].mPosition, moduleAlignment[5].mRotation, 0));
	}
}
