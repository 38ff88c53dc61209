/*
 * Assembles one playable bomb level on the four-slot plastic body, with reverse order switched on
 * and a tutorial attached. It sets the countdown and copies the body's module, addon and camera
 * data into inherited fields. It then registers the room, the body, two boards, cables, two addons
 * and four modules. The last step builds a TutorialImages object from a list of image keys. The
 * module arrays must be set before GenerateModelAlignments reads them, and each module uses one
 * alignment entry.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__030 extends MyLevel {

    // constructor
    public MyLevel__030(BombDisarmGame game) {
        // Java requires the base constructor first; mGame, mProperties and mTutorialData are
        // inherited and are only used after it has run.
        super(game);

        // bomb properties
        SetCountdown(4, 0);
        // This is the first of these levels to pass REVERSE_ORDER_ON; levels 28, 29 and 32 pass
        // REVERSE_ORDER_OFF.
        SetReverseOrder(REVERSE_ORDER_ON);
        this.mModuleLocations = MyModelExplosivePlasticNormal4.mModuleLocations4;
        this.mModuleRotations = MyModelExplosivePlasticNormal4.mModuleRotations4;
        this.mAddonLocations = MyModelExplosivePlasticNormal4.mAddonLocations;
        this.mAddonRotations = MyModelExplosivePlasticNormal4.mAddonRotations;
        this.mCameraLocationNormal = MyModelExplosivePlasticNormal4.mCameraLocationNormal;
        this.mCameraLocationZoom = MyModelExplosivePlasticNormal4.mCameraLocationZoom;
        this.mMinZoomDistance = 21;

        // assemble the level
        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosivePlasticNormal4(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 4), new Vector3(0, 0, 0), true, 0x44120555, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, -4), new Vector3(0, 180, 0), true, 0x44120555, 1));
        AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 1));
        // Addon slots 0 and 3 are filled here, while level 28 on the same body uses slots 2 and 3.
        AddModel(new MyModelAddonCapacity(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0]));
        AddModel(new MyModelAddonProtection(mGame.assets, mProperties, mGame.settings, mAddonLocations[3], mAddonRotations[3]));
        // The fifth argument is false here, where levels 28, 29 and 32 pass true; the four flags
        // match the four modules below.
        MyModelAlignment[] alignment = MyLevel.GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[] {true, true, true, true}, false, false);
        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, alignment[0].mPosition, alignment[0].mRotation, 0));
        // Numbers appears twice, at entries 1 and 3, as two separate instances.
        AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings, alignment[1].mPosition, alignment[1].mRotation));
        AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, alignment[2].mPosition, alignment[2].mRotation));
        AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings, alignment[3].mPosition, alignment[3].mRotation));

        // tutorial
        String[] tutorial_data = new String[] { "level30_1", "level30_2", "level30_3", "tutorial_restart" };
        // Reads settings through the constructor parameter game rather than through the inherited
        // mGame.
        mTutorialData = new TutorialImages(game.settings, tutorial_data);
    }
}
