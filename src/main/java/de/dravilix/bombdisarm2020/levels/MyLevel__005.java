/*
 * Sets up a 4-minute level on the small plastic explosive with no reverse order, a room, the
 * explosive, two boards, plastic cables, a timer and a battery module, followed by a three-page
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
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__005 extends MyLevel {

    public MyLevel__005(BombDisarmGame Game)
    {
        super(Game);

        // 240 s as the base; SetCountdown makes it 312 for variant 0 and 216 for variant 2.
        SetCountdown(4, 00);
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

        // The boards take slots 0 and 1, so the arrays need at least two entries.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, mModuleLocations[0], mModuleRotations[0]));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, mModuleLocations[1], mModuleRotations[1]));

        AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 0));

        // Without PreventFirsts nothing is shuffled: the timer lands in slot 0 and the battery
        // module in slot 1.
        MyModelAlignment[] mas = GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[]{true, true}, false, true);
        int pos = 0;
        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, mas[pos].mPosition, mas[pos].mRotation, 0));
        pos++;
        AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, mas[pos].mPosition, mas[pos].mRotation));


        // Prepare images
        String[] tutorialImages = new String[] {"level05_1", "level05_2", "tutorial_restart"};
        // The names go with the settings to TutorialImages, freed again in dispose.
        mTutorialData = new TutorialImages(Game.settings, tutorialImages);

    }
}
