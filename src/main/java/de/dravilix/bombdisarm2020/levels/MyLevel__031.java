/*
 * Assembles one playable bomb level on the large plastic bomb body in its constructor. It sets the
 * countdown and a reverse-order mode and copies the body's module, addon and camera data into
 * inherited fields. It then registers the room, the body, three boards, two cable models and six
 * modules with AddModel. No addons are added, so the addon arrays are assigned but not read here.
 * The module arrays must be set before GenerateModelAlignments reads them, and the six modules use
 * alignment entries 0 to 5, one each.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlasticConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__031 extends MyLevel {

    // constructor
    public MyLevel__031(BombDisarmGame game) {
        // Java requires the base constructor first; the inherited mGame and mProperties fields are
        // only read after it has run.
        super(game);

        // bomb properties
        SetCountdown(4, 0);
        // REVERSE_ORDER_ON_FOR_L2_AND_L3 is passed as it stands, a third mode besides the on and
        // off values used in levels 28 to 30 and 32.
        SetReverseOrder(REVERSE_ORDER_ON_FOR_L2_AND_L3);
        this.mModuleLocations = MyModelExplosivePlasticLarge.mModuleLocations;
        this.mModuleRotations = MyModelExplosivePlasticLarge.mModuleRotations;
        this.mAddonLocations = MyModelExplosivePlasticLarge.mAddonLocations;
        this.mAddonRotations = MyModelExplosivePlasticLarge.mAddonRotations;
        this.mCameraLocationNormal = MyModelExplosivePlasticLarge.mCameraLocationNormal;
        this.mCameraLocationZoom = MyModelExplosivePlasticLarge.mCameraLocationZoom;
        // The large plastic body gets the largest minimum zoom distance in these levels, 23.
        this.mMinZoomDistance = 23;

        // assemble the level
        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosivePlasticLarge(mGame.assets, mProperties, mGame.settings));
        // Boards sit at y 6.5 and -6.5 with z 7.5, plus one at y 6.5 with z -7.5 that carries 180
        // as the y value of its second vector; y -6.5, z -7.5 has no board.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 6.5f, 7.5f), new Vector3(0, 0, 0), true, 0x44120555, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, -6.5f, 7.5f), new Vector3(0, 0, 0), true, 0x44120555, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 6.5f, -7.5f), new Vector3(0, 180, 0), true, 0x44120555, 1));
        // The plastic cables take 2 here and 1 on the four-slot plastic body in levels 28 and 30.
        AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 2));
        AddModel(new MyModelCablesPlasticConnect(mGame.assets, mProperties, mGame.settings, true));
        // Six flags for six module slots, with false as the fifth argument, as in level 30.
        MyModelAlignment[] alignment = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] {true, true, true, true, true, true}, false, false);
        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, alignment[0].mPosition, alignment[0].mRotation, 0));
        AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, alignment[1].mPosition, alignment[1].mRotation));
        AddModel(new MyModelPin(mGame.assets, mProperties, mGame.settings, alignment[2].mPosition, alignment[2].mRotation));
        // The DIP module receives this level itself, as it does in level 29.
        AddModel(new MyModelDip(mGame.assets, mProperties, mGame.settings, alignment[3].mPosition, alignment[3].mRotation, this));
        AddModel(new MyModelSwitches(mGame.assets, mProperties, mGame.settings, alignment[4].mPosition, alignment[4].mRotation));
        AddModel(new MyModelSimonSays(mGame.assets, mProperties, mGame.settings, alignment[5].mPosition, alignment[5].mRotation));
    }
}
