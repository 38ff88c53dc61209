/*
 * Builds level 45 entirely in its constructor on the large nuclear explosive. It sets the
 * countdown and the automatic reverse-order mode, then copies the seven-slot module tables, addon
 * tables and camera positions from that explosive class into inherited fields. It adds models in a
 * fixed sequence: room, bomb, four side boards, cables, then seven modules. The module positions
 * come from GenerateModelAlignments over the copied module tables, so those tables must be
 * assigned before that call. Slot i of the result feeds the i-th module, with the timer in slot 0.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesNuclear;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesNuclearConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveNuclearLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelColors;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__045 extends MyLevel {

    public MyLevel__045(BombDisarmGame game) {
        super(game);
        SetCountdown(4, 30);
        SetReverseOrder(REVERSE_ORDER_AUTO);
        // The tables ending in 7 are chosen here, and the code below reads seven alignment slots,
        // indexes 0 to 6. Whatever GenerateModelAlignments builds from them must therefore hold at
        // least seven entries.
        mModuleLocations = MyModelExplosiveNuclearLarge.mModuleLocations7;
        mModuleRotations = MyModelExplosiveNuclearLarge.mModuleRotations7;
        mAddonLocations = MyModelExplosiveNuclearLarge.mAddonLocations;
        mAddonRotations = MyModelExplosiveNuclearLarge.mAddonRotations;
        mCameraLocationNormal = MyModelExplosiveNuclearLarge.mCameraLocationNormal;
        mCameraLocationZoom = MyModelExplosiveNuclearLarge.mCameraLocationZoom;
        // 24.0f is the largest minimum zoom distance of the four levels here; 46 uses 19, 47 uses
        // 23 and 48 uses 22.
        mMinZoomDistance = 24.0f;

        // Models hinzufügen
        // Locations & Rotations werden in Level berechnet
        // Vector3 Location     ( X ,  Y ,  Z )
        // Vector3 Rotation     ( X ,  Y ,  Z )

        // Raum und Bombe
        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        // This bomb class is the source of the six static tables assigned above, so changing the
        // bomb here means changing those assignments too.
        AddModel(new MyModelExplosiveNuclearLarge(mGame.assets, mProperties, mGame.settings));
        
        // Boards an den Seiten
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 0.0f,  6.3f,  6.3f), new Vector3(0, 0, 0),   true, MyModelBoard.BASECOLOR_DARKGREEN, 1));
        // The four boards sit at y = ±6.3 and z = ±6.3, and the two at negative z are turned 180
        // degrees about Y.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 0.0f, -6.3f,  6.3f), new Vector3(0, 0, 0),   true, MyModelBoard.BASECOLOR_DARKGREEN, 1));
        // Unlike the other three boards, this one is passed false for its flag; the colour and last
        // argument match the others.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 0.0f,  6.3f, -6.3f), new Vector3(0, 180, 0), false, MyModelBoard.BASECOLOR_DARKGREEN, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 0.0f, -6.3f, -6.3f), new Vector3(0, 180, 0),  true, MyModelBoard.BASECOLOR_DARKGREEN, 1));

        // Draht
        AddModel(new MyModelCablesNuclear(mGame.assets, mProperties, mGame.settings, 2));
        // The two connect models share zero position and rotation and differ only in the final
        // flag, true then false.
        AddModel(new MyModelCablesNuclearConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0, 0, 0), true));
        AddModel(new MyModelCablesNuclearConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0, 0, 0), false));


        // 7 Module locations
        MyModelAlignment[] alignment = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations,
                new boolean[] {true, true, true, true, true, true, true}, false, false);

        // The flag array has one true per slot, but the two trailing arguments are false and
        // false, whereas levels 46 to 48 pass true and false. The timer takes 0 as its last value.
        AddModel(new MyModelTimer        (mGame.assets, mProperties, mGame.settings, alignment[0].mPosition, alignment[0].mRotation, 0));
        AddModel(new MyModelWords        (mGame.assets, mProperties, mGame.settings, alignment[1].mPosition, alignment[1].mRotation));
        // The logic gates module gets 12, while the timer and the fill module both take 0.
        AddModel(new MyModelLogicGates   (mGame.assets, mProperties, mGame.settings, alignment[2].mPosition, alignment[2].mRotation, 12));
        // The Dip module is handed this level while the constructor is still running, so at that
        // moment only the models added above it are present.
        AddModel(new MyModelDip          (mGame.assets, mProperties, mGame.settings, alignment[3].mPosition, alignment[3].mRotation, this));
        AddModel(new MyModelColors       (mGame.assets, mProperties, mGame.settings, alignment[4].mPosition, alignment[4].mRotation));
        AddModel(new MyModelPin          (mGame.assets, mProperties, mGame.settings, alignment[5].mPosition, alignment[5].mRotation));
        AddModel(new MyModelFill         (mGame.assets, mProperties, mGame.settings, alignment[6].mPosition, alignment[6].mRotation, 0));
    }
}
