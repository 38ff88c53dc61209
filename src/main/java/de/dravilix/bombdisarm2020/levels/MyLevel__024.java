/*
 * Sets up a level on the four-slot plastic explosive. It takes the countdown, reverse-order mode,
 * placement tables and camera positions from MyModelExplosivePlasticNormal4, then adds two
 * mirrored boards, the plastic cables and four modules in generated slots. The add-on tables are
 * assigned, but no add-on model is added. The constructor ends by attaching a list of tutorial
 * image names.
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
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

//Field, Field, Switches, Timer
public class MyLevel__024 extends MyLevel {

    public MyLevel__024(BombDisarmGame game) {
        super(game);
        SetCountdown(5, 0);
        SetReverseOrder(REVERSE_ORDER_OFF);

        // The 4-suffixed module tables go with the four entries in aPlaces and the four modules
        // added below.
        mModuleLocations = MyModelExplosivePlasticNormal4.mModuleLocations4;
        mModuleRotations = MyModelExplosivePlasticNormal4.mModuleRotations4;
        mAddonLocations = MyModelExplosivePlasticNormal4.mAddonLocations;
        mAddonRotations = MyModelExplosivePlasticNormal4.mAddonRotations;
        mCameraLocationNormal = MyModelExplosivePlasticNormal4.mCameraLocationNormal;
        mCameraLocationZoom = MyModelExplosivePlasticNormal4.mCameraLocationZoom;
        mMinZoomDistance = 21;

        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosivePlasticNormal4(mGame.assets, mProperties, mGame.settings));
        // The boards sit at z = 4 and z = -4, and the back one has 180 in its rotation's y
        // component.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 4), new Vector3(0, 0, 0), true, 36964181, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, -4), new Vector3(0, 180, 0), true, 36964181, 1));
        AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 1));

        boolean[] aPlaces = new boolean[]{true, true, true, true};
        // This call passes false as its fourth argument, while the other levels in this set pass
        // true. Its fifth argument is false, as everywhere else. aAlignment is read at indexes 0
        // to 3.
        MyModelAlignment[] aAlignment = GenerateModelAlignments(mModuleLocations, mModuleRotations, aPlaces, false, false);

        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, aAlignment[0].mPosition, aAlignment[0].mRotation, 0));
        // Both fill modules pass 0 as their last argument. Level 026 passes 0 and 1 for its two
        // fill modules.
        AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, aAlignment[1].mPosition, aAlignment[1].mRotation, 0));
        AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, aAlignment[2].mPosition, aAlignment[2].mRotation, 0));
        AddModel(new MyModelSwitches(mGame.assets, mProperties, mGame.settings, aAlignment[3].mPosition, aAlignment[3].mRotation));

        // The names go to TutorialImages as one array together with the settings. Three
        // level-specific names come first, followed by tutorial_restart, which is also the last
        // entry in level 027.
        String[] aImages = new String[]{"level24_1", "level24_2", "level24_3", "tutorial_restart"};
        mTutorialData = new TutorialImages(game.settings, aImages);
    }
}
