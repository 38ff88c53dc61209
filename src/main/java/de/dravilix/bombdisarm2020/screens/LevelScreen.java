/*
 * Runs the level selection menu: InitScreen and each page change ask the level model to redraw the
 * current page from the save codec, and a tap on a level slot turns its slot and the page into a
 * global level index. That index is checked against its save record status and the debug flag,
 * then the platform licence, before StartLevel builds the matching level class by reflection and
 * fades to a GameScreen. Ten left presses on page 0 switch on debug mode, which lifts the status
 * check.
 */
package de.dravilix.bombdisarm2020.screens;

import com.badlogic.gdx.Input.Keys;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.levels.MyLevel;
import de.dravilix.bombdisarm2020.levels.MyLevel__Menu_Levelscreen;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.menu.MyModelLevels;

import java.lang.reflect.Constructor;
import java.util.Locale;

/**
 * Level selection menu. The pages are indexed by mGame.levelPage from 0 to 4, with twelve
 * levels on each page.
 */
public class LevelScreen extends MyBaseScreen {

    /**
     * Counts left presses made while already on page 0. It is never reset, so presses spread over
     * time still add up for as long as this screen lives.
     */
    private int mLeftPressCount = 0;

    public LevelScreen( BombDisarmGame game ) {
        super( game, new MyLevel__Menu_Levelscreen(game));
    }

    private void StartLevel( int index ) {

        int levelNumber = index + 1;
        // Level numbers are one-based and zero-padded to three digits: index 0 loads MyLevel__001
        // and index 29 loads MyLevel__030.
        String levelClass = String.format( Locale.ROOT, "de.dravilix.bombdisarm2020.levels.MyLevel__%03d", levelNumber);

        try {
            Class<?> clazz = Class.forName(levelClass);
            // Each level class needs a public constructor taking BombDisarmGame. If the lookup or
            // construction throws, the catch below ignores it and no screen change happens.
            Constructor<?> cons = clazz.getConstructor(BombDisarmGame.class);

            MyLevel level = (MyLevel)cons.newInstance(this.mGame);
            this.NextScreen(new GameScreen(this.mGame, level));

        } catch (Exception ex) {
        }
    }


    @Override
    public void InitScreen() {
        MyLevel__Menu_Levelscreen level = (MyLevel__Menu_Levelscreen)mLevel;
        level.UpdateLevels(this.mGame.saveCodec, this.mGame.levelPage);
    }

    @Override
    public void ItemClicked( MyInteractionMesh item, long durationMillis) {
        MyLevel__Menu_Levelscreen level = (MyLevel__Menu_Levelscreen)mLevel;

        if (item.toString().equalsIgnoreCase("Cylinder.004_part1")) {
            this.NextScreen(new MainScreen(this.mGame));
        }

        else if (item.toString().equalsIgnoreCase("Cylinder.008_part1")) {
            if( this.mGame.levelPage > 0) {
                this.mGame.levelPage--;
                level.UpdateLevels(this.mGame.saveCodec, this.mGame.levelPage);
            }
            else {
                // pressing left 10 times on the first page enables the debug mode
                mLeftPressCount++;
                // The toast shows only once, because debugMode is true after the first time.
                if(mLeftPressCount >= 10 && !this.mGame.settings.debugMode) {
                    this.mGame.settings.debugMode = true;
                    this.mGame.platform.showToast(".. debug mode enabled ..");
                }
            }
        }

        else if (item.toString().equalsIgnoreCase("Cylinder.009_part1")) {
            if( this.mGame.levelPage < 4) {
                this.mGame.levelPage++;
                level.UpdateLevels(this.mGame.saveCodec, this.mGame.levelPage);
            }
        }

        else {
            //handle pickup - check if a level was requested
            int levelIndex = -1;
            for( int i=0; i<12; i++) {
                if( MyModelLevels.mIntersectionMeshs[i].equalsIgnoreCase(item.toString())) {
                    // Slots are numbered 0 to 11 within a page, so the global index is slot + page
                    // * 12: slot 5 on page 2 gives 29.
                    levelIndex = i + this.mGame.levelPage * 12;
                    break;
                }
            }

            // A record status of 3 blocks the start with an error toast unless debug mode is on.
            // Otherwise the licence decides between starting the level and an error toast.
            if( levelIndex > -1) {
                // only handle allowed level
                if ((this.mGame.saveCodec.getRecord(levelIndex).getStatus() == 3) &&
                        !this.mGame.settings.debugMode) {
                    this.mGame.platform.showToast(mGame.platform.getErrorMessage(3007));
                }
                else {
                    // only start the level with a valid licence
                    if (mGame.platform.isLicensed()) {
                        StartLevel(levelIndex);
                    }
                    else {
                        mGame.platform.showToast(mGame.platform.getErrorMessage(3004));
                    }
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
