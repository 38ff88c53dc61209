package de.dravilix.bombdisarm2020.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.Headless;
import de.dravilix.bombdisarm2020.assets.InstanceList;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.general.MyModel;
import de.dravilix.bombdisarm2020.models.modules.MyModelImages;
import de.dravilix.bombdisarm2020.models.modules.MyModelImagesFrame;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelSymbols;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltage;
import de.dravilix.bombdisarm2020.models.modules.MyModelVoltageKnob;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class Levels31To41Test
{
  private static final String[] KNOBS = {"Cylinder.017_part1", "Cylinder.003_part1", "Cylinder.012_part1"};

  @Test
  void levels31To41LoadToTheFullPercentAndAreDefused() throws Exception
  {
    for(int level = 31; level <= 41; level++)
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, level);

      assertEquals(100, Headless.level(screen).LoadingFinished(), "level " + level);
      List<MyModel> puzzles = new ArrayList<MyModel>();
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        assertTrue(model.mLoadingFinished, level + ": " + model.GetModelName());
        if(model instanceof MyModelVoltage || model instanceof MyModelSymbols || model instanceof MyModelImages
            || model instanceof MyModelLogicGates)
        {
          puzzles.add(model);
        }
      }
      if(puzzles.isEmpty())
      {
        // levels 31 and 40 bring none of this puzzles: the words or the protection end them
        puzzles.add(level == 31 ? Headless.model(screen, MyModelWords.class)
            : Headless.model(screen, MyModelAddonProtection.class));
      }
      // the modules of the other issues count as defused; this puzzles are solved by their rules
      Headless.solvedExcept(screen, puzzles.toArray(new MyModel[0]));
      for(MyModel puzzle : puzzles)
      {
        solve(game, screen, puzzle);
      }
      assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0], "level " + level);
    }
  }

  @Test
  void theVoltageKnobsShowTheirPositionDefuseAtTheTargetAndExplodeOutOfRange() throws Exception
  {
    for(boolean defuse : new boolean[] {true, false})
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, 32);
      MyModelVoltage voltage = Headless.model(screen, MyModelVoltage.class);
      List<Integer> path = voltagePath(voltage, defuse);
      assertNotNull(path);

      for(int knob : path)
      {
        Headless.press(game, screen, voltage, KNOBS[knob]);
        if(defuse)
        {
          int[] positions = (int[]) Headless.field(voltage, "mKnobPosition");
          InstanceList shown = Headless.level(screen).mInstanceIterator;
          for(MyModel model : Headless.level(screen).mMyModels)
          {
            if(model instanceof MyModelVoltageKnob)
            {
              int k = (Integer) Headless.field(model, "mKnobIndex");
              int p = (Integer) Headless.field(model, "mPosIndex");
              assertEquals(positions[k] == p, shown.getEntry(shownIndex(shown, model)).isEnabled());
            }
          }
        }
      }

      if(defuse)
      {
        assertTrue(voltage.IsSolved());
        assertTrue(Headless.level(screen).mProperties.failureCauses.isEmpty());
        assertTrue((Integer) Headless.field(screen, "mViewMode") < 3);
      }
      else
      {
        String[] end = Headless.end(game, screen);
        assertEquals(game.platform.getErrorMessage(3002), end[0]);
        assertEquals(game.platform.getErrorMessage(1200), end[1]);
      }
    }
  }

  @Test
  void theSymbolsInTheOrderOfTheirRowDefuseAndOutOfOrderExplode() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 35);
    MyModelSymbols symbols = Headless.model(screen, MyModelSymbols.class);
    String[] order = symbolsInOrder(symbols);

    // a lit button pressed again is ignored
    Headless.press(game, screen, symbols, order[0], order[0], order[1], order[2], order[3]);
    assertTrue(symbols.IsSolved());
    assertTrue(Headless.level(screen).mProperties.failureCauses.isEmpty());

    for(boolean reversed : new boolean[] {false, true})
    {
      game = Headless.start();
      screen = Headless.play(game, 35);
      symbols = Headless.model(screen, MyModelSymbols.class);
      Headless.level(screen).mProperties.reverseOrder = reversed;
      Headless.press(game, screen, symbols, symbolsInOrder(symbols)[1]);

      String[] end = Headless.end(game, screen);
      assertEquals(game.platform.getErrorMessage(3002), end[0]);
      assertEquals(game.platform.getErrorMessage(reversed ? 1101 : 1100), end[1]);
    }
  }

  @Test
  void theImagesCodeOfTheFramesPictureDefusesAndAWrongCodeExplodes() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 39);
    MyModelImages images = Headless.model(screen, MyModelImages.class);
    int codeIndex = Headless.level(screen).mProperties.codeIndex;
    // the frame shows the picture of the code row: region codeIndex of six on one page
    float start = Headless.regionStart(Headless.model(screen, MyModelImagesFrame.class).mInstance, "Content");
    assertEquals(codeIndex / 6f, start, 1e-4f);

    Headless.press(game, screen, images, imagesCode(images, codeIndex));
    assertTrue(images.IsSolved());
    assertTrue(Headless.level(screen).mProperties.failureCauses.isEmpty());

    game = Headless.start();
    screen = Headless.play(game, 39);
    images = Headless.model(screen, MyModelImages.class);
    String[] code = imagesCode(images, (Headless.level(screen).mProperties.codeIndex + 1) % 6);
    Headless.press(game, screen, images, code);
    String[] end = Headless.end(game, screen);
    assertEquals(game.platform.getErrorMessage(3002), end[0]);
    assertEquals(game.platform.getErrorMessage(300), end[1]);
  }

  @Test
  void theLogicGateStagesOfLevels33_38_41FireTheDetonator() throws Exception
  {
    Map<Integer, String> detonating = new HashMap<Integer, String>();
    detonating.put(33, "Switch3On_part1");
    detonating.put(38, "Switch3On_part1");
    detonating.put(41, "Knob1_part1");
    for(Map.Entry<Integer, String> stage : detonating.entrySet())
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, stage.getKey());
      MyModelLogicGates gates = Headless.model(screen, MyModelLogicGates.class);
      Headless.press(game, screen, gates, stage.getValue());

      String[] end = Headless.end(game, screen);
      assertEquals(game.platform.getErrorMessage(3002), end[0], "level " + stage.getKey());
      assertEquals(game.platform.getErrorMessage(400), end[1], "level " + stage.getKey());
    }
  }

  /** Solves one module through its own rule, from the overview. */
  private static void solve(BombDisarmGame game, GameScreen screen, MyModel puzzle) throws Exception
  {
    if(puzzle instanceof MyModelVoltage)
    {
      for(int knob : voltagePath((MyModelVoltage) puzzle, true))
      {
        Headless.press(game, screen, puzzle, KNOBS[knob]);
      }
    }
    else if(puzzle instanceof MyModelSymbols)
    {
      Headless.press(game, screen, puzzle, symbolsInOrder((MyModelSymbols) puzzle));
    }
    else if(puzzle instanceof MyModelImages)
    {
      Headless.press(game, screen, puzzle, imagesCode((MyModelImages) puzzle, Headless.level(screen).mProperties.codeIndex));
    }
    else if(puzzle instanceof MyModelLogicGates)
    {
      // stage 09 (level 33) needs both inputs of its AND gate on, 10 one of its OR gate, 11 the switch
      boolean and = (Integer) Headless.field(puzzle, "mStageId") == 9;
      Headless.press(game, screen, puzzle, and ? new String[] {"Switch1On_part1", "Switch2On_part1"}
          : new String[] {"Switch1On_part1"});
    }
    else if(puzzle instanceof MyModelWords)
    {
      Headless.press(game, screen, puzzle, Headless.wordsInOrder((MyModelWords) puzzle));
    }
    else
    {
      Headless.press(game, screen, puzzle, ((String[]) Headless.field(puzzle, "mIntersectionMeshs"))[0]);
    }
    assertTrue(puzzle.IsSolved(), puzzle.GetModelName());
  }

  /**
   * The shortest run of knob turns from the current positions that reaches the level's voltage
   * (defuse) or leaves 10..25 V (explode) without first doing the other.
   */
  private static List<Integer> voltagePath(MyModelVoltage voltage, boolean defuse)
  {
    int level = (Integer) Headless.field(voltage, "mSelectedLevel");
    float[][] templates = (float[][]) Headless.field(voltage, "mVoltageKnobTemplates");
    int[] knobs = ((int[][]) Headless.field(voltage, "mLevelDataKnobVoltages"))[level];
    int target = ((int[]) Headless.field(voltage, "mLevelDataVoltage"))[level];
    int[] start = ((int[]) Headless.field(voltage, "mKnobPosition")).clone();
    Map<String, List<Integer>> seen = new HashMap<String, List<Integer>>();
    ArrayDeque<int[]> queue = new ArrayDeque<int[]>();
    seen.put(Arrays.toString(start), new ArrayList<Integer>());
    queue.add(start);
    while(!queue.isEmpty())
    {
      int[] state = queue.poll();
      List<Integer> path = seen.get(Arrays.toString(state));
      for(int knob = 0; knob < 3; knob++)
      {
        int[] next = state.clone();
        next[knob] = (next[knob] + 1) % 4;
        if(seen.containsKey(Arrays.toString(next)))
        {
          continue;
        }
        float volts = 0;
        for(int i = 0; i < 3; i++)
        {
          volts += templates[knobs[i]][next[i]];
        }
        List<Integer> longer = new ArrayList<Integer>(path);
        longer.add(knob);
        boolean hit = Math.abs(volts - target) < 0.1f;
        boolean out = volts < 10 || volts > 25;
        if(hit == defuse && (hit || out))
        {
          return longer;
        }
        if(!hit && !out)
        {
          seen.put(Arrays.toString(next), longer);
          queue.add(next);
        }
      }
    }
    return null;
  }

  private static int shownIndex(InstanceList list, MyModel model)
  {
    for(int i = 0; i < list.size(); i++)
    {
      if(list.getEntry(i).getInstance() == model.mInstance)
      {
        return i;
      }
    }
    throw new AssertionError("not in the list");
  }

  /**
   * The buttons in the order of their symbols' places in the row, from the last place when the
   * order is reversed (worked out here, not taken from the module's own sort).
   */
  private static String[] symbolsInOrder(MyModelSymbols symbols)
  {
    Object[] combos = (Object[]) Headless.field(symbols, "mSymbolCombo");
    String[] meshes = (String[]) Headless.field(symbols, "mIntersectionMeshs");
    int[][] byPlace = new int[4][];
    for(int i = 0; i < 4; i++)
    {
      byPlace[i] = new int[] {(Integer) Headless.field(combos[i], "mPositionIndex"),
          (Integer) Headless.field(combos[i], "mButtonIndex")};
    }
    boolean reversed = ((GameState) Headless.field(symbols, "mProps")).reverseOrder;
    Arrays.sort(byPlace, (a, b) -> reversed ? b[0] - a[0] : a[0] - b[0]);
    String[] result = new String[4];
    for(int i = 0; i < 4; i++)
    {
      result[i] = meshes[byPlace[i][1]];
    }
    return result;
  }

  /** The keys of the code row, oldest press first (the module keeps the newest first), then confirm. */
  private static String[] imagesCode(MyModelImages images, int codeIndex)
  {
    String[] meshes = (String[]) Headless.field(images, "mIntersectionMeshs");
    int[] code = MyModelImagesFrame.mCodes[codeIndex];
    String[] presses = new String[code.length + 1];
    for(int i = 0; i < code.length; i++)
    {
      presses[i] = meshes[code[code.length - 1 - i] - 1];
    }
    presses[code.length] = meshes[meshes.length - 1];
    return presses;
  }
}
