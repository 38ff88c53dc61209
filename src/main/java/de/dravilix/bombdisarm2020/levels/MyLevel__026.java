/*
 * Builds an eight-module level on the large nuclear explosive. It assigns that model's module,
 * add-on and camera tables and sets a larger minimum zoom distance. Four boards are placed at the
 * corners y = ±6.3, z = ±6.3, followed by the nuclear cables, two connector cable models and a
 * single battery add-on. The eight modules then take generated slots by index.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesNuclear;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesNuclearConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveNuclearLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

//Dip, Timer, Pin, Switches, Battery, Field, Field, Words
public class MyLevel__026 extends MyLevel {

    public MyLevel__026(BombDisarmGame game) {
        super(game);
        SetCountdown(5, 0);
        SetReverseOrder(REVERSE_ORDER_OFF);

        // These six assignments must stay ahead of the add-on constructor, which indexes
        // mAddonLocations, and ahead of GenerateModelAlignments, which reads the module tables.
        mModuleLocations = MyModelExplosiveNuclearLarge.mModuleLocations;
        mModuleRotations = MyModelExplosiveNuclearLarge.mModuleRotations;
        mAddonLocations = MyModelExplosiveNuclearLarge.mAddonLocations;
        mAddonRotations = MyModelExplosiveNuclearLarge.mAddonRotations;
        mCameraLocationNormal = MyModelExplosiveNuclearLarge.mCameraLocationNormal;
        mCameraLocationZoom = MyModelExplosiveNuclearLarge.mCameraLocationZoom;
        mMinZoomDistance = 24;

        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosiveNuclearLarge(mGame.assets, mProperties, mGame.settings));
        // The two boards at positive z have zero rotation. The two at negative z carry 180 in y,
        // and all four pass the same numeric argument and a last argument of 1.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 6.3f, 6.3f), new Vector3(0, 0, 0), true, 36964181, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, -6.3f, 6.3f), new Vector3(0, 0, 0), true, 36964181, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 6.3f, -6.3f), new Vector3(0, 180, 0), true, 36964181, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, -6.3f, -6.3f), new Vector3(0, 180, 0), true, 36964181, 1));
        // The cable model receives 2 here, while the C4 and plastic levels pass 1 to their cable
        // models.
        AddModel(new MyModelCablesNuclear(mGame.assets, mProperties, mGame.settings, 2));
        // Two connector models are added at the origin, and they differ only in their final true
        // or false argument.
        AddModel(new MyModelCablesNuclearConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0, 0, 0), true));
        AddModel(new MyModelCablesNuclearConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0, 0, 0), false));
        // Only add-on slot 2 is used, so slots 0 and 1 of the add-on tables stay empty. The tables
        // must still hold at least three entries for this index.
        AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[2], mAddonRotations[2], 0));

        // There are eight true flags, matching the eight modules below, which read aAlignment at
        // indexes 0 to 7.
        boolean[] aPlaces = new boolean[]{true, true, true, true, true, true, true, true};
        MyModelAlignment[] aAlignment = GenerateModelAlignments(mModuleLocations, mModuleRotations, aPlaces, true, false);

        // The dip module gets this level while construction is still under way, so the seven
        // modules added after it are not yet in the level when it is built.
        AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings, aAlignment[0].mPosition, aAlignment[0].mRotation, this));
        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, aAlignment[1].mPosition, aAlignment[1].mRotation, 0));
        AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, aAlignment[2].mPosition, aAlignment[2].mRotation));
        AddModel(new MyModelSwitches(mGame.assets, mProperties, mGame.settings, aAlignment[3].mPosition, aAlignment[3].mRotation));
        AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, aAlignment[4].mPosition, aAlignment[4].mRotation));
        // The two fill modules differ by their last argument, 0 and 1. Level 024 uses 0 for both.
        AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, aAlignment[5].mPosition, aAlignment[5].mRotation, 0));
        AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, aAlignment[6].mPosition, aAlignment[6].mRotation, 1));
        // The words module takes the last slot, index 7, so aAlignment needs at least eight
        // entries.
        AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, aAlignment[7].mPosition, aAlignment[7].mRotation));
    }
}
