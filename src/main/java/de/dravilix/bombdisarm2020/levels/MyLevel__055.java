/*
 * Builds an eight-module level on the large nuclear charge. The constructor first sets the
 * countdown and reverse-order mode and copies the charge's placement and camera tables into the
 * inherited fields. It then adds the room, the charge, four boards, cables with two connector
 * pieces, two battery addons and the modules. The addons index the addon tables and the modules
 * take slots from the array returned by GenerateModelAlignments, so both depend on the table
 * assignments running first.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesNuclear;
import de.dravilix.bombdisarm2020.models.cables.MyModelCablesNuclearConnect;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveNuclearLarge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelMorse;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltage;

public class MyLevel__055 extends MyLevel
{
  public MyLevel__055(BombDisarmGame game)
  {
    super(game);

    SetCountdown(4, 0);
    SetReverseOrder(REVERSE_ORDER_AUTO);

    // Only references to the charge's static arrays are stored here, so every level on this charge
    // shares them.
    mModuleLocations = MyModelExplosiveNuclearLarge.mModuleLocations;
    mModuleRotations = MyModelExplosiveNuclearLarge.mModuleRotations;
    mAddonLocations = MyModelExplosiveNuclearLarge.mAddonLocations;
    mAddonRotations = MyModelExplosiveNuclearLarge.mAddonRotations;
    mCameraLocationNormal = MyModelExplosiveNuclearLarge.mCameraLocationNormal;
    mCameraLocationZoom = MyModelExplosiveNuclearLarge.mCameraLocationZoom;
    mMinZoomDistance = 24;

    AddModel(new MyModelRoom(mGame.assets, mProperties, mGame.settings)); // room

    AddModel(new MyModelExplosiveNuclearLarge(mGame.assets, mProperties, mGame.settings));

    // The boards sit at y = +6.3 and -6.3 on the front (z = +6.3, unrotated) and the back (z =
    // -6.3, turned 180 degrees about y). Only the upper back board passes false.
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 6.3f, 6.3f), new Vector3(0, 0, 0), true, 36964181, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, -6.3f, 6.3f), new Vector3(0, 0, 0), true, 36964181, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, 6.3f, -6.3f), new Vector3(0, 180, 0), false, 36964181, 1));
    AddModel(new MyModelBoard(mGame.assets, mProperties, mGame.settings, new Vector3(0, -6.3f, -6.3f), new Vector3(0, 180, 0), true, 36964181, 1));

    // The cable set takes 2 as its last argument. The two connectors below share the origin as
    // position and zero rotation and differ only in their boolean.
    AddModel(new MyModelCablesNuclear(mGame.assets, mProperties, mGame.settings, 2));
    AddModel(new MyModelCablesNuclearConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0, 0, 0), true));
    AddModel(new MyModelCablesNuclearConnect(mGame.assets, mProperties, mGame.settings, new Vector3(0, 0, 0), new Vector3(0, 0, 0), false));

    // Battery addons fill slots 0 and 3 with last arguments 1 and 0, and each uses its own index
    // so the two never share a location.
    AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0], 1));
    AddModel(new MyModelAddonBattery(mGame.assets, mProperties, mGame.settings, mAddonLocations[3], mAddonRotations[3], 0));

    // Eight true flags, and the module lines read alignment[0] to alignment[7], so the array needs
    // at least eight entries.
    MyModelAlignment[] alignment = GenerateModelAlignments(mModuleLocations, mModuleRotations, new boolean[]{ true,true,true,true,true,true,true,true }, true, false);

    AddModel(new MyModelTimer(mGame.assets, mProperties, mGame.settings, alignment[0].mPosition, alignment[0].mRotation, 0));
    AddModel(new MyModelMorse(mGame.assets, mProperties, mGame.settings, alignment[1].mPosition, alignment[1].mRotation));
    // The voltage module is handed the level under construction. Modules from index 3 on are not
    // yet added at that moment.
    AddModel(new MyModelVoltage(mGame.assets, mProperties, mGame.settings, alignment[2].mPosition, alignment[2].mRotation, this));
    AddModel(new MyModelNumbers(mGame.assets, mProperties, mGame.settings, alignment[3].mPosition, alignment[3].mRotation));
    AddModel(new MyModelBattery(mGame.assets, mProperties, mGame.settings, alignment[4].mPosition, alignment[4].mRotation));
    // Three fill modules take slots 5, 6 and 7 and differ only in their last argument: 2, 1 and 2.
    AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, alignment[5].mPosition, alignment[5].mRotation, 2));
    AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, alignment[6].mPosition, alignment[6].mRotation, 1));
    AddModel(new MyModelFill(mGame.assets, mProperties, mGame.settings, alignment[7].mPosition, alignment[7].mRotation, 2));
  }
}
