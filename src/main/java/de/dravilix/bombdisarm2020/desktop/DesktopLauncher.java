package de.dravilix.bombdisarm2020.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import de.dravilix.bombdisarm2020.BombDisarmGame;

/**
 * Starts the game in a desktop window, with the desktop stand-in for the phone's services.
 */
public class DesktopLauncher
{
  public static void main(String[] args)
  {
    Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
    config.setTitle("Bomb Disarm 2020");
    // Portrait 540x960, the same size Headless reports for its tests.
    config.setWindowedMode(540, 960);
    BombDisarmGame game = new BombDisarmGame();
    // This must be set before the next line. The Lwjgl3Application constructor calls create and
    // runs until the window closes.
    game.platform = new DesktopPlatform(game);
    new Lwjgl3Application(game, config);
  }
}
