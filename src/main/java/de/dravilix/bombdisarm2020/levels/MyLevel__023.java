/*
 * Builds one bomb level entirely inside its constructor. It sets the countdown and turns reverse
 * order off, then takes the placement and camera tables from MyModelExplosiveC4Normal. It adds the
 * room, the C4 body, three boards, the cables and three add-ons, and finally five modules in slots
 * produced by GenerateModelAlignments. Each module reads the alignment at its own index, so the
 * order of the module calls decides which module lands in which slot. Every model shares
 * mGame.assets, mProperties and mGame.settings.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesC4;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveC4Normal;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

//Numbers, Pin, Dip, Battery
//Battery, Protection, Battery
public class MyLevel__023 extends MyLevel {

    public MyLevel__023(BombDisarmGame game) {
        super(game);
        SetCountdown(3, 0);
        SetReverseOrder(REVERSE_ORDER_OFF);

        // These table assignments must come before the add-on constructors index mAddonLocations
        // and before GenerateModelAlignments reads mModuleLocations. Otherwise those reads would
        // see the fields before this level sets them. Array fields are assigned by reference, so
        // this level shares the C4 model's static tables.
        mModuleLocations = MyModelExplosiveC4Normal.mModuleLocations;
        mModuleRotations = MyModelExplosiveC4Normal.mModuleRotations;
        mAddonLocations = MyModelExplosiveC4Normal.mAddonLocations;
        mAddonRotations = MyModelExplosiveC4Normal.mAddonRotations;
        mCameraLocationNormal = MyModelExplosiveC4Normal.mCameraLocationNormal;
        mCameraLocationZoom = MyModelExplosiveC4Normal.mCameraLocationZoom;
        mMinZoomDistance = 20;

        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosiveC4Normal(mGame.assets, mProperties, mGame.settings));
        // The front and back boards mirror each other at z = 6.8 and z = -6.8, and the back one
        // carries 180 in its rotation's y component. All three boards pass the same numeric
        // argument unchanged.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 6.8f), new Vector3(0, 0, 0), true, 1142031701, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, -6.8f), new Vector3(0, 180, 0), true, 1142031701, 1));
        // This third board sits on the x axis at 13.9 with 90 in y. Its last argument is 0, where
        // the two boards above pass 1.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(13.9f, 0, 0), new Vector3(0, 90, 0), true, 1142031701, 0));
        AddModel(new MyModelCablesC4(mGame.assets, mProperties, mGame.settings, 1));
        // Add-on slots 0, 1 and 2 are each used once: battery, protection, battery. The two
        // battery add-ons differ only in their final argument, 0 or 1.
        AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0], 0));
        AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[1], mAddonRotations[1]));
        AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[2], mAddonRotations[2], 1));

        // There are five true flags, one for each module added below. aAlignment is then read at
        // indexes 0 to 4.
        boolean[] aPlaces = new boolean[]{true, true, true, true, true};
        MyModelAlignment[] aAlignment = GenerateModelAlignments(mModuleLocations, mModuleRotations, aPlaces, true, false);

        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, aAlignment[0].mPosition, aAlignment[0].mRotation, 0));
        AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings, aAlignment[1].mPosition, aAlignment[1].mRotation));
        // Only the dip module is handed this level itself. Because that happens while the
        // constructor is still running, the pin and battery modules added afterwards are not yet
        // in the level when it is created.
        AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings, aAlignment[2].mPosition, aAlignment[2].mRotation, this));
        AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, aAlignment[3].mPosition, aAlignment[3].mRotation));
        AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, aAlignment[4].mPosition, aAlignment[4].mRotation));
    }
}
