/*
 * Builds a four-module level on the metal explosive. Only the module tables and camera positions
 * are taken from MyModelExplosiveMetalNormal. mAddonLocations and mAddonRotations are not assigned
 * here, and nothing below reads them. Four boards form a two-by-two layout, the metal cables are
 * placed explicitly at the origin, and the modules fill the generated slots in array order.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesMetal;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveMetalNormal;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

//Switches, Timer, Logic, Number Pad
public class MyLevel__025 extends MyLevel {

    public MyLevel__025(BombDisarmGame game) {
        super(game);
        SetCountdown(3, 0);
        SetReverseOrder(REVERSE_ORDER_OFF);

        mModuleLocations = MyModelExplosiveMetalNormal.mModuleLocations;
        mModuleRotations = MyModelExplosiveMetalNormal.mModuleRotations;
        mCameraLocationNormal = MyModelExplosiveMetalNormal.mCameraLocationNormal;
        mCameraLocationZoom = MyModelExplosiveMetalNormal.mCameraLocationZoom;
        mMinZoomDistance = 19;

        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosiveMetalNormal(mGame.assets, mProperties, mGame.settings));
        // The four boards sit at x = ±7 and z = ±6.2. The pair at negative z carries 180 in the
        // rotation's y component, and all four pass 0 as their last argument.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-7, 0, 6.2f), new Vector3(0, 0, 0), true, 1142031701, 0));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(7, 0, 6.2f), new Vector3(0, 0, 0), true, 1142031701, 0));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-7, 0, -6.2f), new Vector3(0, 180, 0), true, 1142031701, 0));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(7, 0, -6.2f), new Vector3(0, 180, 0), true, 1142031701, 0));
        // Unlike the C4 and plastic cable models in the other levels, these cables take an
        // explicit position and rotation, both zero vectors here.
        AddModel(new MyModelCablesMetal(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0, 0, 0), 1));

        boolean[] aPlaces = new boolean[]{true, true, true, true};
        // There are four true flags, and the fourth and fifth arguments are true and false.
        // aAlignment must offer indexes 0 to 3 for the four modules below.
        MyModelAlignment[] aAlignment = GenerateModelAlignments(mModuleLocations, mModuleRotations, aPlaces, true, false);

        // The switches take slot 0 and the timer slot 1. A module's slot follows only its array
        // index, so reordering these calls moves the modules.
        AddModel(new MyModelSwitches(mGame.assets, mProperties, mGame.settings, aAlignment[0].mPosition, aAlignment[0].mRotation));
        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, aAlignment[1].mPosition, aAlignment[1].mRotation, 0));
        // The logic-gates module receives 7 as an extra argument, which is passed through without
        // change.
        AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings, aAlignment[2].mPosition, aAlignment[2].mRotation, 7));
        AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings, aAlignment[3].mPosition, aAlignment[3].mRotation));
    }
}
