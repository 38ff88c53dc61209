/*
 * Assembles one playable bomb level on the normal metal bomb body, with a tutorial attached. It
 * sets the countdown and reverse-order mode and copies only the body's module and camera data into
 * inherited fields, since no addon is placed. It then registers the room, the body, four boards,
 * metal cables and four modules. The last step builds TutorialImages from a list of image keys.
 * The module arrays must be set before GenerateModelAlignments reads them, and each module takes
 * one alignment entry.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesMetal;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveMetalNormal;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltage;

public class MyLevel__032 extends MyLevel {

    // constructor
    public MyLevel__032(BombDisarmGame game) {
        // Java requires the base constructor first; mGame, mProperties and mTutorialData are
        // inherited and are only used after it has run.
        super(game);

        // bomb properties
        SetCountdown(4, 30);
        SetReverseOrder(REVERSE_ORDER_OFF);
        // Unlike the other levels, mAddonLocations and mAddonRotations are not assigned, and no
        // code in this constructor indexes them.
        this.mModuleLocations = MyModelExplosiveMetalNormal.mModuleLocations;
        this.mModuleRotations = MyModelExplosiveMetalNormal.mModuleRotations;
        this.mCameraLocationNormal = MyModelExplosiveMetalNormal.mCameraLocationNormal;
        this.mCameraLocationZoom = MyModelExplosiveMetalNormal.mCameraLocationZoom;
        // The metal body gets the smallest minimum zoom distance in these levels, 19.
        this.mMinZoomDistance = 19;

        // assemble the level
        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosiveMetalNormal(mGame.assets, mProperties, mGame.settings));
        // Four boards at x -7 and 7 and z 6.2 and -6.2; the two at negative z carry 180 as the y
        // value of their second vector. The last argument is 0 here and 1 in levels 28 to 31.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-7,  0, 6.2f), new Vector3(0, 0, 0), true, 0x44120555, 0));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 7,  0, 6.2f), new Vector3(0, 0, 0), true, 0x44120555, 0));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-7,  0, -6.2f), new Vector3(0, 180, 0), true, 0x44120555, 0));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 7,  0, -6.2f), new Vector3(0, 180, 0), true, 0x44120555, 0));
        // The metal cables are placed with two zero vectors, unlike the plastic cables, which take
        // only a number.
        AddModel(new MyModelCablesMetal(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0, 0, 0), 1));
        // Four flags for the four modules below, with true as the fifth argument, as in levels 28
        // and 29.
        MyModelAlignment[] alignment = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] {true, true, true, true}, true, false);
        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, alignment[0].mPosition, alignment[0].mRotation, 0));
        // The voltage module receives this level itself, like the DIP module in levels 29 and 31.
        AddModel(new MyModelVoltage(mGame.assets, mProperties, mGame.settings, alignment[1].mPosition, alignment[1].mRotation, this));
        AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings, alignment[2].mPosition, alignment[2].mRotation));
        AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, alignment[3].mPosition, alignment[3].mRotation));

        // tutorial
        String[] tutorial_data = new String[] { "level32_1", "level32_2", "level32_3", "tutorial_restart" };
        mTutorialData = new TutorialImages(game.settings, tutorial_data);
    }
}
