/*
 * Holds user options; LevelProgress saves and restores language, variant and shadows, but not the
 * other two flags.
 */
package de.dravilix.bombdisarm2020.game;

public class GameSettings
{
  public String language = "";
  public int variant = 1;
  public boolean shadowsEnabled = true;
  public boolean signedIn = false;
  public boolean debugMode = false;


  public GameSettings(String language)
  {
    this.language = language;
  }

}
