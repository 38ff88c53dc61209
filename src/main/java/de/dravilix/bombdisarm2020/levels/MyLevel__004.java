/*
 * Sets up a four-slot level on the normal plastic explosive with a 4-minute countdown and no
 * reverse order. Its two boards sit at fixed positions rather than module slots, and a timer,
 * password, fill and words module take the four slots in order. No tutorial images are set, so
 * mTutorialData stays null and dispose skips it.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesPlastic;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__004 extends MyLevel {

    public MyLevel__004(BombDisarmGame Game)
    {
        super(Game);

        // 240 s as the base; SetCountdown makes it 312 for variant 0 and 216 for variant 2.
        SetCountdown(4, 00);
        // reverseOrder is false for every variant.
        SetReverseOrder(REVERSE_ORDER_OFF);

        // Retrieve locations for explosive and modules
        mModuleLocations = MyModelExplosivePlasticNormal4.mModuleLocations4;
        mModuleRotations = MyModelExplosivePlasticNormal4.mModuleRotations4;
        mAddonLocations = MyModelExplosivePlasticNormal4.mAddonLocations;
        mAddonRotations = MyModelExplosivePlasticNormal4.mAddonRotations;
        mCameraLocationNormal = MyModelExplosivePlasticNormal4.mCameraLocationNormal;
        mCameraLocationZoom = MyModelExplosivePlasticNormal4.mCameraLocationZoom;
        // Closer than the default of 30.
        mMinZoomDistance = 21;

        // Init models
        AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings));
        AddModel(new MyModelExplosivePlasticNormal4(mGame.assets, mProperties, mGame.settings));

        // The boards sit 4 units to either side on the z axis, the second with 180 in its
        // rotation's second component, independent of the module slot arrays.
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0,0, 4), new Vector3(0,0, 0), true, 1142031701, 1));
        AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0,0, -4), new Vector3(0,180, 0), true, 1142031701, 1));


        AddModel(new MyModelCablesPlastic(mGame.assets, mProperties, mGame.settings, 1));

        // Four true flags and PreventFirsts false give mas[0] to mas[3] in slot order, so the
        // four-slot arrays need at least four entries.
        MyModelAlignment[] mas = GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[]{true, true, true, true}, false, true);
        int pos = 0;
        // Modules take mas in order: timer, then password, fill and words in slots 1 to 3.
        AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, mas[pos].mPosition, mas[pos].mRotation, 0));
        pos++;
        AddModel(new MyModelPassword(mGame.assets, mProperties, mGame.settings, mas[pos].mPosition, mas[pos].mRotation));
        pos++;
        AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, mas[pos].mPosition, mas[pos].mRotation, 0));
        pos++;
        AddModel(new MyModelWords(mGame.assets, mProperties, mGame.settings, mas[pos].mPosition, mas[pos].mRotation));
    }
}
