package de.dravilix.bombdisarm2020.desktop;

import com.badlogic.gdx.Gdx;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.Platform;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the phone's services on the desktop: the licence check always refuses, toasts go to
 * the log, sign-in and sign-out succeed at once, help, the achievement list and unlocks are logged.
 * The message texts are the game's own, read from messages/messages_LANGUAGE.properties.
 */
public class DesktopPlatform implements Platform
{
  private static final String TAG = "Platform";

  private final BombDisarmGame game;


  public DesktopPlatform(BombDisarmGame game)
  {
    this.game = game;
  }

  @Override
  public String getErrorMessage(int id)
  {
    Properties messages = new Properties();
    String file = "/messages/messages_" + game.settings.language + ".properties";
    try (InputStream in = DesktopPlatform.class.getResourceAsStream(file))
    {
      messages.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    catch (IOException | NullPointerException e)
    {
      Gdx.app.error(TAG, "no messages in " + file);
    }
    return messages.getProperty(Integer.toString(id), Integer.toString(id));
  }

  @Override
  public void showToast(String text)
  {
    Gdx.app.log(TAG, "toast: " + text);
  }

  @Override
  public boolean isLicensed()
  {
    return false;
  }

  @Override
  public void openHelp()
  {
    Gdx.app.log(TAG, "help opened");
  }

  @Override
  public void signIn()
  {
    Gdx.app.log(TAG, "signed in");
    game.signInChanged(true);
  }

  @Override
  public void signOut()
  {
    Gdx.app.log(TAG, "signed out");
    game.signInChanged(false);
  }

  @Override
  public void showAchievements()
  {
    Gdx.app.log(TAG, "achievement list shown");
  }

  @Override
  public void unlock(String achievementCode)
  {
    Gdx.app.log(TAG, "achievement unlocked: " + achievementCode);
  }
}
