/*
 * Builds level 47 in its constructor on the large plastic explosive, with reverse order off. It
 * copies module, addon and camera tables from that explosive class, then adds room, bomb, four red
 * boards and three cable models. Next it adds addon models from the first three addon slots, plus
 * an image frame at a fixed position. Finally it places eight modules from computed alignment
 * slots. The addon tables are indexed directly, so they must hold at least three entries, and the
 * alignment result is read at indexes 0 to 7.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlasticConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelColors;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelImages;
import de.dravilix.bombdisarm2020.models.modules.MyModelImagesFrame;
import de.dravilix.bombdisarm2020.models.modules.MyModelMorse;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltage;

public class MyLevel__047 extends MyLevel {

    public MyLevel__047(BombDisarmGame game) {
        super(game);
        SetCountdown(6, 00);
        SetReverseOrder(REVERSE_ORDER_OFF);
        mModuleLocations = MyModelExplosivePlasticLarge.mModuleLocations;
        mModuleRotations = MyModelExplosivePlasticLarge.mModuleRotations;
        mAddonLocations = MyModelExplosivePlasticLarge.mAddonLocations;
        mAddonRotations = MyModelExplosivePlasticLarge.mAddonRotations;
        mCameraLocationNormal = MyModelExplosivePlasticLarge.mCameraLocationNormal;
        mCameraLocationZoom = MyModelExplosivePlasticLarge.mCameraLocationZoom;
        mMinZoomDistance = 23.0f;

        // Models hinzufügen
        // Locations & Rotations werden in Level berechnet
        // Vector3 Location     ( X ,  Y ,  Z )
        // Vector3 Rotation     ( X ,  Y ,  Z )

        // Raum und Bombe
        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        // The six table assignments above come from this explosive class, so this bomb model and
        // those tables have to be changed together.
        AddModel(new MyModelExplosivePlasticLarge(mGame.assets, mProperties, mGame.settings));

        // Boards an den Seiten
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 0.0f,  6.5f,  7.5f), new Vector3(0, 0, 0),   true, MyModelBoard.BASECOLOR_RED, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 0.0f, -6.5f,  7.5f), new Vector3(0, 0, 0),   true, MyModelBoard.BASECOLOR_RED, 1));
        // This board at y = 6.5, z = -7.5 takes false, the same pattern as the matching board in
        // level 45; the other three boards pass true.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 0.0f,  6.5f, -7.5f), new Vector3(0, 180, 0), false, MyModelBoard.BASECOLOR_RED, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 0.0f, -6.5f, -7.5f), new Vector3(0, 180, 0),  true, MyModelBoard.BASECOLOR_RED, 1));

        // Draht
        AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 2));
        // The plain cable model gets 2, as in level 45. The two connect models differ only in
        // their flag and, unlike the nuclear connect models, take no position or rotation.
        AddModel(new MyModelCablesPlasticConnect(mGame.assets, mProperties, mGame.settings, true));
        AddModel(new MyModelCablesPlasticConnect(mGame.assets, mProperties, mGame.settings, false));

        // Addons
        AddModel(new MyModelAddonCapacity(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0]));
        // The image frame has its own fixed position, x = 16.3 and y = -6.5, rather than an addon
        // slot. It still borrows rotation slot 1, the same rotation the battery at addon slot 1
        // uses.
        AddModel(new MyModelImagesFrame(mGame.assets, mProperties, mGame.settings, new Vector3(16.3f, -6.5f, 0.0f), mAddonRotations[1]));
        // Both batteries take 0 and sit in addon slots 1 and 2. With the capacity addon in slot 0,
        // the three addons use slots 0 to 2 in order.
        AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[1], mAddonRotations[1], 0));
        AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[2], mAddonRotations[2], 0));

        // Module
        // 8 Module locations
        MyModelAlignment[] alignment = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations,
                new boolean[] {true, true, true, true, true, true, true, true}, true, false);

        // The eight true flags and the trailing true, false match level 48. The modules fill slots
        // 0 to 7, with the timer first and the fill module last.
        AddModel(new MyModelTimer       (mGame.assets, mProperties, mGame.settings, alignment[0].mPosition, alignment[0].mRotation, 0));
        AddModel(new MyModelMorse       (mGame.assets, mProperties, mGame.settings, alignment[1].mPosition, alignment[1].mRotation));
        AddModel(new MyModelImages      (mGame.assets, mProperties, mGame.settings, alignment[2].mPosition, alignment[2].mRotation));
        // The voltage module is given this level while construction is still under way. It comes
        // after the timer, Morse and image modules but before the last four.
        AddModel(new MyModelVoltage     (mGame.assets, mProperties, mGame.settings, alignment[3].mPosition, alignment[3].mRotation, this));
        AddModel(new MyModelNumbers     (mGame.assets, mProperties, mGame.settings, alignment[4].mPosition, alignment[4].mRotation));
        AddModel(new MyModelColors      (mGame.assets, mProperties, mGame.settings, alignment[5].mPosition, alignment[5].mRotation));
        AddModel(new MyModelBattery     (mGame.assets, mProperties, mGame.settings, alignment[6].mPosition, alignment[6].mRotation));
        AddModel(new MyModelFill        (mGame.assets, mProperties, mGame.settings, alignment[7].mPosition, alignment[7].mRotation, 0));
    }
}
