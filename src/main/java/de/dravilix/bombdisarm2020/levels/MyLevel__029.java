/*
 * Assembles one playable bomb level on the large aluminium bomb body in its constructor. It sets
 * the countdown and reverse-order mode and copies that body's module, addon and camera data into
 * inherited fields. It then registers the room, the bomb body, three boards, two cable models,
 * four addons and six modules with AddModel. Addons are placed by indexing the addon arrays
 * directly. Modules are placed from the alignments that GenerateModelAlignments computes from the
 * module arrays, so those arrays must be set first.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesAlu;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesAluConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveAluLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__029 extends MyLevel {

    // constructor
    public MyLevel__029(BombDisarmGame game) {
        // Java requires the base constructor first; the inherited mGame and mProperties fields are
        // only read after it has run.
        super(game);

        // bomb properties
        SetCountdown(5, 0);
        SetReverseOrder(REVERSE_ORDER_OFF);
        this.mModuleLocations = MyModelExplosiveAluLarge.mModuleLocations;
        this.mModuleRotations = MyModelExplosiveAluLarge.mModuleRotations;
        this.mAddonLocations = MyModelExplosiveAluLarge.mAddonLocations;
        this.mAddonRotations = MyModelExplosiveAluLarge.mAddonRotations;
        this.mCameraLocationNormal = MyModelExplosiveAluLarge.mCameraLocationNormal;
        this.mCameraLocationZoom = MyModelExplosiveAluLarge.mCameraLocationZoom;
        // The large aluminium body gets a minimum zoom distance of 22, one more than the four-slot
        // plastic body.
        this.mMinZoomDistance = 22;

        // assemble the level
        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosiveAluLarge(mGame.assets, mProperties, mGame.settings));
        // Three boards sit at y 6 and -6 with z 7, plus one at y 6 with z -7 that carries 180 as
        // the y value of its second vector; the position at y -6, z -7 is left without a board.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 6, 7), new Vector3(0, 0, 0), true, 0x44120555, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 6, -7), new Vector3(0, 180, 0), true, 0x44120555, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, -6, 7), new Vector3(0, 0, 0), true, 0x44120555, 1));
        AddModel(new MyModelCablesAlu(mGame.assets, mProperties, mGame.settings));
        // The connector is placed with two zero vectors and true, unlike the plastic connector in
        // level 31, which takes only the flag.
        AddModel(new MyModelCablesAluConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0, 0, 0), true));
        // Addon slots 0, 3 and 4 hold batteries and slot 1 holds the capacity addon; slot 2 stays
        // empty. The batteries get a last argument of 1, 1 and 2.
        AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0], 1));
        AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[3], mAddonRotations[3], 1));
        AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[4], mAddonRotations[4], 2));
        AddModel(new MyModelAddonCapacity(mGame.assets, mProperties, mGame.settings, mAddonLocations[1], mAddonRotations[1]));
        // Six flags, one per module slot, for the six modules added below; a module added past
        // index 5 would have no alignment entry.
        MyModelAlignment[] alignment = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] {true, true, true, true, true, true}, true, false);
        // Logic gates is the only module here with a numeric argument besides the timer and the
        // fill, and it gets 8.
        AddModel(new MyModelLogicGates(mGame.assets, mProperties, mGame.settings, alignment[0].mPosition, alignment[0].mRotation, 8));
        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, alignment[1].mPosition, alignment[1].mRotation, 0));
        // The DIP module receives this level itself, not just assets, properties and settings.
        AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings, alignment[2].mPosition, alignment[2].mRotation, this));
        AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, alignment[3].mPosition, alignment[3].mRotation));
        AddModel(new MyModelSwitches(mGame.assets, mProperties, mGame.settings, alignment[4].mPosition, alignment[4].mRotation));
        AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, alignment[5].mPosition, alignment[5].mRotation, 0));
    }
}
