/*
 * Drives the level-select, settings and achievements menus headlessly. Each test seeds save
 * records through saveCodec.setRecordState, sets the screen and waits for it with Headless.ready.
 * It then clicks meshes by name and checks game fields, toasts, texture region offsets and the
 * log.
 */
package de.dravilix.bombdisarm2020.screens;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.Headless;
import de.dravilix.bombdisarm2020.levels.MyLevel__Menu_Achievementsscreen;
import de.dravilix.bombdisarm2020.levels.MyLevel__Menu_Levelscreen;
import de.dravilix.bombdisarm2020.levels.MyLevel__Menu_Settingsscreen;
import de.dravilix.bombdisarm2020.models.general.MyModel;

import org.junit.jupiter.api.Test;

class MenuScreensTest
{
  @Test
  void theLevelSelectPagesShowsStatesLocksAndTurnsOnDebugMode() throws Exception
  {
    BombDisarmGame game = Headless.start();
    Headless.ready(game);
    game.saveCodec.setRecordState(0, 1, 2);
    game.saveCodec.setRecordState(1, 0, 0);
    game.setScreen(new LevelScreen(game));
    MyBaseScreen screen = Headless.ready(game);
    MyModel levels = ((MyLevel__Menu_Levelscreen) screen.mLevel).mLevels;
    assertArrayEquals(new int[] {4, 0, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2}, (int[]) Headless.field(levels, "mButtonIndex"));

    Headless.click(screen, "Cube.009_part1");
    assertTrue(Headless.toasted(game, 3004));
    Headless.click(screen, "Cube.003_part1");
    assertTrue(Headless.toasted(game, 3007));

    Headless.click(screen, "Cylinder.009_part1");
    assertEquals(1, game.levelPage);
    Headless.click(screen, "Cylinder.008_part1");
    assertEquals(0, game.levelPage);
    // The debug flag stays off before each click and turns on only after the tenth click in this
    // loop.
    for(int press = 0; press < 10; press++)
    {
      assertFalse(game.settings.debugMode);
      Headless.click(screen, "Cylinder.008_part1");
    }
    assertTrue(game.settings.debugMode);

    Headless.click(screen, "Cylinder.004_part1");
    // Cylinder.004 leaves for the main screen; the settings test uses the same mesh to leave.
    assertTrue(Headless.ready(game) instanceof MainScreen);
  }

  @Test
  void theSettingsSwitchShadowsAndLanguageAndResetOnlyWhenHeld() throws Exception
  {
    BombDisarmGame game = Headless.start();
    Headless.ready(game);
    game.settings.language = "en";
    game.saveCodec.setRecordState(0, 1, 1);
    game.setScreen(new SettingsScreen(game));
    MyBaseScreen screen = Headless.ready(game);
    MyModel settings = ((MyLevel__Menu_Settingsscreen) screen.mLevel).mSettings;

    Headless.click(screen, "ButtonSettings_part1");
    assertFalse(game.settings.shadowsEnabled);
    assertEquals(0f, Headless.regionStart(settings.mInstance, "ButtonShadow"));
    Headless.click(screen, "ButtonSettings.003_part1");
    assertEquals("de", game.settings.language);
    assertEquals(0.5f, Headless.regionStart(settings.mInstance, "ButtonLanguage"));

    Headless.click(screen, "ButtonSettings.004_part1");
    assertTrue(Headless.toasted(game, 3005));
    assertEquals(1, game.saveCodec.getRecord(0).getStatus());
    // The third argument holds the click for 5000. Only the held click toasts 3006 and clears
    // record 0, while the short click above leaves its status at 1.
    Headless.click(screen, "ButtonSettings.004_part1", 5000);
    assertTrue(Headless.toasted(game, 3006));
    assertEquals(0, game.saveCodec.getRecord(0).getStatus());

    Headless.click(screen, "Cylinder.004_part1");
    // The restarted game must read back the shadow and language choices made before leaving the
    // screen.
    BombDisarmGame restarted = Headless.restart();
    assertFalse(restarted.settings.shadowsEnabled);
    assertEquals("de", restarted.settings.language);
  }

  @Test
  void theAchievementsShowProgressAndInfoAndUnlockTheCompleteOnes() throws Exception
  {
    BombDisarmGame game = Headless.start();
    Headless.ready(game);
    // Marks the first 30 records with status 1 before the screen opens, so the unlocks are logged
    // on entry.
    for(int level = 0; level < 30; level++)
    {
      game.saveCodec.setRecordState(level, 1, 0);
    }
    game.setScreen(new AchievementsScreen(game));
    MyBaseScreen screen = Headless.ready(game);
    MyModel achievements = ((MyLevel__Menu_Achievementsscreen) screen.mLevel).mAchievements;

    // 30 solved completes "30 solved" and "20 solved in two tries" only
    assertEquals(java.util.Arrays.asList("achievement unlocked: CgkI5ZKpqM0REAIQAQ", "achievement unlocked: CgkI5ZKpqM0REAIQBg"),
        Headless.log.stream().filter(line -> line.startsWith("achievement unlocked")).collect(java.util.stream.Collectors.toList()));
    // The tolerance absorbs float rounding of the ninths; clicking Cube.028 moves the info region
    // from 8/9 to 1/9.
    assertEquals(8f / 9f, Headless.regionStart(achievements.mInstance, "Info"), 1e-4f);
    Headless.click(screen, "Cube.028_part1");
    assertEquals(1f / 9f, Headless.regionStart(achievements.mInstance, "Info"), 1e-4f);
    Headless.click(screen, "Cylinder.011_part1");
    assertTrue(Headless.log.contains("achievement list shown"));
  }
}
