/*
 * Builds level 48 in its constructor on the large Alu explosive, with reverse order on for L2 and
 * L3. It copies module, addon and camera tables from that explosive class, then adds room, bomb,
 * four red boards, three cable models and one protection addon. Eight modules are then placed from
 * computed alignment slots 0 to 7. Only addon slot 0 is read, so the addon tables need at least
 * one entry.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesAlu;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesAluConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveAluLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelMorse;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__048 extends MyLevel {

    public MyLevel__048(BombDisarmGame game) {
        super(game);
        SetCountdown(6, 30);
        // This mode is used only here among levels 45 to 48; level 45 uses AUTO, and levels 46 and
        // 47 use OFF.
        SetReverseOrder(REVERSE_ORDER_ON_FOR_L2_AND_L3);
        mModuleLocations = MyModelExplosiveAluLarge.mModuleLocations;
        mModuleRotations = MyModelExplosiveAluLarge.mModuleRotations;
        // Of these addon tables, only index 0 is read, by the protection addon further down.
        mAddonLocations  = MyModelExplosiveAluLarge.mAddonLocations;
        mAddonRotations  = MyModelExplosiveAluLarge.mAddonRotations;
        mCameraLocationNormal = MyModelExplosiveAluLarge.mCameraLocationNormal;
        mCameraLocationZoom = MyModelExplosiveAluLarge.mCameraLocationZoom;
        mMinZoomDistance = 22.0f;

        // Models hinzufügen
        // Locations & Rotations werden in Level berechnet
        // Vector3 Location     ( X ,  Y ,  Z )
        // Vector3 Rotation     ( X ,  Y ,  Z )

        // Raum und Bombe
        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosiveAluLarge(mGame.assets, mProperties, mGame.settings));

        // Boards an den Seiten
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 0.0f,  6.0f,  7.0f), new Vector3(0,   0, 0), true, MyModelBoard.BASECOLOR_RED, 1));
        // Boards are added front-top, back-top, front-bottom, back-bottom, which differs from the
        // order in levels 45 and 47. Every board passes true, so none takes the false flag.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 0.0f,  6.0f, -7.0f), new Vector3(0, 180, 0), true, MyModelBoard.BASECOLOR_RED, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 0.0f, -6.0f,  7.0f), new Vector3(0,   0, 0), true, MyModelBoard.BASECOLOR_RED, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 0.0f, -6.0f, -7.0f), new Vector3(0, 180, 0), true, MyModelBoard.BASECOLOR_RED, 1));

        // Draht
        AddModel(new MyModelCablesAlu(mGame.assets, mProperties, mGame.settings));
        // The Alu cable model takes no extra argument. The two connect models take zero position
        // and rotation and differ only in the flag.
        AddModel(new MyModelCablesAluConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0, 0, 0), true));
        AddModel(new MyModelCablesAluConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0, 0, 0), false));

        // Addons
        AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0]));

        // 8 Module locations
        MyModelAlignment[] alignment = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations,
                new boolean[] {true, true, true, true, true, true, true, true}, true, false);

        // Eight alignment slots are filled in order, with the timer at slot 0 and value 0. Of the
        // modules here, only the timer and Dip take an argument after the rotation.
        AddModel(new MyModelTimer (mGame.assets, mProperties, mGame.settings, alignment[0].mPosition, alignment[0].mRotation, 0));
        AddModel(new MyModelMorse (mGame.assets, mProperties, mGame.settings, alignment[1].mPosition, alignment[1].mRotation));
        AddModel(new MyModelSymbols (mGame.assets, mProperties, mGame.settings, alignment[2].mPosition, alignment[2].mRotation));
        AddModel(new MyModelSwitches (mGame.assets, mProperties, mGame.settings, alignment[3].mPosition, alignment[3].mRotation));
        AddModel(new MyModelPassword (mGame.assets, mProperties, mGame.settings, alignment[4].mPosition, alignment[4].mRotation));
        AddModel(new MyModelWords (mGame.assets, mProperties, mGame.settings, alignment[5].mPosition, alignment[5].mRotation));
        AddModel(new MyModelPin (mGame.assets, mProperties, mGame.settings, alignment[6].mPosition, alignment[6].mRotation));
        // The Dip module comes last, so it receives this level after the other seven modules have
        // been added.
        AddModel(new MyModelDip (mGame.assets, mProperties, mGame.settings, alignment[7].mPosition, alignment[7].mRotation, this));
    }
}
