/*
 * Sets up a four-module level on the plastic explosive, using the same tables, boards and cables
 * as level 024. The modules are pin, timer, number pad and a Simon-says module, with the timer in
 * slot 1 rather than slot 0. GenerateModelAlignments is called with true as its fourth argument,
 * where 024 passes false. A five-name tutorial image list is attached last.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

//Pin, Timer, Number Pad, Simon Say
public class MyLevel__027 extends MyLevel {

    public MyLevel__027(BombDisarmGame game) {
        super(game);
        SetCountdown(5, 0);
        SetReverseOrder(REVERSE_ORDER_OFF);

        // Array fields are assigned by reference, so these lines share the plastic model's
        // four-slot static tables. They must run before GenerateModelAlignments reads them.
        mModuleLocations = MyModelExplosivePlasticNormal4.mModuleLocations4;
        mModuleRotations = MyModelExplosivePlasticNormal4.mModuleRotations4;
        mAddonLocations = MyModelExplosivePlasticNormal4.mAddonLocations;
        mAddonRotations = MyModelExplosivePlasticNormal4.mAddonRotations;
        mCameraLocationNormal = MyModelExplosivePlasticNormal4.mCameraLocationNormal;
        mCameraLocationZoom = MyModelExplosivePlasticNormal4.mCameraLocationZoom;
        mMinZoomDistance = 21;

        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosivePlasticNormal4(mGame.assets, mProperties, mGame.settings));
        // The boards mirror each other at z = 4 and z = -4, and the back one has 180 in its
        // rotation's y component, exactly as in 024.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 4), new Vector3(0, 0, 0), true, 36964181, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, -4), new Vector3(0, 180, 0), true, 36964181, 1));
        AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 1));

        boolean[] aPlaces = new boolean[]{true, true, true, true};
        // There are four true flags, so aAlignment is read at indexes 0 to 3 for the modules
        // below.
        MyModelAlignment[] aAlignment = GenerateModelAlignments(mModuleLocations, mModuleRotations, aPlaces, true, false);

        // The pin takes slot 0 and the timer slot 1. Only the array index decides placement, so
        // swapping calls swaps modules.
        AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, aAlignment[0].mPosition, aAlignment[0].mRotation));
        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, aAlignment[1].mPosition, aAlignment[1].mRotation, 0));
        AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings, aAlignment[2].mPosition, aAlignment[2].mRotation));
        AddModel(new MyModelSimonSays(mGame.assets, mProperties, mGame.settings, aAlignment[3].mPosition, aAlignment[3].mRotation));

        // Four level-specific names are followed by tutorial_restart. The whole array is handed to
        // TutorialImages along with the settings.
        String[] aImages = new String[]{"level27_1", "level27_2", "level27_3", "level27_4", "tutorial_restart"};
        mTutorialData = new TutorialImages(game.settings, aImages);
    }
}
