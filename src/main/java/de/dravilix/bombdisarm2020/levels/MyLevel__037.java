/*
 * Builds one level in its constructor. It sets the countdown and the reverse-order mode, then
 * points the level's slot and camera fields at the static arrays of MyModelExplosivePlasticLarge.
 * After that it registers models through AddModel in a fixed sequence: room, bomb, four
 * baseboards, cables, one MyModelAddonProtection and eight modules. The slot fields must be
 * assigned before the addon and module steps, because both read from them.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlasticConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__037 extends MyLevel
{
	public MyLevel__037(BombDisarmGame aGame)
	{
		super(aGame);

		// Define level info.
		SetCountdown(4, 00);
		SetReverseOrder(REVERSE_ORDER_AUTO);

		// Set locations.
		mModuleLocations = MyModelExplosivePlasticLarge.mModuleLocations;
		// Like the line above, these assignments share the bomb class's array objects rather than
		// copying them, so writing into an element here would change what every other level using
		// MyModelExplosivePlasticLarge reads.
		mModuleRotations = MyModelExplosivePlasticLarge.mModuleRotations;
		mAddonLocations = MyModelExplosivePlasticLarge.mAddonLocations;
		mAddonRotations = MyModelExplosivePlasticLarge.mAddonRotations;

		mCameraLocationNormal = MyModelExplosivePlasticLarge.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosivePlasticLarge.mCameraLocationZoom;
		mMinZoomDistance = 23.0f;

		// Add room.
		this.AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));

		// Add bomb.
		this.AddModel(new MyModelExplosivePlasticLarge(mGame.assets, mProperties, mGame.settings));

		// Add baseboards.
		this.AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 6.5f, 7.5f), new Vector3(0.0f, 0.0f, 0.0f), true, 1142031701, 1));
		this.AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, -6.5f, 7.5f), new Vector3(0.0f, 0.0f, 0.0f), true, 1142031701, 1));
		// The four boards sit one per corner at y = ±6.5 and z = ±7.5. The two at z = -7.5 differ
		// from the front pair only by 180 in the y component of their rotation.
		this.AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, 6.5f, -7.5f), new Vector3(0.0f, 180.0f, 0.0f), true, 1142031701, 1));
		this.AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0.0f, -6.5f, -7.5f), new Vector3(0.0f, 180.0f, 0.0f), true, 1142031701, 1));

		// Add cables.
		this.AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 2));
		// The connect model is added twice, once with true and once with false, so both variants
		// are present.
		this.AddModel(new MyModelCablesPlasticConnect(mGame.assets, mProperties, mGame.settings, true));
		this.AddModel(new MyModelCablesPlasticConnect(mGame.assets, mProperties, mGame.settings, false));

		// Add addons.
		this.AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0]));


		// Add modules.
		MyModelAlignment[] moduleAlignment = GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[]{true, true, true, true, true, true, true, true}, true, false);

		// GenerateModelAlignments got eight true flags, one per module added here. Each module
		// reads the alignment at its own index, 0 through 7, and any index missing from the
		// returned array throws ArrayIndexOutOfBoundsException.
		this.AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, moduleAlignment[0].mPosition, moduleAlignment[0].mRotation, 0));
		this.AddModel(new MyModelSymbols(mGame.assets, mProperties, mGame.settings, moduleAlignment[1].mPosition, moduleAlignment[1].mRotation));
		this.AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, moduleAlignment[2].mPosition, moduleAlignment[2].mRotation));
		// MyModelDip receives this level while the constructor is still running. At that point the
		// Password, Numbers, Words and Fill modules have not been added yet.
		this.AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings, moduleAlignment[3].mPosition, moduleAlignment[3].mRotation, this));
		this.AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings, moduleAlignment[4].mPosition, moduleAlignment[4].mRotation));
		this.AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings, moduleAlignment[5].mPosition, moduleAlignment[5].mRotation));
		this.AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, moduleAlignment[6].mPosition, moduleAlignment[6].mRotation));
		this.AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, moduleAlignment[7].mPosition, moduleAlignment[7].mRotation, 0));
	}
}
