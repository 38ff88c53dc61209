package de.dravilix.bombdisarm2020.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
    assertSame(game.getScreen(), screen);
    Color off = ((ColorAttribute) MyModel.mColorGreenOff).color;
    assertEquals(new Color(0x00900090), lamp(main, 2));
    assertEquals(off, lamp(main, 0));
    assertEquals(off, lamp(main, 1));
  }

  private static Color lamp(MyModelMain main, int level)
  {
    return ((ColorAttribute) main.mInstance.getMaterial("LightLevel" + level).get(ColorAttribute.Diffuse)).color;
  }
}
