package de.dravilix.bombdisarm2020.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.Headless;
import de.dravilix.bombdisarm2020.levels.MyLevel__Menu_Mainscreen;
import de.dravilix.bombdisarm2020.models.general.MyModel;
import de.dravilix.bombdisarm2020.models.menu.MyModelMain;

import java.io.File;

import org.junit.jupiter.api.Test;

class MainScreenTest
{
  @Test
  void theStartShowsTheMainMenu()
  {
    BombDisarmGame game = Headless.start();
    MyBaseScreen screen = Headless.ready(game);

    assertTrue(screen instanceof MainScreen);
    assertTrue(game.assets.isLoaded("menu/main.g3db", Model.class));
    // The main menu shows a single instance.
    assertEquals(1, screen.mLevel.mInstanceIterator.size());
  }

  @Test
  void aPlayerLevelButtonSetsTheVariantAndLightsItsLamp() throws Exception
  {
    BombDisarmGame game = Headless.start();
    MyBaseScreen screen = Headless.ready(game);
    MyModelMain main = ((MyLevel__Menu_Mainscreen) screen.mLevel).mMain;

    Headless.click(screen, "Cube.010_part1");

    assertEquals(2, game.settings.variant);
    // Choosing a variant keeps the player on the main screen.
    assertSame(game.getScreen(), screen);
    Color off = ((ColorAttribute) MyModel.mColorGreenOff).color;
    // Only the lamp of the chosen variant is lit; the other two keep the off colour.
    assertEquals(new Color(0x00900090), lamp(main, 2));
    assertEquals(off, lamp(main, 0));
    assertEquals(off, lamp(main, 1));
  }

  @Test
  void playIsRefusedWithoutALicence() throws Exception
  {
    BombDisarmGame game = Headless.start();
    MyBaseScreen screen = Headless.ready(game);

    Headless.click(screen, "ButtonPlay_part1");
    // Frames are run so the 3004 toast can show while the screen stays unchanged.
    Headless.frames(game, 60);

    assertTrue(Headless.toasted(game, 3004));
    assertSame(screen, game.getScreen());
  }

  @Test
  void signInAndOutFollowTheAccountAndTheButtonPicture() throws Exception
  {
    BombDisarmGame game = Headless.start();
    MyBaseScreen screen = Headless.ready(game);
    MyModelMain main = ((MyLevel__Menu_Mainscreen) screen.mLevel).mMain;

    // The same button toggles sign-in, and its picture region starts at 0.5 when signed in and 0
    // when signed out.
    Headless.click(screen, "Cube.000_part1");
    assertTrue(game.settings.signedIn);
    assertEquals(0.5f, Headless.regionStart(main.mInstance, "KeyGoogle"));

    Headless.click(screen, "Cube.000_part1");
    assertFalse(game.settings.signedIn);
    assertEquals(0f, Headless.regionStart(main.mInstance, "KeyGoogle"));

    Headless.click(screen, "Cube.014_part1");
    assertTrue(Headless.log.contains("help opened"));
  }

  @Test
  void theMenuButtonsOpenTheirScreensAndExitSaves() throws Exception
  {
    BombDisarmGame game = Headless.start();
    Headless.click(Headless.ready(game), "ButtonSettings_part1");
    assertTrue(Headless.ready(game) instanceof SettingsScreen);
    // Cylinder.004 leads back to the main menu from both screens.
    Headless.click(Headless.ready(game), "Cylinder.004_part1");
    Headless.click(Headless.ready(game), "Cube.005_part1");
    assertTrue(Headless.ready(game) instanceof AchievementsScreen);
    Headless.click(Headless.ready(game), "Cylinder.004_part1");
    MyBaseScreen screen = Headless.ready(game);
    assertTrue(screen instanceof MainScreen);

    // The file is deleted first, so its existence afterwards proves the exit click wrote it.
    new File(BombDisarmGame.SAVEGAME_FILE).delete();
    Headless.click(screen, "Cube.015_part1");
    assertTrue(new File(BombDisarmGame.SAVEGAME_FILE).exists());
  }

  private static Color lamp(MyModelMain main, int level)
  {
    // The lamps are the materials LightLevel0 to LightLevel2, indexed like the variant.
    return ((ColorAttribute) main.mInstance.getMaterial("LightLevel" + level).get(ColorAttribute.Diffuse)).color;
  }
}
