/*
 * Builds a larger level on the same huge cube: it sets the countdown and reverse-order mode,
 * shares the cube's slot tables, adds the room, the cube and seven boards, fills six addon slots
 * and places fourteen modules, every one taken from the generated alignment array. Order matters
 * in two places: the slot tables are assigned before addon indexing and before
 * GenerateModelAlignments reads them, and modules are added in the same index order as the
 * alignment entries they use. Compared with level 57 it has a longer countdown, one more board and
 * no module placed by literal coordinates.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveCubeHuge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelImages;
import de.dravilix.bombdisarm2020.models.modules.MyModelImagesFrame;
import de.dravilix.bombdisarm2020.models.modules.MyModelMorse;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelSlidingPuzzle;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__058 extends MyLevel
{
    public MyLevel__058(BombDisarmGame game)
    {
        super(game);
        // The countdown is 13 and 0 here against 11 and 0 in level 57, which places three fewer
        // modules.
        SetCountdown(13, 0);
        SetReverseOrder(REVERSE_ORDER_AUTO);

        // These lines assign references to the cube's static tables rather than copies, so any
        // write through them would affect every level using MyModelExplosiveCubeHuge; they must
        // precede the addon and alignment code below.
        mModuleLocations = MyModelExplosiveCubeHuge.mModuleLocations;
        mModuleRotations = MyModelExplosiveCubeHuge.mModuleRotations;
        mAddonLocations = MyModelExplosiveCubeHuge.mAddonLocations;
        mAddonRotations = MyModelExplosiveCubeHuge.mAddonRotations;
        mCameraLocationNormal = MyModelExplosiveCubeHuge.mCameraLocationNormal;
        mCameraLocationZoom = MyModelExplosiveCubeHuge.mCameraLocationZoom;

        mMinZoomDistance = 26f;

        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));

        AddModel(new MyModelExplosiveCubeHuge(mGame.assets, mProperties, mGame.settings));

        // As in level 57, the front and back boards are mirrored pairs at z = 15 and z = -15, with
        // upper and lower rows at y = 6 and y = -6.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
                new Vector3(0f, 6f, 15f), new Vector3(0f, 0f, 0f), true, 36964181, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
                new Vector3(0f, -6f, 15f), new Vector3(0f, 0f, 0f), true, 36964181, 1));

        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
                new Vector3(0f, 6f, -15f), new Vector3(0f, 180f, 0f), true, 36964181, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
                new Vector3(0f, -6f, -15f), new Vector3(0f, 180f, 0f), true, 36964181, 1));

        // Three side boards sit at y = 6 and one extra at x = -15, y = -6. The board at x = 15 is
        // built with true here, unlike level 57, and no module is placed at that spot by literal
        // coordinates.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
                new Vector3(-15f, 6f, 0f), new Vector3(0f, -90f, 0f), true, 36964181, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
                new Vector3(15f, 6f, 0f), new Vector3(0f, 90f, 0f), true, 36964181, 1));

        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
                new Vector3(-15f, -6f, 0f), new Vector3(0f, -90f, 0f), true, 36964181, 1));

        // Three batteries fill addon slots 4, 6 and 5, added in that order, with 1, 1 and 0 as
        // their last argument. Together with slots 0, 3 and 7 below, six distinct addon indices
        // are used, and each must exist in the cube's addon tables.
        AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[4], mAddonRotations[4], 1));
        AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[6], mAddonRotations[6], 1));
        AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[5], mAddonRotations[5], 0));
        AddModel(new MyModelAddonCapacity(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0]));
        AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[3], mAddonRotations[3]));
        // The images frame takes addon slot 7, while the images module itself takes alignment slot
        // 11.
        AddModel(new MyModelImagesFrame(mGame.assets, mProperties, mGame.settings, mAddonLocations[7], mAddonRotations[7]));

        // array to indicate which modules are needed
        final boolean module[] = new boolean[] { true, true, true, true, true, true, true, true, true, true, true, true, true, true };
        // The module array above has fourteen true entries, matching alignment indices 0 through
        // 13 read below, so its length and those indices must change together. The flags true and
        // false are the same as in level 57.
        final MyModelAlignment alignment[] = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, module,
                true, false);

        // Each module k takes alignment[k]; the first ten follow level 57's order, then come the
        // battery, the images module and two fill modules.
        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings,
                alignment[0].mPosition, alignment[0].mRotation, 0));
        AddModel(new MyModelSlidingPuzzle(mGame.assets, mProperties, mGame.settings,
                alignment[1].mPosition, alignment[1].mRotation));
        AddModel(new MyModelMorse(mGame.assets, mProperties, mGame.settings,
                alignment[2].mPosition, alignment[2].mRotation));
        AddModel(new MyModelSymbols(mGame.assets, mProperties, mGame.settings,
                alignment[3].mPosition, alignment[3].mRotation));
        AddModel(new MyModelSimonSays(mGame.assets, mProperties, mGame.settings,
                alignment[4].mPosition, alignment[4].mRotation));
        AddModel(new MyModelSwitches(mGame.assets, mProperties, mGame.settings,
                alignment[5].mPosition, alignment[5].mRotation));
        AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings,
                alignment[6].mPosition, alignment[6].mRotation));
        // The DIP module again receives the level itself as its extra argument.
        AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings,
                alignment[7].mPosition, alignment[7].mRotation, this));
        AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings,
                alignment[8].mPosition, alignment[8].mRotation));
        AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings,
                alignment[9].mPosition, alignment[9].mRotation));
        AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings,
                alignment[10].mPosition, alignment[10].mRotation));
        AddModel(new MyModelImages(mGame.assets, mProperties, mGame.settings,
                alignment[11].mPosition, alignment[11].mRotation));
        // The two fill modules take the same argument 2 but are separate instances in consecutive
        // slots 12 and 13, each added once.
        AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings,
                alignment[12].mPosition, alignment[12].mRotation, 2));
        AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings,
                alignment[13].mPosition, alignment[13].mRotation, 2));
    }
}
