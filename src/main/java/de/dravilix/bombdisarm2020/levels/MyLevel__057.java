/*
 * Builds one level entirely in its constructor: after the base setup it sets the countdown and
 * reverse-order mode, takes the huge cube's slot tables as the level's own, then adds the room,
 * the cube, six boards, two addons and eleven modules through AddModel. The slot tables have to be
 * set before anything reads them, because addon placement indexes mAddonLocations and
 * GenerateModelAlignments is handed mModuleLocations and mModuleRotations. Ten modules take their
 * position and rotation from the generated alignment array by index, while the logic-gates module
 * gets literal vectors.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveCubeHuge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelMorse;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelSlidingPuzzle;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__057 extends MyLevel
{
    public MyLevel__057(BombDisarmGame game)
    {
        super(game);
        // The countdown is given as 11 and 0, while level 58, which places three more modules on
        // the same cube, passes 13 and 0.
        SetCountdown(11, 0);
        // The same mode is passed here and in level 58.
        SetReverseOrder(REVERSE_ORDER_AUTO);

        // These assignments copy references, not contents, so the level shares the static tables
        // of MyModelExplosiveCubeHuge, and writing into them would change them for every level
        // built on that cube; they must run before any line below indexes them.
        mModuleLocations = MyModelExplosiveCubeHuge.mModuleLocations;
        mModuleRotations = MyModelExplosiveCubeHuge.mModuleRotations;
        mAddonLocations = MyModelExplosiveCubeHuge.mAddonLocations;
        mAddonRotations = MyModelExplosiveCubeHuge.mAddonRotations;
        mCameraLocationNormal = MyModelExplosiveCubeHuge.mCameraLocationNormal;
        mCameraLocationZoom = MyModelExplosiveCubeHuge.mCameraLocationZoom;

        mMinZoomDistance = 26f;

        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));

        AddModel(new MyModelExplosiveCubeHuge(mGame.assets, mProperties, mGame.settings));

        // Boards come in mirrored pairs, two at z = 15 with zero rotation and two at z = -15
        // turned 180 about y, with y = 6 and y = -6 giving the upper and lower rows.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
                new Vector3(0f, 6f, 15f), new Vector3(0f, 0f, 0f), true, 36964181, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
                new Vector3(0f, -6f, 15f), new Vector3(0f, 0f, 0f), true, 36964181, 1));

        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
                new Vector3(0f, 6f, -15f), new Vector3(0f, 180f, 0f), true, 36964181, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
                new Vector3(0f, -6f, -15f), new Vector3(0f, 180f, 0f), true, 36964181, 1));

        // The side boards at x = -15 and x = 15 are upper-row only, so this level has six boards
        // against seven in level 58.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
                new Vector3(-15f, 6f, 0f), new Vector3(0f, -90f, 0f), true, 36964181, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings,
                new Vector3(15f, 6f, 0f), new Vector3(0f, 90f, 0f), false, 36964181, 1));

        // Only addon slots 0 and 3 are filled, and both indices must stay inside the cube's addon
        // tables.
        AddModel(new MyModelAddonCapacity(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0]));
        AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[3], mAddonRotations[3]));

        // array to indicate which modules are needed
        final boolean module[] = new boolean[] { true, true, true, true, true, true, true, true, true, true };
        // The module array holds ten true entries, one for each alignment index 0 to 9 read below,
        // so adding or dropping a module means changing the array and those indices together. The
        // two trailing flags are true and false, the same as in level 58.
        final MyModelAlignment alignment[] = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, module,
                true, false);

        // Modules are added in alignment order, so module k gets alignment[k]. The timer also gets
        // 0 as its last argument.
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
        // The DIP module is the only one handed the level itself as an extra argument.
        AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings,
                alignment[7].mPosition, alignment[7].mRotation, this));
        AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings,
                alignment[8].mPosition, alignment[8].mRotation));
        AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings,
                alignment[9].mPosition, alignment[9].mRotation));

        // The logic-gates module is placed by hand at the side board built with false rather than
        // from the alignment table, so it does not use one of the ten generated slots. Its last
        // argument is 15.
        AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings,
                new Vector3(15f, 6f, 0f), new Vector3(0f, 90f, 0f), 15));

    }
}
