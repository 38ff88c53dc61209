package de.dravilix.bombdisarm2020;

/**
 * The services of the device the game runs on: licence check, toasts, the online account with its
 * achievements, the help page, and the message texts in the current language.
 */
public interface Platform
{
  /**
   * Returns the message text for the id in the language of the settings; never null.
   */
  String getErrorMessage(int id);

  void showToast(String text);

  boolean isLicensed();

  void openHelp();

  /**
   * Returns nothing; the outcome reaches the game through BombDisarmGame.signInChanged.
   */
  void signIn();

  void signOut();

  void showAchievements();

  void unlock(String achievementCode);
}
