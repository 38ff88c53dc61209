/*
 * Plays levels three to eleven headless and checks the modules and models beyond level two:
 * password, battery, pin, the protection add-on, the cables of fill and the battery add-on, and
 * the code digits and reverse sign on the explosives. Private helpers build each solution from
 * private fields of the models, read by name through Headless. Headless.press then turns the bomb,
 * zooms to the module and taps the meshes in order. Wrong input is checked through headline 3002
 * and the module's info message. Right input is checked through headline 3003, or through the
 * screen staying below view mode 3 for 100 frames.
 */
package de.dravilix.bombdisarm2020.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.Headless;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonBattery;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveC4Normal;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveDynamiteNormal4;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosiveNuclearSmall;
import de.dravilix.bombdisarm2020.models.explosives.MyModelExplosivePlasticNormal4;
import de.dravilix.bombdisarm2020.models.general.MyModel;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelFill;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

import java.util.ArrayList;
import java.util.Arrays;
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
      // Protection add-ons are switched before any module is solved, since disarming while the
      // protection is on explodes (see the protection test), so this loop must come before the
      // solving loop.
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        if(model instanceof MyModelAddonProtection)
        {
          Headless.press(game, screen, model, "Cylinder.001_part1");
        }
      }
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        // Only words, password, battery and pin modules get a solution; every other model is left
        // as it is, and the level must still end with headline 3003.
        String[] solution = model instanceof MyModelWords ? Headless.wordsInOrder((MyModelWords) model)
            : model instanceof MyModelPassword ? password((MyModelPassword) model)
            : model instanceof MyModelBattery ? battery(Headless.level(screen).mProperties.getVoltage())
            : model instanceof MyModelPin ? pin((MyModelPin) model) : null;
        if(solution != null)
        {
          Headless.press(game, screen, model, solution);
        }
      }
      assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0], "level " + level);
    }
  }

  @Test
  void thePasswordOfTheNotepadListDefusesAndAnyOtherWordExplodes() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 3);
    Headless.press(game, screen, Headless.model(screen, MyModelPassword.class), password(Headless.model(screen, MyModelPassword.class)));
    assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0]);

    game = Headless.start();
    screen = Headless.play(game, 3);
    MyModelPassword password = Headless.model(screen, MyModelPassword.class);
    String[] meshes = (String[]) Headless.field(password, "mIntersectionMeshs");
    // The candidate words are the row of mPasswordLists picked by mPasswortListIndex.
    List<String> words = Arrays.asList(((String[][]) Headless.field(password, "mPasswordLists"))[
        (Integer) Headless.field(password, "mPasswortListIndex")]);
    List<String> presses = new ArrayList<String>(Arrays.asList(password(password)));
    // Dropping the final submit leaves the rows set to the password without sending it.
    presses.remove(presses.size() - 1);
    Headless.press(game, screen, password, presses.toArray(new String[0]));
    // Row five is stepped with meshes[4] until the shown word is no longer a candidate, at most
    // five times. The submit then sends a word outside the list, which must explode with message
    // 700.
    for(int step = 0; step < 5 && words.contains(shown(password)); step++)
    {
      Headless.press(game, screen, password, meshes[4]);
    }
    Headless.press(game, screen, password, meshes[10]);
    String[] end = Headless.end(game, screen);
    assertEquals(game.platform.getErrorMessage(3002), end[0]);
    assertEquals(game.platform.getErrorMessage(700), end[1]);
  }

  @Test
  void theBatteryTakesTheVoltageOfTimerAddOnAndModulesAndExplodesOnAnyOther() throws Exception
  {
    // The exact voltage must solve the battery; 0.1 more, one tenths step, must explode with
    // message 100.
    for(float wrong : new float[] {0f, 0.1f})
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, 7);
      // The timer adds 4.5, 6 or 9 by mModuleId 1 to 3, and the battery add-on adds 6 or 18 by
      // mModel 1 or 2; words add 1.5 and the battery module 3. For example, timer 2 with add-on 1
      // gives 6 + 6 + 1.5 + 3 = 16.5.
      float volts = new float[] {4.5f, 6f, 9f}[(Integer) Headless.field(Headless.model(screen, MyModelTimer.class), "mModuleId") - 1]
          + new float[] {6f, 18f}[(Integer) Headless.field(Headless.model(screen, MyModelAddonBattery.class), "mModel") - 1]
          + 1.5f /* words */ + 3f /* battery */;
      MyModelBattery battery = Headless.model(screen, MyModelBattery.class);

      Headless.press(game, screen, battery, battery(volts + wrong));

      if(wrong == 0)
      {
        assertTrue(battery.IsSolved());
        // Staying below view mode 3 for 100 frames shows that the solved battery did not end the
        // level.
        Headless.frames(game, 100);
        assertTrue((Integer) Headless.field(screen, "mViewMode") < 3);
      }
      else
      {
        String[] end = Headless.end(game, screen);
        assertEquals(game.platform.getErrorMessage(3002), end[0]);
        assertEquals(game.platform.getErrorMessage(100), end[1]);
      }
    }
  }

  @Test
  void thePinTakesItsCodeAfterFiveWrongTriesAndExplodesOnTheSixth() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 10);
    MyModelPin pin = Headless.model(screen, MyModelPin.class);
    // Mesh.011_part1 is the key the pin helper ends with. Pressing it with nothing keyed counts as
    // a wrong try: five are survived here, and in the second run a sixth explodes with message
    // 800.
    for(int tries = 0; tries < 5; tries++)
    {
      Headless.press(game, screen, pin, "Mesh.011_part1");
    }
    Headless.press(game, screen, pin, pin(pin));
    assertTrue(pin.IsSolved());
    Headless.frames(game, 100);
    assertTrue((Integer) Headless.field(screen, "mViewMode") < 3);

    game = Headless.start();
    screen = Headless.play(game, 10);
    pin = Headless.model(screen, MyModelPin.class);
    for(int tries = 0; tries < 6; tries++)
    {
      Headless.press(game, screen, pin, "Mesh.011_part1");
    }
    String[] end = Headless.end(game, screen);
    assertEquals(game.platform.getErrorMessage(3002), end[0]);
    assertEquals(game.platform.getErrorMessage(800), end[1]);
  }

  @Test
  void theProtectionKnobAllowsDisarmingAndDisarmingWhileItIsOnExplodes() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 9);
    // Keying the right pin on level nine without first turning the protection explodes with
    // message 1500. After Cylinder.001_part1 of the add-on is pressed, the same pin defuses.
    Headless.press(game, screen, Headless.model(screen, MyModelPin.class), pin(Headless.model(screen, MyModelPin.class)));
    String[] end = Headless.end(game, screen);
    assertEquals(game.platform.getErrorMessage(3002), end[0]);
    assertEquals(game.platform.getErrorMessage(1500), end[1]);

    game = Headless.start();
    screen = Headless.play(game, 9);
    Headless.press(game, screen, Headless.model(screen, MyModelAddonProtection.class), "Cylinder.001_part1");
    Headless.press(game, screen, Headless.model(screen, MyModelPin.class), pin(Headless.model(screen, MyModelPin.class)));
    assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0]);
  }

  @Test
  void fillAndTheBatteryAddOnColourTheirCablesAndAddTheirVoltage() throws Exception
  {
    GameScreen screen = Headless.play(Headless.start(), 4);
    MyModelFill fill = Headless.model(screen, MyModelFill.class);
    int id = (Integer) Headless.field(fill, "mModelId");
    // A fill with mModelId below 3 has one coloured cable to check, otherwise five.
    assertCablesColoured(fill, id < 3 ? 1 : 5);
    float timer = new float[] {4.5f, 6f, 9f}[(Integer) Headless.field(Headless.model(screen, MyModelTimer.class), "mModuleId") - 1];
    // Fill adds nothing for ids 1 and 2, 9 for id 3 and 18 for id 4, on top of the timer and 1.5
    // for words.
    assertEquals(timer + 1.5f /* words */ + new float[] {0f, 0f, 9f, 18f}[id - 1],
        Headless.level(screen).mProperties.getVoltage(), 1e-4f);

    screen = Headless.play(Headless.start(), 7);
    assertCablesColoured(Headless.model(screen, MyModelAddonBattery.class), 6);
  }

  @Test
  void theExplosivesShowTheCodeDigitsAndTheReverseSign() throws Exception
  {
    // The two atlases are loaded only to read the u of each region, which is where an explosive's
    // digit material must start.
    TextureAtlas blue = new TextureAtlas(Gdx.files.internal("base/nuclear/codedigits.atlas"));
    TextureAtlas red = new TextureAtlas(Gdx.files.internal("base/nuclear/codedigitsred.atlas"));
    Class<?>[] explosives = {MyModelExplosiveNuclearSmall.class, MyModelExplosivePlasticNormal4.class,
        MyModelExplosiveDynamiteNormal4.class, MyModelExplosiveC4Normal.class};
    int[] levels = {3, 4, 6, 11};
    for(int i = 0; i < 4; i++)
    {
      for(boolean reversed : new boolean[] {false, true})
      {
        GameScreen screen = Headless.play(Headless.start(), levels[i], reversed);
        GameState state = Headless.level(screen).mProperties;
        MyModel explosive = Headless.model(screen, explosives[i].asSubclass(MyModel.class));
        // Serial digit set 0 must show on CodeDigit0 to CodeDigit2 in blue, and set 1 on RedDigit0
        // to RedDigit2 in red, each compared by the region's start across its page.
        for(int digit = 0; digit < 3; digit++)
        {
          assertEquals(blue.getRegions().get(state.getSerialDigits(0)[digit]).getU(),
              Headless.regionStart(explosive.mInstance, "CodeDigit" + digit), 1e-5f);
          assertEquals(red.getRegions().get(state.getSerialDigits(1)[digit]).getU(),
              Headless.regionStart(explosive.mInstance, "RedDigit" + digit), 1e-5f);
        }
        // The Reverse material must carry a blending attribute exactly when the order is not
        // reversed.
        assertEquals(!reversed, explosive.mInstance.getMaterial("Reverse").has(BlendingAttribute.Type));
      }
    }
    blue.dispose();
    red.dispose();
  }

  /** The model's cable materials Cable0.. (as many as given) carry one of the magic colours. */
  private static void assertCablesColoured(MyModel model, int cables)
  {
    for(int cable = 0; cable < cables; cable++)
    {
      // A cable counts as coloured when its diffuse colour equals a Color built from one of
      // GameState.magicNumbers read as an RGBA8888 int.
      Color colour = ((ColorAttribute) model.mInstance.getMaterial("Cable" + cable).get(ColorAttribute.Diffuse)).color;
      boolean magic = false;
      for(int number : GameState.magicNumbers)
      {
        magic |= colour.equals(new Color(number));
      }
      assertTrue(magic, model.GetModelName() + " Cable" + cable);
    }
  }

  /** The word that the password rows show. */
  private static String shown(MyModelPassword password)
  {
    int[][] letters = (int[][]) Headless.field(password, "mLetters");
    int[] shown = (int[]) Headless.field(password, "mLetterIndex");
    String word = "";
    for(int row = 0; row < 5; row++)
    {
      // Each row's letter is its value at the shown index, taken as an offset from 'a': 0 gives a,
      // 2 gives c.
      word += (char) ('a' + letters[row][shown[row]]);
    }
    return word;
  }

  /** Steps each row up to its first letter (the letter of the password) and submits. */
  private static String[] password(MyModelPassword password)
  {
    String[] meshes = (String[]) Headless.field(password, "mIntersectionMeshs");
    int[] shown = (int[]) Headless.field(password, "mLetterIndex");
    List<String> presses = new ArrayList<String>();
    for(int row = 0; row < 5; row++)
    {
      // A row showing index i gets 5 - i presses, so index 0 gets five and index 3 gets two; by
      // the helper's own comment, this brings each row back to its first letter.
      for(int step = shown[row]; step < 5; step++)
      {
        presses.add(meshes[row]);
      }
    }
    // meshes[10] submits, the same button the password test presses to send a wrong word.
    presses.add(meshes[10]);
    return presses.toArray(new String[0]);
  }

  /** Enters the voltage digit by digit (tens, units, tenths) with the up buttons and presses OK. */
  private static String[] battery(float volts)
  {
    // Rounding to whole tenths keeps float error out of the digits. 16.5 V gives 165, so digits is
    // {5, 6, 1}: five presses of Cube.048_part1, six of Cube.006_part1 and one of Cube.007_part1.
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
    // Cube.005_part1 is the final press after the digits, the one the helper's comment calls OK.
    presses.add("Cube.005_part1");
    return presses.toArray(new String[0]);
  }

  /** Keys the code so that the last key pressed is the first correct digit, then enter. */
  private static String[] pin(MyModelPin pin)
  {
    // The first three correct digits are keyed last to first, each as mesh number digit plus one.
    // Code {4, 0, 7} gives Mesh.008, Mesh.001, Mesh.005, then Mesh.011 to enter.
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
