/*
 * Sets up a 3-minute level on the small plastic explosive with the same scene as the first level,
 * a room, explosive, two boards, plastic cables, a timer and a words module, and a two-page
 * tutorial.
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

public class MyLevel__002 extends MyLevel {

    public MyLevel__002(BombDisarmGame Game)
    {
        super(Game);

        // 180 s as the base, before the variant scaling in SetCountdown.
        SetCountdown(3, 00);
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

        // PreventFirsts is false, so the order is kept: the timer gets slot 0 and the words module
        // slot 1.
        MyModelAlignment[] mas = GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[]{true, true}, false, true);
        int pos = 0;
        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, mas[pos].mPosition, mas[pos].mRotation, 2));
        pos++;
        AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, mas[pos].mPosition, mas[pos].mRotation));


        // Prepare images
        String[] tutorialImages = new String[] {"level02_1", "tutorial_restart"};
        // The two names go with the settings to TutorialImages; dispose later frees them through
        // disposeImages.
        mTutorialData = new TutorialImages(Game.settings, tutorialImages);

    }
}
