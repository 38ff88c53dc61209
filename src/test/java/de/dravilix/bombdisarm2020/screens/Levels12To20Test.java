/*
 * Drives levels 12 to 20 headlessly through the Headless helper, starting a fresh game for each
 * run. For each level it checks that loading reaches 100 and that the end screen shows message
 * 3003 once every unsolved module has been pressed through its own rule. Focused tests take the
 * dip, logic-gate and numbers modules through a right and a wrong input, comparing the end
 * screen's two lines with platform messages. Another test checks that a knob's atlas textures lose
 * their handles when the screen changes. The private helpers turn module state, read through
 * Headless.field, into mesh names to tap, and solution dispatches to them by the module's class.
 */
package de.dravilix.bombdisarm2020.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.Headless;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.general.MyModel;
import de.dravilix.bombdisarm2020.models.modules.MyModelBattery;
import de.dravilix.bombdisarm2020.models.modules.MyModelDip;
import de.dravilix.bombdisarm2020.models.modules.MyModelDipSwitch;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelNumbers;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelPin;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class Levels12To20Test
{
  /** The taps that solve each logic-gate stage (modules/logicgates/logicgates_stage_NN.cfg). */
  private static final String[][] GATES_SOLVED = {
      {"Switch1On_part1"},
      {"Switch1On_part1", "Switch2On_part1"},
      {"Switch1On_part1"},
      {"Knob1_part1", "Switch3On_part1"}};

  @Test
  void levelsTwelveToTwentyLoadToTheFullPercentAndAreDefused() throws Exception
  {
    // Each level gets its own game, so nothing carries over from the previous level's end screen.
    for(int level = 12; level <= 20; level++)
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, level);

      assertEquals(100, Headless.level(screen).LoadingFinished());
      // Modules that are solved from the start are left alone, and the others keep their load
      // order behind the protection.
      List<MyModel> open = new ArrayList<MyModel>();
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        assertTrue(model.mLoadingFinished, model.GetModelName());
        if(!model.IsSolved())
        {
          // the protection first: the bomb may only be defused once it is off
          open.add(model instanceof MyModelAddonProtection ? 0 : open.size(), model);
        }
      }
      for(MyModel model : open)
      {
        // Each module must report solved right after its own taps, and the end screen's first line
        // must then be message 3003.
        Headless.press(game, screen, model, solution(screen, model));
        assertTrue(model.IsSolved(), "level " + level + ": " + model.GetModelName());
      }
      assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0], "level " + level);
    }
  }

  @Test
  void theDipCodeTheSignPointsAtDefusesAndShowsOnlyTheSetSwitchesAnotherPatternExplodes() throws Exception
  {
    for(boolean right : new boolean[] {true, false})
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, 12);
      MyModelDip dip = Headless.model(screen, MyModelDip.class);
      // XOR with 0x81 flips switches 0 and 7, so the wrong pattern always differs from the code in
      // exactly two switches. For code 5 (switches 0 and 2) it gives 0x84, which is switches 2 and
      // 7.
      int pattern = right ? code(screen, dip) : code(screen, dip) ^ 0x81;
      String[] taps = dipTaps(pattern);

      // Every tap except the last one (the confirm mesh) is pressed, so the switch states can be
      // checked before the dip judges the pattern.
      Headless.press(game, screen, dip, Arrays.copyOf(taps, taps.length - 1));
      List<ModelInstance> shown = new ArrayList<ModelInstance>();
      for(ModelInstance instance : Headless.level(screen).mInstanceIterator)
      {
        shown.add(instance);
      }
      // A switch model must be drawn exactly when its state agrees with its bit of the pattern:
      // the state-1 model for a set bit, the other model for a clear bit. Sixteen such models are
      // expected.
      int switches = 0;
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        if(model instanceof MyModelDipSwitch)
        {
          boolean on = (pattern & (1 << (Integer) Headless.field(model, "mSwitchIndex"))) != 0;
          assertEquals(on == ((Integer) Headless.field(model, "mStateIndex") == 1), shown.contains(model.mInstance));
          switches++;
        }
      }
      assertEquals(16, switches);
      // The confirm tap alone decides the outcome. A right pattern solves the dip and leaves
      // mViewMode at 1, while a wrong one explodes with cause 200.
      Headless.press(game, screen, dip, "Cube.018_part1");

      assertEquals(right, dip.IsSolved());
      if(right)
      {
        assertEquals(1, Headless.field(screen, "mViewMode"));
      }
      else
      {
        String[] end = Headless.end(game, screen);
        assertEquals(game.platform.getErrorMessage(3002), end[0]);
        assertEquals(game.platform.getErrorMessage(200), end[1]);
      }
    }
  }

  @Test
  void theLogicGatesAreDefusedByTheirCircuitAndTheDetonatorPathExplodes() throws Exception
  {
    for(boolean right : new boolean[] {true, false})
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, 15);
      MyModelLogicGates gates = Headless.model(screen, MyModelLogicGates.class);

      // switch 1 feeds the solve input, switch 2 the detonation input
      Headless.press(game, screen, gates, right ? "Switch1On_part1" : "Switch2On_part1");

      String[] end = Headless.end(game, screen);
      // The single tap ends the round either way: message 3003 for the solve input, or 3002 with
      // cause 400 for the detonation input.
      assertEquals(game.platform.getErrorMessage(right ? 3003 : 3002), end[0]);
      if(!right)
      {
        assertEquals(game.platform.getErrorMessage(400), end[1]);
      }
    }
  }

  @Test
  void theAtlasOfAKnobIsReleasedWithTheLevel() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 18);
    MyModelLogicGates gates = Headless.model(screen, MyModelLogicGates.class);
    List<TextureAtlas> knobAtlases = new ArrayList<TextureAtlas>();
    // Knob items are picked out of the gates' mItems by their class's simple name, and level 18
    // must hold exactly one.
    for(Object item : (List<?>) Headless.field(gates, "mItems"))
    {
      if(item.getClass().getSimpleName().equals("MyItemKnob"))
      {
        knobAtlases.add((TextureAtlas) Headless.field(item, "mKnobTextures"));
      }
    }
    assertEquals(1, knobAtlases.size());

    // Switching to the level screen releases the level, and a texture handle of 0 shows that each
    // atlas texture was disposed with it.
    game.setScreen(new LevelScreen(game));
    for(Texture texture : knobAtlases.get(0).getTextures())
    {
      assertEquals(0, texture.getTextureObjectHandle());
    }
  }

  @Test
  void theNumbersAreDefusedByTheSumsAndExplodeOtherwise() throws Exception
  {
    for(boolean right : new boolean[] {true, false})
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, 20);
      MyModelNumbers numbers = Headless.model(screen, MyModelNumbers.class);

      // Tapping only the check mesh, with no key set, is the wrong entry, and it explodes with
      // cause 600.
      Headless.press(game, screen, numbers, right ? solution(screen, numbers) : new String[] {"Cube.028_part1"});

      assertEquals(right, numbers.IsSolved());
      if(right)
      {
        assertEquals(1, Headless.field(screen, "mViewMode"));
      }
      else
      {
        String[] end = Headless.end(game, screen);
        assertEquals(game.platform.getErrorMessage(3002), end[0]);
        assertEquals(game.platform.getErrorMessage(600), end[1]);
      }
    }
  }

  /** The meshes to press that solve the module by its own rule. */
  private static String[] solution(GameScreen screen, MyModel model)
  {
    // Dip, gates and numbers are answered by their own helpers. The remaining classes build their
    // taps in the list below, and any other class gets an empty array.
    if(model instanceof MyModelDip)
    {
      return dipTaps(code(screen, (MyModelDip) model));
    }
    if(model instanceof MyModelLogicGates)
    {
      return GATES_SOLVED[(Integer) Headless.field(model, "mStageId") - 1];
    }
    if(model instanceof MyModelNumbers)
    {
      return numbersTaps((int[]) Headless.field(model, "mValue"));
    }
    List<String> taps = new ArrayList<String>();
    if(model instanceof MyModelWords)
    {
      return Headless.wordsInOrder((MyModelWords) model);
    }
    if(model instanceof MyModelBattery)
    {
      String[] meshes = (String[]) Headless.field(model, "mButtonsUp");
      // The voltage is spread over three button meshes, with the tenths digit first. For example,
      // 4.5 V gives 45 tenths: five taps on mesh 0, four on mesh 1, none on mesh 2, then OK. Three
      // digits cover voltages up to 99.9 V.
      int tenths = Math.round(Headless.level(screen).mProperties.getVoltage() * 10);
      for(int digit = 0; digit < 3; digit++, tenths /= 10)
      {
        for(int step = 0; step < tenths % 10; step++)
        {
          taps.add(meshes[digit]);
        }
      }
      taps.add((String) Headless.field(model, "mButtonOk"));
    }
    else if(model instanceof MyModelPin)
    {
      String[] meshes = (String[]) Headless.field(model, "mIntersectionMeshs");
      int[] digits = (int[]) Headless.field(model, "mCorrectDigits");
      // The digits are entered from slot 2 down to slot 0, each at mesh digit + 1. Digits {7, 0,
      // 3} tap meshes 4, 1 and 8, followed by the last mesh.
      for(int slot = 2; slot >= 0; slot--)
      {
        taps.add(meshes[digits[slot] + 1]);
      }
      taps.add(meshes[meshes.length - 1]);
    }
    else if(model instanceof MyModelPassword)
    {
      String[] meshes = (String[]) Headless.field(model, "mIntersectionMeshs");
      int[][] letters = (int[][]) Headless.field(model, "mLetters");
      int[] shown = (int[]) Headless.field(model, "mLetterIndex");
      String password = (String) Headless.field(model, "mPasswordString");
      for(int row = 0; row < 5; row++)
      {
        int column = 0;
        // This finds the column holding the row's password letter, which must be present in the
        // row.
        while(letters[row][column] != password.charAt(row) - 'a')
        {
          column++;
        }
        // The rows cycle forward through five columns, so the taps needed equal the forward
        // distance. A shown column of 3 and a target of 1 give (1 - 3 + 5) % 5 = 3 taps.
        for(int step = 0; step < (column - shown[row] + 5) % 5; step++)
        {
          taps.add(meshes[row]);
        }
      }
      // Mesh 10 is tapped once all five rows are set.
      taps.add(meshes[10]);
    }
    else if(model instanceof MyModelAddonProtection)
    {
      // The protection is switched off through its single cylinder mesh.
      taps.add("Cylinder.001_part1");
    }
    return taps.toArray(new String[0]);
  }

  /** The code of the colour (blue or red serial) that the dip's sign points at. */
  private static int code(GameScreen screen, MyModelDip dip)
  {
    // Entry mCodeIndex of the level's serial numbers is the pattern to set.
    return Headless.level(screen).mProperties.serialNumbers[(Integer) Headless.field(dip, "mCodeIndex")];
  }

  /** The switches to flip (switch i is bit i) from all off, then the confirm button. */
  private static String[] dipTaps(int code)
  {
    List<String> taps = new ArrayList<String>();
    // Only the eight low bits count. Switch i is flipped by the first mesh name of its row in
    // mInteractionMeshStrings, so code 5 taps switches 0 and 2, then the confirm mesh.
    for(int i = 0; i < 8; i++)
    {
      if((code & (1 << i)) != 0)
      {
        taps.add(MyModelDipSwitch.mInteractionMeshStrings[i][0]);
      }
    }
    taps.add("Cube.018_part1");
    return taps.toArray(new String[0]);
  }

  /** Keys 1, 3 and 4 set so that key0 + key1 = key3, key1 + key2 = key4 and key3 + key4 = key5, then check. */
  private static String[] numbersTaps(int[] value)
  {
    // Choosing key1 = b makes key3 = value[0] + b and key4 = b + value[2], and their sum value[0]
    // + 2b + value[2] equals value[5]. With 2, 3 and 11 this gives b = 3, key3 = 5 and key4 = 6.
    int b = (value[5] - value[0] - value[2]) / 2;
    List<String> taps = new ArrayList<String>();
    // Each key mesh is tapped as many times as its target value.
    for(int step = 0; step < b; step++)
    {
      taps.add("Cube.008_part1");
    }
    for(int step = 0; step < value[0] + b; step++)
    {
      taps.add("Cube.017_part1");
    }
    for(int step = 0; step < b + value[2]; step++)
    {
      taps.add("Cube.026_part1");
    }
    taps.add("Cube.028_part1");
    return taps.toArray(new String[0]);
  }
}
