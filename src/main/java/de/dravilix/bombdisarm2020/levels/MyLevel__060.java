/*
 * Builds a short level on the small plastic explosive with one board, one protection addon, a
 * timer and a final button. It takes the plastic's static module, addon and camera tables before
 * GenerateModelAlignments reads the module ones.
 */
package de.dravilix.bombdisarm2020.levels;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.boards.MyModelBoard;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticSmall;
import de.dravilix.bombdisarm2020.models.general.MyModelAlignment;
import de.dravilix.bombdisarm2020.models.general.MyModelRoom;
import de.dravilix.bombdisarm2020.models.modules.MyModelFinalButton;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;

public class MyLevel__060 extends MyLevel
{
		
	public MyLevel__060(BombDisarmGame Game)
	{
		super(Game);
						
		// This level passes 0 and 30, against 14 and 0 in level 059.
		this.SetCountdown  (0, 30);		
		this.SetReverseOrder (REVERSE_ORDER_OFF);
		 
		this.mModuleLocations  = MyModelExplosivePlasticSmall.mModuleLocations;
		this.mModuleRotations  = MyModelExplosivePlasticSmall.mModuleRotations;
		 
		this.mAddonLocations   = MyModelExplosivePlasticSmall.mAddonLocations;
		this.mAddonRotations   = MyModelExplosivePlasticSmall.mAddonRotations;
		
		this.mCameraLocationNormal = MyModelExplosivePlasticSmall.mCameraLocationNormal;
		this.mCameraLocationZoom   = MyModelExplosivePlasticSmall.mCameraLocationZoom;
		// A closer minimum zoom than the 26 used for the huge cube in level 059.
		this.mMinZoomDistance      = 12f;
		
		
		// add room		
		this.AddModel(new MyModelRoom (mGame.assets, this.mProperties, mGame.settings));
				
		// add plastic		
		this.AddModel(new MyModelExplosivePlasticSmall (mGame.assets, this.mProperties, mGame.settings));
			
		// add boards		
		this.AddModel(new MyModelBoard (mGame.assets, this.mProperties, mGame.settings, mModuleLocations[0], mModuleRotations[0])  );		
		
		// add addon
		this.AddModel(new MyModelAddonProtection(mGame.assets, this.mProperties, mGame.settings, mAddonLocations[1] , mAddonRotations[1]));		
									
		// generate locations
		MyModelAlignment[] Alignments = MyLevel.GenerateModelAlignments(this.mModuleLocations, this.mModuleRotations, new boolean[] {true, true}, false, true);		
		
		
		// add models
		this.AddModel(new MyModelTimer        (mGame.assets, this.mProperties, mGame.settings, Alignments[0].mPosition, Alignments[0].mRotation, 1));	
		// Two true flags yield alignments 0 and 1, used by the timer (last argument 1, against 0
		// in level 059) and the final button. The board above uses raw module location 0 rather
		// than an alignment.
		this.AddModel(new MyModelFinalButton  (mGame.assets, this.mProperties, mGame.settings, Alignments[1].mPosition, Alignments[1].mRotation ));	

	}
	
	 
}
