/*
 * Configures a four-module level on a dynamite explosive, with reverse order off, two boards,
 * dynamite cables, and timer, sliding puzzle, words and symbols modules. Module poses come from
 * the explosive's slot arrays through GenerateModelAlignments, and the constructor finishes by
 * attaching a two-entry tutorial image list.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesDynamite;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveDynamiteNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelSlidingPuzzle;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__050 extends MyLevel {

	public MyLevel__050(BombDisarmGame game) {
		super(game);

		SetCountdown(5, 0);
		SetReverseOrder(REVERSE_ORDER_OFF);

		// These fields become references to the explosive class's static arrays, not copies, and
		// GenerateModelAlignments below reads the module pair.
		mModuleLocations = MyModelExplosiveDynamiteNormal4.mModuleLocations;
		mModuleRotations = MyModelExplosiveDynamiteNormal4.mModuleRotations;
		mAddonLocations = MyModelExplosiveDynamiteNormal4.mAddonLocations;
		mAddonRotations = MyModelExplosiveDynamiteNormal4.mAddonRotations;
		mCameraLocationNormal = MyModelExplosiveDynamiteNormal4.mCameraLocationNormal;
		mCameraLocationZoom = MyModelExplosiveDynamiteNormal4.mCameraLocationZoom;
		mMinZoomDistance = 18f;

		AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));		
		AddModel(new MyModelExplosiveDynamiteNormal4(mGame.assets, mProperties, mGame.settings));

		// One board sits in front at z 4 and one behind at z -4, and the rear one is turned 180
		// about the second axis. Both pass true, the same hex value and 1.
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 4), new Vector3(0,0,0), true, 0x2340755, 1));
		AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, -4), new Vector3(0,180,0), true, 0x2340755, 1));
		AddModel(new MyModelCablesDynamite(mGame.assets, mProperties, mGame.settings));

		// The four flags match the four modules placed below, which read al[0] through al[3].
		MyModelAlignment[] al = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] {true, true, true, true}, false, false);
		// This timer gets 1 as its last argument, where the other levels here pass 0.
		AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, al[0].mPosition, al[0].mRotation, 1));
		AddModel(new MyModelSlidingPuzzle(mGame.assets, mProperties, mGame.settings, al[1].mPosition, al[1].mRotation));
		AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, al[2].mPosition, al[2].mRotation));
		AddModel(new MyModelSymbols(mGame.assets, mProperties, mGame.settings, al[3].mPosition, al[3].mRotation));

		// set tutorial images
		String[] tutorialImages = { "level50_1", "tutorial_restart" };
		// TutorialImages receives the settings together with the names in listed order, the level
		// image first and the restart image second.
		mTutorialData = new TutorialImages(game.settings, tutorialImages);
	}

}
