package de.dravilix.bombdisarm2020.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.Headless;
import de.dravilix.bombdisarm2020.models.general.MyModel;
import de.dravilix.bombdisarm2020.models.modules.MyModelColors;
import de.dravilix.bombdisarm2020.models.modules.MyModelFinalButton;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelMorse;
import de.dravilix.bombdisarm2020.models.modules.MyModelPassword;
import de.dravilix.bombdisarm2020.models.modules.MyModelSlidingPuzzle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class Levels42To60Test
{
  /** Mesh taps that solve (first) and fire (second) the logic-gate stages 12 to 15 of levels 45, 49, 53, 57. */
  private static final String[][][] GATES = {
      {{"Switch1On_part1", "Switch2On_part1"}, {"Switch3On_part1"}},
      {{"Switch1On_part1"}, {"Switch2On_part1"}},
      {{"Knob1_part1", "Switch3On_part1"}, {"Switch2On_part1"}},
      {{"Switch1On_part1"}, {"Switch2On_part1"}}};

  private static final String[] MORSE_DIGITS =
      {"-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..", "----."};

  @Test
  void everyLevelFrom42To60LoadsToTheFullPercentAndIsDefused() throws Exception
  {
    for(int number = 42; number <= 60; number++)
    {
      BombDisarmGame game = Headless.start();
      // each player level in turn, for the assets that only some of them load
      game.settings.variant = number % 3;
      GameScreen screen = Headless.play(game, number);
      assertEquals(100, Headless.level(screen).LoadingFinished(), "level " + number);
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        assertTrue(model.mLoadingFinished, number + ": " + model.GetModelName());
      }

      // the modules of the other issues count as defused; this puzzles are solved by their rules
      List<MyModel> left = new ArrayList<MyModel>();
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        if(model instanceof MyModelColors || model instanceof MyModelMorse || model instanceof MyModelSlidingPuzzle
            || model instanceof MyModelFinalButton || model instanceof MyModelLogicGates
            || number == 44 && model instanceof MyModelPassword)
        {
          left.add(model);
        }
      }
      Headless.solvedExcept(screen, left.toArray(new MyModel[0]));
      assertFalse(left.isEmpty(), "level " + number);
      for(MyModel model : left)
      {
        solve(game, screen, model);
        assertTrue(model.IsSolved(), number + ": " + model.GetModelName());
      }
      assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0], "level " + number);
      assertEquals(1, game.saveCodec.getRecord(number - 1).getStatus());
    }
  }

  @Test
  void theLogicGateStagesOfLevels45To57FireTheDetonator() throws Exception
  {
    for(int number : new int[] {45, 49, 53, 57})
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, number);
      MyModelLogicGates gates = Headless.model(screen, MyModelLogicGates.class);

      Headless.press(game, screen, gates, GATES[(Integer) Headless.field(gates, "mStageId") - 12][1]);

      String[] end = Headless.end(game, screen);
      assertEquals(game.platform.getErrorMessage(3002), end[0], "level " + number);
      assertEquals(game.platform.getErrorMessage(400), end[1]);
    }
  }

  @Test
  void colorsRotatedToTheBestSumDefuse() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 42);
    MyModelColors colors = Headless.model(screen, MyModelColors.class);
    Headless.solvedExcept(screen, colors);

    int[][] tiles = (int[][]) Headless.field(colors, "mTiles");
    int best = 0;
    for(int code = 0; code < 625; code++)
    {
      best = Math.max(best, colorsSum(tiles, new int[] {code % 5, code / 5 % 5, code / 25 % 5, code / 125}));
    }
    assertEquals(best, Headless.field(colors, "mMaxSumBest"));

    // it is defused exactly when the sum reaches the best one
    for(String mesh : colorsPresses(colors))
    {
      Headless.press(game, screen, colors, mesh);
      assertEquals(colorsSum(tiles, new int[4]) == best, colors.IsSolved());
      if(colors.IsSolved())
      {
        break;
      }
    }
    assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0]);
  }

  @Test
  void morseDigitsAsFlashedDefuseAndWrongDigitsExplode() throws Exception
  {
    for(boolean wrong : new boolean[] {false, true})
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, 46);
      MyModelMorse morse = Headless.model(screen, MyModelMorse.class);
      Headless.solvedExcept(screen, morse);

      Headless.press(game, screen, morse, morsePresses(morse, wrong));

      String[] end = Headless.end(game, screen);
      assertEquals(game.platform.getErrorMessage(wrong ? 3002 : 3003), end[0]);
      if(wrong)
      {
        assertEquals(game.platform.getErrorMessage(500), end[1]);
      }
    }
  }

  @Test
  void theSlidingPuzzleInOrderDefuses() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 50);
    MyModelSlidingPuzzle puzzle = Headless.model(screen, MyModelSlidingPuzzle.class);
    Headless.solvedExcept(screen, puzzle);
    int[][] tiles = (int[][]) Headless.field(puzzle, "mTiles2d");

    // a tile that is not next to the gap does not move
    int far = 0;
    while(tiles[far / 3][far % 3] == 8 || neighbours(tiles, far))
    {
      far++;
    }
    String before = Arrays.deepToString(tiles);
    Headless.press(game, screen, puzzle, ((String[]) Headless.field(puzzle, "mIntersectionMeshs"))[far]);
    assertEquals(before, Arrays.deepToString(tiles));

    for(String mesh : slidingPresses(puzzle))
    {
      assertFalse(puzzle.IsSolved());
      Headless.press(game, screen, puzzle, mesh);
    }

    assertEquals("[[0, 1, 2], [3, 4, 5], [6, 7, 8]]", Arrays.deepToString(tiles));
    assertTrue(puzzle.IsSolved());
    assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0]);
  }

  @Test
  void theFinalButtonDefusesTheLastLevelAndOpensNoOther() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 60);
    MyModelFinalButton button = Headless.model(screen, MyModelFinalButton.class);
    Headless.solvedExcept(screen, button);

    Headless.press(game, screen, button, "Button_part1");

    assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0]);
    assertEquals(1, game.saveCodec.getRecord(59).getStatus());
    assertEquals(60, game.saveCodec.getCount());
    assertEquals(0, game.levelPage);
  }

  /** Solves one of this puzzles (or, in level 44, the password) by its rule. */
  private static void solve(BombDisarmGame game, GameScreen screen, MyModel model) throws Exception
  {
    if(model instanceof MyModelLogicGates)
    {
      Headless.press(game, screen, model, GATES[(Integer) Headless.field(model, "mStageId") - 12][0]);
    }
    else if(model instanceof MyModelMorse)
    {
      Headless.press(game, screen, model, morsePresses((MyModelMorse) model, false));
    }
    else if(model instanceof MyModelFinalButton)
    {
      Headless.press(game, screen, model, "Button_part1");
    }
    else if(model instanceof MyModelPassword)
    {
      Headless.press(game, screen, model, passwordPresses((MyModelPassword) model));
    }
    else
    {
      for(String mesh : model instanceof MyModelColors ? colorsPresses((MyModelColors) model)
          : slidingPresses((MyModelSlidingPuzzle) model))
      {
        if(!model.IsSolved())
        {
          Headless.press(game, screen, model, mesh);
        }
      }
    }
  }

  /** Prev presses per row that rotate the rows to a layout of the best sum: the majority counts of columns 1 to 3. */
  private static List<String> colorsPresses(MyModelColors colors)
  {
    int[][] tiles = (int[][]) Headless.field(colors, "mTiles");
    String[] prev = (String[]) Headless.field(colors, "mButtonsPrev");
    int best = -1;
    int[] bestShifts = null;
    for(int code = 0; code < 625; code++)
    {
      int[] shifts = {code % 5, code / 5 % 5, code / 25 % 5, code / 125};
      int sum = colorsSum(tiles, shifts);
      if(sum > best)
      {
        best = sum;
        bestShifts = shifts;
      }
    }
    List<String> presses = new ArrayList<String>();
    for(int row = 0; row < 4; row++)
    {
      // the sum only changes through a press: a full turn of the first row when no shift is needed
      int shift = row == 0 && Arrays.equals(bestShifts, new int[4]) ? 5 : bestShifts[row];
      for(int i = 0; i < shift; i++)
      {
        presses.add(prev[row]);
      }
    }
    return presses;
  }

  /** The sum of the rows turned left by the shifts: the counts of the commonest colour in columns 1 to 3, blanks (3) left out. */
  private static int colorsSum(int[][] tiles, int[] shifts)
  {
    int sum = 0;
    for(int column = 1; column <= 3; column++)
    {
      int[] count = new int[4];
      for(int row = 0; row < 4; row++)
      {
        count[tiles[row][(column + shifts[row]) % 5]]++;
      }
      sum += Math.max(count[0], Math.max(count[1], count[2]));
    }
    return sum;
  }

  /** Reads the indicator's flashes (a unit each) as morse digits and sets the wheels to them, then confirms. */
  private static String[] morsePresses(MyModelMorse morse, boolean wrong)
  {
    @SuppressWarnings("unchecked")
    List<Boolean> flashes = (List<Boolean>) Headless.field(morse, "mMorseCode");
    String[] meshes = (String[]) Headless.field(morse, "mIntersectionMeshs");
    int[] shown = (int[]) Headless.field(morse, "mDigitIndex");
    StringBuilder code = new StringBuilder();
    for(int i = 0; i < flashes.size();)
    {
      int run = 0;
      boolean on = flashes.get(i);
      while(i < flashes.size() && flashes.get(i) == on)
      {
        run++;
        i++;
      }
      code.append(on ? (run == 1 ? "." : run == 3 ? "-" : "?") : (run >= 3 ? " " : ""));
    }
    String[] letters = code.toString().trim().split(" ");
    assertEquals(5, letters.length, code.toString());
    List<String> presses = new ArrayList<String>();
    for(int wheel = 0; wheel < 5; wheel++)
    {
      int digit = Arrays.asList(MORSE_DIGITS).indexOf(letters[wheel]);
      assertTrue(digit >= 0, code.toString());
      int target = wrong && wheel == 2 ? (digit + 1) % 10 : digit;
      for(int i = 0; i < (target - shown[wheel] + 10) % 10; i++)
      {
        presses.add(meshes[wheel]);
      }
    }
    presses.add(meshes[5]);
    return presses.toArray(new String[0]);
  }

  /** The shortest row of taps (tiles next to the gap) that orders the tiles 0 to 8, the gap 8 last. */
  private static List<String> slidingPresses(MyModelSlidingPuzzle puzzle)
  {
    int[][] tiles = (int[][]) Headless.field(puzzle, "mTiles2d");
    String[] meshes = (String[]) Headless.field(puzzle, "mIntersectionMeshs");
    StringBuilder start = new StringBuilder();
    for(int[] row : tiles)
    {
      for(int tile : row)
      {
        start.append(tile);
      }
    }
    Map<String, String> from = new HashMap<String, String>();
    Map<String, Integer> tap = new HashMap<String, Integer>();
    ArrayDeque<String> queue = new ArrayDeque<String>();
    from.put(start.toString(), null);
    queue.add(start.toString());
    while(!queue.isEmpty() && !from.containsKey("012345678"))
    {
      String state = queue.poll();
      int gap = state.indexOf('8');
      for(int cell = 0; cell < 9; cell++)
      {
        if(Math.abs(cell / 3 - gap / 3) + Math.abs(cell % 3 - gap % 3) == 1)
        {
          char[] next = state.toCharArray();
          next[gap] = next[cell];
          next[cell] = '8';
          String key = new String(next);
          if(!from.containsKey(key))
          {
            from.put(key, state);
            tap.put(key, cell);
            queue.add(key);
          }
        }
      }
    }
    List<String> presses = new ArrayList<String>();
    for(String state = "012345678"; from.get(state) != null; state = from.get(state))
    {
      presses.add(0, meshes[tap.get(state)]);
    }
    return presses;
  }

  private static boolean neighbours(int[][] tiles, int cell)
  {
    for(int other = 0; other < 9; other++)
    {
      if(tiles[other / 3][other % 3] == 8 && Math.abs(cell / 3 - other / 3) + Math.abs(cell % 3 - other % 3) == 1)
      {
        return true;
      }
    }
    return false;
  }

  /** Steps each letter wheel up to the password's letter, then submits. */
  private static String[] passwordPresses(MyModelPassword password)
  {
    String[] meshes = (String[]) Headless.field(password, "mIntersectionMeshs");
    int[][] letters = (int[][]) Headless.field(password, "mLetters");
    int[] wanted = (int[]) Headless.field(password, "mPasswordIndex");
    int[] shown = (int[]) Headless.field(password, "mLetterIndex");
    List<String> presses = new ArrayList<String>();
    for(int row = 0; row < 5; row++)
    {
      int column = 0;
      while(letters[row][column] != wanted[row])
      {
        column++;
      }
      for(int i = 0; i < (column - shown[row] + 5) % 5; i++)
      {
        presses.add(meshes[row]);
      }
    }
    presses.add(meshes[10]);
    return presses.toArray(new String[0]);
  }
}
