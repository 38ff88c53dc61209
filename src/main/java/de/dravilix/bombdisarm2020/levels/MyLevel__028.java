/*
 * Assembles one playable bomb level in its constructor. It sets the countdown and reverse-order
 * mode and copies the module, addon and camera data of the four-slot plastic bomb body into
 * inherited fields. It then registers each scene model with AddModel: the room, that bomb body,
 * two boards, cables, two addons and four modules. The slot arrays must be assigned before
 * GenerateModelAlignments reads them. Each module takes its own alignment entry, so the four
 * modules match the four flags passed in.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__028 extends MyLevel {

    // constructor
    public MyLevel__028(BombDisarmGame game) {
        // The base constructor runs first, as Java requires; mGame, mProperties and the location
        // fields used below are inherited from MyLevel and are only read after it has run.
        super(game);

        // bomb properties
        SetCountdown(4, 30);
        SetReverseOrder(REVERSE_ORDER_OFF);
        // These arrays must come from the same bomb body that is added below, because addons and
        // modules are positioned from them; the four-slot arrays mModuleLocations4 and
        // mModuleRotations4 are the ones taken here.
        this.mModuleLocations = MyModelExplosivePlasticNormal4.mModuleLocations4;
        this.mModuleRotations = MyModelExplosivePlasticNormal4.mModuleRotations4;
        this.mAddonLocations = MyModelExplosivePlasticNormal4.mAddonLocations;
        this.mAddonRotations = MyModelExplosivePlasticNormal4.mAddonRotations;
        this.mCameraLocationNormal = MyModelExplosivePlasticNormal4.mCameraLocationNormal;
        this.mCameraLocationZoom = MyModelExplosivePlasticNormal4.mCameraLocationZoom;
        // The minimum zoom distance goes with the bomb body: levels on this body use 21, the
        // larger bodies 22 and 23.
        this.mMinZoomDistance = 21;

        // assemble the level
        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosivePlasticNormal4(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 4), new Vector3(0, 0, 0), true, 0x2340755, 1));
        // Same board as the one above, but at z -4 instead of 4 and with 180 as the y value of its
        // second vector.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, -4), new Vector3(0, 180, 0), true, 0x2340755, 1));
        AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 1));
        // Addon slots 2 and 3 are filled; slots 0 and 1 stay empty in this level.
        AddModel(new MyModelAddonCapacity(mGame.assets, mProperties, mGame.settings, mAddonLocations[2], mAddonRotations[2]));
        AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[3], mAddonRotations[3]));
        // One flag per module slot, four in all, matching the four alignment entries read below.
        MyModelAlignment[] alignment = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] {true, true, true, true}, true, false);
        // Modules take alignment entries 0 to 3 in order, one each; reusing an index would give
        // two modules the same position and rotation.
        AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings, alignment[0].mPosition, alignment[0].mRotation));
        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, alignment[1].mPosition, alignment[1].mRotation, 0));
        AddModel(new MyModelSwitches(mGame.assets, mProperties, mGame.settings, alignment[2].mPosition, alignment[2].mRotation));
        AddModel(new MyModelSimonSays(mGame.assets, mProperties, mGame.settings, alignment[3].mPosition, alignment[3].mRotation));
    }
}
