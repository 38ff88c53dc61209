/*
 * Sets up the first level: a 10-minute countdown, no reverse order, the small plastic explosive's
 * slots and camera, and a scene of room, explosive, two boards, plastic cables, a timer and a
 * words module, followed by nine tutorial pages.
 */
package de.dravilix.bombdisarm2020.levels;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticSmall;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__001 extends MyLevel {

    public MyLevel__001(BombDisarmGame Game)
    {
        super(Game);

        // 600 s as the base; SetCountdown makes it 780 for variant 0 and 540 for variant 2.
        SetCountdown(10, 00);
        // reverseOrder is false for every variant.
        SetReverseOrder(REVERSE_ORDER_OFF);

        // Retrieve locations for explosive and modules
        mModuleLocations = MyModelExplosivePlasticSmall.mModuleLocations;
        mModuleRotations = MyModelExplosivePlasticSmall.mModuleRotations;
        mAddonLocations = MyModelExplosivePlasticSmall.mAddonLocations;
        mAddonRotations = MyModelExplosivePlasticSmall.mAddonRotations;
        mCameraLocationNormal = MyModelExplosivePlasticSmall.mCameraLocationNormal;
        mCameraLocationZoom = MyModelExplosivePlasticSmall.mCameraLocationZoom;
        mMinZoomDistance = 12;

        // Init models
        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosivePlasticSmall(mGame.assets, mProperties, mGame.settings));

        // The boards take slots 0 and 1, so the explosive's arrays need at least two entries.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, mModuleLocations[0], mModuleRotations[0]));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, mModuleLocations[1], mModuleRotations[1]));

        AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 0));

        // PreventFirsts is false, so nothing is shuffled: mas[0] is slot 0 and mas[1] slot 1,
        // putting the timer on the first board's slot and the words module on the second's.
        MyModelAlignment[] mas = GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[]{true, true}, false, true);
        int pos = 0;
        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, mas[pos].mPosition, mas[pos].mRotation, 1));
        pos++;
        AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, mas[pos].mPosition, mas[pos].mRotation));


        // Prepare images
        String[] tutorialImages = new String[] {"level01_1", "level01_2", "level01_3", "level01_4", "level01_5", "level01_6", "level01_7", "level01_8", "tutorial_restart"};
        // The names go with the settings to TutorialImages; dispose later frees them through
        // disposeImages.
        mTutorialData = new TutorialImages(Game.settings, tutorialImages);

    }
}
