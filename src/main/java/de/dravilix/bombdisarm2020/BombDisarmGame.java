package de.dravilix.bombdisarm2020;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;

import de.dravilix.bombdisarm2020.game.GameSettings;
import de.dravilix.bombdisarm2020.game.LevelProgress;
import de.dravilix.bombdisarm2020.screens.MainScreen;

import java.util.Locale;

/**
 * The game: holds the settings, the progress of the levels and the assets, and starts on the main
 * menu.
 */
public class BombDisarmGame extends Game
{
  /**
   * Resolved by Gdx.files.local; Headless deletes the same name through java.io.File, so both must
   * point at the working directory.
   */
  public static final String SAVEGAME_FILE = "bombdisarm2020.sav";

  public GameSettings settings = null;
  public AssetManager assets = null;
  public Platform platform = null;
  public LevelProgress saveCodec = null;
  /** The page of the level select, 0 to 4. */
  public int levelPage = 0;


  @Override
  public void create()
  {
    // Any device language other than German falls back to "en"; a savegame read below replaces
    // this choice.
    settings = new GameSettings(Locale.getDefault().getLanguage().equals("de") ? "de" : "en");
    saveCodec = new LevelProgress();
    FileHandle save = Gdx.files.local(SAVEGAME_FILE);
    if(save.exists())
    {
      // The save is merged into the fresh grid from the LevelProgress constructor, and its
      // settings overwrite the ones just built.
      saveCodec.load(save.readBytes(), settings);
    }
    assets = new AssetManager();
    setScreen(new MainScreen(this));
  }

  public void writeSavegame()
  {
    // false overwrites the file instead of appending, so the file always holds exactly one save.
    Gdx.files.local(SAVEGAME_FILE).writeBytes(saveCodec.save(settings), false);
  }

  /**
   * Called by the platform when the player has signed in or out.
   */
  public void signInChanged(boolean signedIn)
  {
    settings.signedIn = signedIn;
    if(getScreen() instanceof MainScreen)
    {
      ((MainScreen) getScreen()).UpdateSignInStatus();
    }
  }

  /**
   * The old screen is disposed once the new one is shown.
   */
  @Override
  public void setScreen(Screen screen)
  {
    Screen old = getScreen();
    // Game.setScreen hides the old screen and shows the new one; the old screen is disposed only
    // after that.
    super.setScreen(screen);
    if(old != null)
    {
      old.dispose();
    }
  }

  @Override
  public void dispose()
  {
    // Game.dispose only hides the current screen, so it is disposed here; the assets go last
    // because screens may still use them.
    super.dispose();
    if(getScreen() != null)
    {
      getScreen().dispose();
    }
    assets.dispose();
  }
}
