/*
 * Builds level 46 in its constructor on the normal metal explosive, with reverse order off. It
 * copies the module tables and camera positions from that explosive class, then adds room, bomb,
 * four red boards and a single cable model. Four modules are placed from computed alignment slots.
 * No addon tables are assigned and no addon is added. The constructor ends by attaching a tutorial
 * built from four image keys.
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
import de.dravilix.bombdisarm2020.models.modules.MyModelMorse;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__046 extends MyLevel {

    public MyLevel__046(BombDisarmGame game) {
        super(game);
        // 00 is an octal literal in Java and equals 0, so this passes 7 and 0; a second value
        // written as 08 or 09 would not compile.
        SetCountdown(7, 00);
        SetReverseOrder(REVERSE_ORDER_OFF);
        mModuleLocations = MyModelExplosiveMetalNormal.mModuleLocations;
        mModuleRotations = MyModelExplosiveMetalNormal.mModuleRotations;
        mCameraLocationNormal = MyModelExplosiveMetalNormal.mCameraLocationNormal;
        mCameraLocationZoom = MyModelExplosiveMetalNormal.mCameraLocationZoom;
        // 19.0f is the smallest minimum zoom distance among levels 45 to 48.
        mMinZoomDistance = 19.0f;

        // Models hinzufügen
        // Locations & Rotations werden in Level berechnet
        // Vector3 Location     ( X ,  Y ,  Z )
        // Vector3 Rotation     ( X ,  Y ,  Z )

        // Raum und Bombe
        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosiveMetalNormal(mGame.assets, mProperties, mGame.settings));

        // Boards an den Seiten
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-7.0f,  0.0f,  6.2f), new Vector3(0, 0, 0),   true, MyModelBoard.BASECOLOR_RED, 0));
        // All four boards here pass true and 0 as the last argument, with the same colour
        // used in levels 47 and 48.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 7.0f,  0.0f,  6.2f), new Vector3(0, 0, 0),   true, MyModelBoard.BASECOLOR_RED, 0));
        // The two boards at z = -6.2 are turned 180 degrees about Y, mirroring the pair at z =
        // +6.2. The x positions of ±7.0 spread the boards along x at y = 0, unlike the y-spread
        // boards of levels 45, 47 and 48.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(-7.0f,  0.0f, -6.2f), new Vector3(0, 180, 0), true, MyModelBoard.BASECOLOR_RED, 0));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3( 7.0f,  0.0f, -6.2f), new Vector3(0, 180, 0), true, MyModelBoard.BASECOLOR_RED, 0));

        // Draht
        AddModel(new MyModelCablesMetal(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0, 0, 0), 1));

        // 4 Module locations
        MyModelAlignment[] alignment = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations,
                new boolean[] {true, true, true, true}, true, false);


        // Four alignment slots are read, 0 to 3, matching the four flags; the timer takes slot 0
        // with value 0.
        AddModel(new MyModelTimer   (mGame.assets, mProperties, mGame.settings, alignment[0].mPosition, alignment[0].mRotation, 0));
        AddModel(new MyModelMorse   (mGame.assets, mProperties, mGame.settings, alignment[1].mPosition, alignment[1].mRotation));
        AddModel(new MyModelSymbols(mGame.assets, mProperties, mGame.settings, alignment[2].mPosition, alignment[2].mRotation));
        AddModel(new MyModelSimonSays(mGame.assets, mProperties, mGame.settings, alignment[3].mPosition, alignment[3].mRotation));

        // TUTORIAL Restart
        String[] tutorialImages = {"level46_1", "level46_2", "level46_3", "tutorial_restart"};
        // The keys are passed in the order listed: the three level images first and the restart
        // image last, together with the settings from the constructor parameter.
        mTutorialData = new TutorialImages(game.settings, tutorialImages);
    }
}
