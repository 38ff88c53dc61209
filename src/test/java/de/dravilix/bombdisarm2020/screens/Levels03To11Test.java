package de.dravilix.bombdisarm2020.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.Headless;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.general.MyModel;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class Levels03To11Test
{
  @Test
  void levelsThreeToElevenLoadToTheFullPercentAndAreDefused() throws Exception
  {
    for(int level = 3; level <= 11; level++)
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, level);

      assertEquals(100, Headless.level(screen).LoadingFinished());
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        assertTrue(model.mLoadingFinished, model.GetModelName());
      }
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        if(model instanceof MyModelAddonProtection)
        {
          press(game, screen, model, "Cylinder.001_part1");
        }
      }
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        String[] solution = model instanceof MyModelWords ? words((MyModelWords) model)
            : model instanceof MyModelPassword ? password((MyModelPassword) model)
            : model instanceof MyModelBattery ? battery(Headless.level(screen).mProperties.getAccumulatedTime())
            : model instanceof MyModelPin ? pin((MyModelPin) model) : null;
        if(solution != null)
        {
          press(game, screen, model, solution);
        }
      }
      assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0], "level " + level);
    }
  }

  /** Zooms to the module, turning the bomb first if the module faces away, and presses the meshes. */
  private static void press(BombDisarmGame game, GameScreen screen, MyModel module, String... meshIds)
  {
    if((Integer) Headless.field(screen, "mViewMode") == 1)
    {
      screen.keyUp(4);
      Headless.frames(game, 100);
    }
    for(int turn = 0; ; turn++)
    {
      try
      {
        Headless.spot(screen, module, null);
        break;
      }
      catch (AssertionError e)
      {
        if(turn == 8)
        {
          throw e;
        }
        screen.touchDown(200, 900, 0, 0);
        screen.touchDragged(300, 900, 0);
        screen.touchUp(300, 900, 0, 0);
        game.render();
      }
    }
    Headless.press(game, screen, module, meshIds);
  }

  private static String[] words(MyModelWords words)
  {
    String[] meshes = (String[]) Headless.field(words, "mIntersectionMeshs");
    int[] order = (int[]) Headless.field(words, "mButtonOrder");
    String[] result = new String[6];
    for(int button = 0; button < 6; button++)
    {
      result[order[button]] = meshes[button];
    }
    return result;
  }

  /** Steps each row up to its first letter (the letter of the password) and submits. */
  private static String[] password(MyModelPassword password)
  {
    String[] meshes = (String[]) Headless.field(password, "mIntersectionMeshs");
    int[] shown = (int[]) Headless.field(password, "mLetterIndex");
    List<String> presses = new ArrayList<String>();
    for(int row = 0; row < 5; row++)
    {
      for(int step = shown[row]; step < 5; step++)
      {
        presses.add(meshes[row]);
      }
    }
    presses.add(meshes[10]);
    return presses.toArray(new String[0]);
  }

  /** Enters the voltage digit by digit (tens, units, tenths) with the up buttons and presses OK. */
  private static String[] battery(float volts)
  {
    int tenths = Math.round(volts * 10);
    int[] digits = {tenths % 10, tenths / 10 % 10, tenths / 100 % 10};
    String[] up = {"Cube.048_part1", "Cube.006_part1", "Cube.007_part1"};
    List<String> presses = new ArrayList<String>();
    for(int digit = 0; digit < 3; digit++)
    {
      for(int step = 0; step < digits[digit]; step++)
      {
        presses.add(up[digit]);
      }
    }
    presses.add("Cube.005_part1");
    return presses.toArray(new String[0]);
  }

  /** Keys the code so that the last key pressed is the first correct digit, then enter. */
  private static String[] pin(MyModelPin pin)
  {
    int[] code = (int[]) Headless.field(pin, "mCorrectDigits");
    String[] presses = new String[4];
    for(int i = 0; i < 3; i++)
    {
      presses[2 - i] = String.format("Mesh.%03d_part1", code[i] + 1);
    }
    presses[3] = "Mesh.011_part1";
    return presses;
  }
}
