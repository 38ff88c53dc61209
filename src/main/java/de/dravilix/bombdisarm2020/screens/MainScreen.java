/*
 * Drives the main menu by matching the name of the tapped mesh. Some taps pick a next screen:
 * level selection only with a valid licence, settings, or achievements. Three taps set
 * settings.variant to 0, 1 or 2 and redraw the player level, and others call platform services for
 * help and sign-in. Screen changes are collected in one local and started once at the end through
 * NextScreen's fade. Both the exit mesh and the BACK key write the save game before asking the
 * application to exit.
 */
package de.dravilix.bombdisarm2020.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.levels.MyLevel__Menu_Mainscreen;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;

public class MainScreen extends MyBaseScreen {

    public MainScreen( BombDisarmGame game ) {
        super( game, new MyLevel__Menu_Mainscreen(game));
    }

    @Override
    public void InitScreen() {
        MyLevel__Menu_Mainscreen level = (MyLevel__Menu_Mainscreen)mLevel;
        level.UpdatePlayerLevel(this.mGame.settings.variant);
    }

    @Override
    public void ItemClicked( MyInteractionMesh item, long durationMillis) {

        // Stays null for taps that act in place or hit no listed mesh, so the check at the end
        // starts a fade only when a new screen was chosen.
        MyBaseScreen nextScreen = null;
        MyLevel__Menu_Mainscreen level = (MyLevel__Menu_Mainscreen)mLevel;

        if( item.toString().equalsIgnoreCase("ButtonPlay_part1")) {

            // only continue with a valid licence, otherwise show the error
            if( mGame.platform.isLicensed() ) {
                nextScreen = new LevelScreen(this.mGame);
            }
            else
            {
                mGame.platform.showToast( mGame.platform.getErrorMessage(3004));
            }
        }
        else if( item.toString().equalsIgnoreCase("ButtonSettings_part1")) {
            nextScreen = new SettingsScreen(this.mGame);
        }

        else if( item.toString().equalsIgnoreCase("Cube.002_part1")) {
            this.mGame.settings.variant = 0;
            level.UpdatePlayerLevel(this.mGame.settings.variant);
        }
        else if( item.toString().equalsIgnoreCase("Cube.008_part1")) {
            this.mGame.settings.variant = 1;
            level.UpdatePlayerLevel(this.mGame.settings.variant);
        }
        else if( item.toString().equalsIgnoreCase("Cube.010_part1")) {
            this.mGame.settings.variant = 2;
            level.UpdatePlayerLevel(this.mGame.settings.variant);
        }

        else if( item.toString().equalsIgnoreCase("Cube.005_part1")) {
            nextScreen = new AchievementsScreen(this.mGame);
        }

        else if( item.toString().equalsIgnoreCase("Cube.014_part1")) {
            mGame.platform.openHelp();
        }
        else if( item.toString().equalsIgnoreCase("Cube.000_part1")) {
            // The settings.signedIn flag decides whether this button signs out or signs in.
            if(mGame.settings.signedIn) {
                mGame.platform.signOut();
            } else {
                mGame.platform.signIn();
            }
        }
        else if( item.toString().equalsIgnoreCase("Cube.015_part1")) {
            // The save is written first, since exit ends the application loop.
            mGame.writeSavegame();
            Gdx.app.exit();
        }

        //switch to next screen
        if( null != nextScreen) {
            this.NextScreen(nextScreen);
        }
    }

    @Override
    public void KeyClicked( int keycode ) {
        if( Keys.BACK == keycode) {
            mGame.writeSavegame();
            Gdx.app.exit();
        }
    }

    /**
     * Asks the level model to refresh its sign-in display. It does not change settings.signedIn
     * itself.
     */
    public void UpdateSignInStatus() {
        MyLevel__Menu_Mainscreen level = (MyLevel__Menu_Mainscreen)mLevel;
        level.UpdateGooglePlaySignIn();
    }
}
