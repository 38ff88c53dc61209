/*
 * Runs the settings menu: it shows the current shadow and language settings on its level, toggles
 * them when their meshes are clicked, and resets saved progress on a long press. InitScreen copies
 * the values from mGame.settings into the level. Each toggle first changes mGame.settings, then
 * updates the level to match. Leaving writes the savegame before switching to the main screen.
 */
package de.dravilix.bombdisarm2020.screens;

import com.badlogic.gdx.Input.Keys;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.levels.MyLevel__Menu_Settingsscreen;
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;

public class SettingsScreen extends MyBaseScreen
{
    public SettingsScreen(BombDisarmGame game) {
        super(game, new MyLevel__Menu_Settingsscreen(game));
    }

    @Override
    public void InitScreen() {
        ((MyLevel__Menu_Settingsscreen)mLevel).SetShadowSettings(mGame.settings.shadowsEnabled);
        ((MyLevel__Menu_Settingsscreen)mLevel).SetLanguageSettings(mGame.settings.language);
    }

    @Override
    public void ItemClicked(MyInteractionMesh myInteractionMesh, long pressDuration) {
        // Every branch relies on mLevel being the settings level built in the constructor.
        MyLevel__Menu_Settingsscreen level = (MyLevel__Menu_Settingsscreen)mLevel;

        // Meshes are matched by their toString name, ignoring case; an unmatched name does
        // nothing.
        if(myInteractionMesh.toString().equalsIgnoreCase("Cylinder.004_part1")) {
            mGame.writeSavegame();
            NextScreen(new MainScreen(mGame));
        }
        else if(myInteractionMesh.toString().equalsIgnoreCase("ButtonSettings_part1")) {
            mGame.settings.shadowsEnabled = !mGame.settings.shadowsEnabled;
            level.SetShadowSettings(mGame.settings.shadowsEnabled);
        }
        else if(myInteractionMesh.toString().equalsIgnoreCase("ButtonSettings.003_part1")) {
            // Any value other than "de" becomes "de", so the setting alternates between two
            // languages.
            mGame.settings.language = mGame.settings.language.equalsIgnoreCase("de") ? "en" : "de";
            level.SetLanguageSettings(mGame.settings.language);
        }
        else if(myInteractionMesh.toString().equalsIgnoreCase("ButtonSettings.004_part1")) {
            // holding the button for at least five seconds resets the saved progress
            if(pressDuration >= 5000) {
                mGame.saveCodec.reset();
                // Writing right after the reset persists the cleared progress immediately.
                mGame.writeSavegame();
                mGame.platform.showToast(mGame.platform.getErrorMessage(3006));
            }
            else {
                mGame.platform.showToast(mGame.platform.getErrorMessage(3005));
            }
        }
    }

    @Override
    public void KeyClicked(int keyCode) {
        // Mirrors the exit mesh: save, then return to the main screen.
        if(Keys.BACK == keyCode) {
            mGame.writeSavegame();
            NextScreen(new MainScreen(mGame));
        }
    }
}
