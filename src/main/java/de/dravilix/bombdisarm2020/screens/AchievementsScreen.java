/*
 * Shows the achievements menu: the constructor builds a ProgressSet from the save records, and
 * once the level has loaded, InitScreen hands that set to the level for display and then calls
 * awardCompleted on it with the game. Touches are dispatched by the name of the mesh hit, and the
 * BACK key returns to MainScreen.
 */
package de.dravilix.bombdisarm2020.screens;

import com.badlogic.gdx.Input.Keys;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.game.ProgressSet;
import de.dravilix.bombdisarm2020.levels.MyLevel__Menu_Achievementsscreen;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.menu.MyModelAchievements;

public class AchievementsScreen extends MyBaseScreen {

    private ProgressSet mAchievements = null;

    public AchievementsScreen( BombDisarmGame game ) {
        super(game, new MyLevel__Menu_Achievementsscreen(game));
        // getRecords is asked for the range from index 0 up to the codec's getCount, so the set is
        // built from all records the codec reports.
        this.mAchievements = new ProgressSet(game.saveCodec.getRecords(0,game.saveCodec.getCount()));
    }

    @Override
    public void InitScreen() {
        MyLevel__Menu_Achievementsscreen level = (MyLevel__Menu_Achievementsscreen)mLevel;
        level.UpdateAchievements(mAchievements);
        mAchievements.awardCompleted(this.mGame);
    }

    @Override
    public void ItemClicked( MyInteractionMesh item, long durationMillis) {
        MyLevel__Menu_Achievementsscreen level = (MyLevel__Menu_Achievementsscreen)mLevel;
        if (item.toString().equalsIgnoreCase("Cylinder.004_part1")) {
            this.NextScreen(new MainScreen(this.mGame));
        } else if (item.toString().equalsIgnoreCase("Cylinder.011_part1")) {
            mGame.platform.showAchievements();
        } else {
            //check if one of the achievements was touched
            for( int i=0; i<8; i++) {
                // Only the first eight names of mIntersectionMeshs are checked, and the matching
                // position is the index ShowInfo receives: a hit on the third name shows info 2. A
                // mesh that matches none of them does nothing.
                if( item.toString().equalsIgnoreCase(MyModelAchievements.mIntersectionMeshs[i])) {
                    level.ShowInfo(i);
                    break;
                }
            }
        }
    }

    @Override
    public void KeyClicked( int keycode ) {
        if( Keys.BACK == keycode) {
            this.NextScreen(new MainScreen(this.mGame));
        }
    }

}
