/*
 * Builds a sixteen-module level on the huge cube explosive. The constructor sets the countdown and
 * reverse-order mode and takes the cube's static module, addon and camera tables. It then adds the
 * room, the cube, eight boards, six addons and sixteen modules through AddModel.
 * GenerateModelAlignments reads the module tables already stored in the level fields, so those
 * assignments must stay before that call.
 */
package de.dravilix.bombdisarm2020.levels;

import com.badlogic.gdx.math.Vector3;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveCubeHuge;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelColors;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelImages;
import de.dravilix.bombdisarm2020.models.modules.MyModelImagesFrame;
import de.dravilix.bombdisarm2020.models.modules.MyModelMorse;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelSlidingPuzzle;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltage;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

public class MyLevel__059 extends MyLevel
{
		
	public MyLevel__059(BombDisarmGame Game)
	{
		super(Game);
						
		// Level 060 passes 0 and 30 to the same method, so this level's countdown comes from 14
		// and 0.
		this.SetCountdown  (14, 0);		
		// Level 060 passes REVERSE_ORDER_OFF here, while this level uses the AUTO mode.
		this.SetReverseOrder (REVERSE_ORDER_AUTO);
		 
		// These are reference assignments, not copies, so the level's slot tables are the cube's
		// own static arrays and line up with the cube model added below.
		this.mModuleLocations  = MyModelExplosiveCubeHuge.mModuleLocations;
		this.mModuleRotations  = MyModelExplosiveCubeHuge.mModuleRotations;	
		 
		this.mAddonLocations   = MyModelExplosiveCubeHuge.mAddonLocations;
		this.mAddonRotations   = MyModelExplosiveCubeHuge.mAddonRotations;	
		
		this.mCameraLocationNormal = MyModelExplosiveCubeHuge.mCameraLocationNormal;
		this.mCameraLocationZoom   = MyModelExplosiveCubeHuge.mCameraLocationZoom;
		// More than twice the 12 used for the small plastic explosive in level 060.
		this.mMinZoomDistance      = 26f;
		
		
		// add room		
		this.AddModel(new MyModelRoom (mGame.assets, this.mProperties, mGame.settings));
				
		// add huge cube		
		this.AddModel(new MyModelExplosiveCubeHuge (mGame.assets, this.mProperties, mGame.settings));
			
		// add boards		
		this.AddModel(new MyModelBoard (mGame.assets, this.mProperties, mGame.settings, new Vector3(  0,   6f,  15f), new Vector3(  0f,   0, 0f), true,  0x02340755, 1       ));			
		// Boards come in pairs at y = 6 and y = -6 on four sides. The second rotation component
		// follows the side: 0 for z = 15, 180 for z = -15, -90 for x = -15 and 90 for x = 15. All
		// eight boards pass the same last three arguments.
		this.AddModel(new MyModelBoard (mGame.assets, this.mProperties, mGame.settings, new Vector3(  0,  -6f,  15f), new Vector3(  0f,   0, 0f), true,  0x02340755, 1     ));		
		this.AddModel(new MyModelBoard (mGame.assets, this.mProperties, mGame.settings, new Vector3(  0,   6f, -15f), new Vector3(  0f, 180, 0f), true,  0x02340755, 1      ));			
		this.AddModel(new MyModelBoard (mGame.assets, this.mProperties, mGame.settings, new Vector3(  0,  -6f, -15f), new Vector3(  0f, 180, 0f), true,  0x02340755, 1    ));				
		this.AddModel(new MyModelBoard (mGame.assets, this.mProperties, mGame.settings, new Vector3(-15f,  6f,   0f), new Vector3(  0f, -90, 0f), true,  0x02340755, 1 ));			
		this.AddModel(new MyModelBoard (mGame.assets, this.mProperties, mGame.settings, new Vector3( 15f,  6f,   0f), new Vector3(  0f,  90, 0f), true,  0x02340755, 1  ));			
		this.AddModel(new MyModelBoard (mGame.assets, this.mProperties, mGame.settings, new Vector3(-15f, -6f,   0f), new Vector3(  0f, -90, 0f), true,  0x02340755, 1));	
		this.AddModel(new MyModelBoard (mGame.assets, this.mProperties, mGame.settings, new Vector3( 15f, -6f,   0f), new Vector3(  0f,  90, 0f), true,  0x02340755, 1 ));					
		
		
		// add addon battery		
		this.AddModel(new MyModelAddonBattery (mGame.assets, this.mProperties, mGame.settings, mAddonLocations[4], mAddonRotations[4], 1 ));	
		// Addon slots 4 and 0 get batteries with a last argument of 1, and slot 5 below gets one
		// with 0. Slots 1 and 2 get no addon in this level.
		this.AddModel(new MyModelAddonBattery (mGame.assets, this.mProperties, mGame.settings, mAddonLocations[0], mAddonRotations[0], 1 ));	
	
			
		// add addon	
		this.AddModel(new MyModelAddonBattery (mGame.assets, this.mProperties, mGame.settings, mAddonLocations[5], mAddonRotations[5], 0 ));	
		// The capacity and protection addons take only a position and a rotation.
		this.AddModel(new MyModelAddonCapacity    (mGame.assets, this.mProperties, mGame.settings, mAddonLocations[6], mAddonRotations[6]   ));
		this.AddModel(new MyModelAddonProtection  (mGame.assets, this.mProperties, mGame.settings, mAddonLocations[7], mAddonRotations[7]   ));		
		// The images frame uses addon slot 3, while the MyModelImages module below takes alignment
		// 11.
		this.AddModel(new MyModelImagesFrame   (mGame.assets, this.mProperties, mGame.settings, mAddonLocations[3], mAddonRotations[3]    ));
				
		
		// generate locations
		MyModelAlignment[] Alignments = MyLevel.GenerateModelAlignments(this.mModuleLocations, this.mModuleRotations, new boolean[] {true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true}, true, false);
		
		
		// add models
		this.AddModel(new MyModelTimer      (mGame.assets, this.mProperties, mGame.settings, Alignments[0].mPosition, Alignments[0].mRotation, 0));	
		// The timer above takes alignment 0 and a last argument of 0, where level 060 passes 1.
		// Each following module takes the next index up to 15, so reordering these lines moves
		// modules to different slots.
		this.AddModel(new MyModelSlidingPuzzle     (mGame.assets, this.mProperties, mGame.settings, Alignments[1].mPosition, Alignments[1].mRotation )  );	
		this.AddModel(new MyModelMorse      (mGame.assets, this.mProperties, mGame.settings, Alignments[2].mPosition, Alignments[2].mRotation));		
		this.AddModel(new MyModelSymbols    (mGame.assets, this.mProperties, mGame.settings, Alignments[3].mPosition, Alignments[3].mRotation));			
		this.AddModel(new MyModelSimonSays  (mGame.assets, this.mProperties, mGame.settings, Alignments[4].mPosition, Alignments[4].mRotation));	 	
		this.AddModel(new MyModelSwitches   (mGame.assets, this.mProperties, mGame.settings, Alignments[5].mPosition, Alignments[5].mRotation));	
		this.AddModel(new MyModelNumbers    (mGame.assets, this.mProperties, mGame.settings, Alignments[6].mPosition, Alignments[6].mRotation));	 
		// The DIP module and the voltage module at alignment 15 are the only modules here that
		// also receive a reference to this level.
		this.AddModel(new MyModelDip        (mGame.assets, this.mProperties, mGame.settings, Alignments[7].mPosition, Alignments[7].mRotation, this));
		this.AddModel(new MyModelWords      (mGame.assets, this.mProperties, mGame.settings, Alignments[8].mPosition, Alignments[8].mRotation));
		this.AddModel(new MyModelPin        (mGame.assets, this.mProperties, mGame.settings, Alignments[9].mPosition, Alignments[9].mRotation));		
		this.AddModel(new MyModelBattery    (mGame.assets, this.mProperties, mGame.settings, Alignments[10].mPosition, Alignments[10].mRotation));	
		this.AddModel(new MyModelImages     (mGame.assets, this.mProperties, mGame.settings, Alignments[11].mPosition, Alignments[11].mRotation));	  
		// Besides the timer, the fill module is the only one given a numeric extra argument, here
		// 2.
		this.AddModel(new MyModelFill       (mGame.assets, this.mProperties, mGame.settings, Alignments[12].mPosition, Alignments[12].mRotation, 2));	
		this.AddModel(new MyModelPassword   (mGame.assets, this.mProperties, mGame.settings, Alignments[13].mPosition, Alignments[13].mRotation  ));	
		this.AddModel(new MyModelColors     (mGame.assets, this.mProperties, mGame.settings, Alignments[14].mPosition, Alignments[14].mRotation ));			
		// This is the last index the code reads. A seventeenth module would need index 16, which
		// exists only if GenerateModelAlignments returns more than sixteen entries.
		this.AddModel(new MyModelVoltage    (mGame.assets, this.mProperties, mGame.settings, Alignments[15].mPosition, Alignments[15].mRotation, this ));	

	}
	
	 
}
