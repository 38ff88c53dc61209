/*
 * Drives levels 21 to 30 headlessly, each on a new game from Headless.start, and checks that every
 * level loads to 100 and reaches message 3003. The switches, simon says, logic gates and
 * protection add-on are worked through their own presses, while the other unsolved modules are
 * marked solved through Headless.set. Focused tests cover the switch order and its ties, simon
 * says, a press during the simon demo, and the capacitor add-on. inOrder, outOfOrder and simonSays
 * compute the expected mesh names from module state read through mProps and Headless.field, so the
 * tests follow bombs that vary from game to game.
 */
package de.dravilix.bombdisarm2020.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.Headless;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.general.MyModel;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class Levels21To30Test
{
  /**
   * Each level loads to 100 % and is defused: the switches, simon says, logic-gate stages 05-08 and
   * the protection add-on through their own rules; the modules of other issues are set solved.
   */
  @Test
  void levels21To30LoadToTheFullPercentAndCanBeDefused() throws Exception
  {
    // A new game for each level keeps the levels' end results apart.
    for(int level = 21; level <= 30; level++)
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, level);

      assertEquals(100, Headless.level(screen).LoadingFinished(), "level " + level);
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        assertTrue(model.mLoadingFinished, model.GetModelName());
      }

      for(MyModel model : Headless.level(screen).mMyModels)
      {
        // Modules without a rule here are forced solved before any press, so only the four handled
        // kinds can still decide the end.
        if(!model.IsSolved() && !(model instanceof MyModelSwitches || model instanceof MyModelSimonSays
            || model instanceof MyModelLogicGates || model instanceof MyModelAddonProtection))
        {
          Headless.set(model, "mSolved", true);
        }
      }
      // The protection add-on is switched off before any of the other modules are pressed.
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        if(model instanceof MyModelAddonProtection)
        {
          Headless.press(game, screen, model, "Cylinder.001_part1");
        }
      }
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        if(model instanceof MyModelSwitches)
        {
          Headless.press(game, screen, model, inOrder((MyModelSwitches) model));
        }
        else if(model instanceof MyModelSimonSays)
        {
          Headless.press(game, screen, model, simonSays((MyModelSimonSays) model));
        }
        else if(model instanceof MyModelLogicGates)
        {
          // The gates of these levels are pressed through Switch0On only.
          Headless.press(game, screen, model, "Switch0On_part1");
        }
      }
      assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0], "level " + level);
    }
  }

  @Test
  void theSwitchesInTheOrderOfTheCableColoursDefuseAndOutOfOrderExplode() throws Exception
  {
    for(boolean reversed : new boolean[] {false, true})
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, 24, reversed);
      MyModelSwitches switches = Headless.model(screen, MyModelSwitches.class);
      // The other modules are set solved, so the end result depends on the switches alone.
      Headless.solvedExcept(screen, switches);
      Headless.press(game, screen, switches, inOrder(switches));
      assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0]);

      String wrong = null;
      // A bomb whose four colours all appear equally often has no wrong first button, so new games
      // are started until one does.
      while(wrong == null)
      {
        game = Headless.start();
        screen = Headless.play(game, 24, reversed);
        switches = Headless.model(screen, MyModelSwitches.class);
        wrong = outOfOrder(switches);
      }
      Headless.press(game, screen, switches, wrong);
      String[] end = Headless.end(game, screen);
      assertEquals(game.platform.getErrorMessage(3002), end[0]);
      // Pressing the button that belongs last as the first press explodes with cause 1000, or with
      // 1001 when the order is reversed.
      assertEquals(game.platform.getErrorMessage(reversed ? 1001 : 1000), end[1]);
    }

    // the fifth of the six meshes has no button image and is no colour of the order
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 24);
    // This mesh, pressed on a fresh level 24, also explodes with cause 1000.
    Headless.press(game, screen, Headless.model(screen, MyModelSwitches.class), "Button7.005_part1");
    assertEquals(game.platform.getErrorMessage(1000), Headless.end(game, screen)[1]);
  }

  @Test
  void aRepeatedPressOfATiedSwitchIsJudgedAtTheLastPlaceAfterFourPresses() throws Exception
  {
    // Up to fifty games are tried to find one whose first two buttons' colours appear equally
    // often. If no such bomb comes up, the test fails.
    for(int tries = 0; tries < 50; tries++)
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, 24);
      MyModelSwitches switches = Headless.model(screen, MyModelSwitches.class);
      String[] order = inOrder(switches);
      List<String> meshes = Arrays.asList((String[]) Headless.field(switches, "mIntersectionMeshs"));
      GameState state = switches.mProps;
      if(state.getIndicator(meshes.indexOf(order[0])) != state.getIndicator(meshes.indexOf(order[1])))
      {
        continue;
      }
      Headless.solvedExcept(screen, switches);
      // the first button twice (allowed at the second place too, as its count ties), then the last two
      Headless.press(game, screen, switches, order[0], order[0], order[2], order[3], order[1]);
      // order[1] is pressed at the last place here. It is accepted only when its count ties with
      // order[3]'s, which is the count that belongs last.
      boolean last = state.getIndicator(meshes.indexOf(order[1])) == state.getIndicator(meshes.indexOf(order[3]));
      assertEquals(game.platform.getErrorMessage(last ? 3003 : 3002), Headless.end(game, screen)[0]);
      return;
    }
    throw new AssertionError("no bomb with two colours of equal count came up");
  }

  @Test
  void simonSaysRepeatedDefusesAndAWrongColourExplodes() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 27);
    MyModelSimonSays simon = Headless.model(screen, MyModelSimonSays.class);
    Headless.solvedExcept(screen, simon);
    String[] presses = simonSays(simon);
    // All presses except the last leave the module unsolved, and the final press of the last round
    // solves it.
    Headless.press(game, screen, simon, Arrays.copyOf(presses, presses.length - 1));
    assertTrue(!simon.IsSolved());
    Headless.press(game, screen, simon, presses[presses.length - 1]);
    assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0]);

    game = Headless.start();
    screen = Headless.play(game, 27);
    simon = Headless.model(screen, MyModelSimonSays.class);
    String[] meshes = (String[]) Headless.field(simon, "mIntersectionMeshs");
    int first = ((int[]) Headless.field(simon, "mColorSequence"))[0];
    // Colours are numbered from 1, so the right mesh is first - 1 and first % 4 is always a
    // different one. For example, colour 4 taps mesh 0 and colour 1 taps mesh 1. This wrong press
    // explodes with cause 900.
    Headless.press(game, screen, simon, meshes[first % 4]);
    String[] end = Headless.end(game, screen);
    assertEquals(game.platform.getErrorMessage(3002), end[0]);
    assertEquals(game.platform.getErrorMessage(900), end[1]);
  }

  @Test
  void aPressDuringTheDemoLetsTheNextDemoStartAtTheFirstColour() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 27);
    MyModelSimonSays simon = Headless.model(screen, MyModelSimonSays.class);
    Headless.press(game, screen, simon);
    // the demo of the first round has played two of its three steps (on, on, off)
    while((Integer) Headless.field(simon, "mControlSequenceIndex") != 2)
    {
      // Zeroing mLastMillis before each render lets the demo advance without waiting in real time.
      Headless.set(simon, "mLastMillis", 0L);
      game.render();
    }
    int first = ((int[]) Headless.field(simon, "mColorSequence"))[0];
    // The right first colour is pressed while the demo is still running.
    Headless.press(game, screen, simon, ((String[]) Headless.field(simon, "mIntersectionMeshs"))[first - 1]);

    // the wait after the round, then the first step of the next demo
    for(int step = 0; step < 2; step++)
    {
      Headless.set(simon, "mLastMillis", 0L);
      game.render();
    }
    // The first colour's button must show its mColorOn colour, which shows that the new demo began
    // at the first colour of the sequence.
    ColorAttribute light = (ColorAttribute) simon.mInstance.getMaterial("Button" + (first - 1)).get(ColorAttribute.Diffuse);
    assertEquals(new Color(((int[]) Headless.field(simon, "mColorOn"))[first - 1]), light.color);
  }

  @Test
  void theCapacitorChargesOncePlayBeganItsButtonEmptiesItAndAFullChargeExplodes() throws Exception
  {
    // one step after 1 s charges at player level 2 (937 ms a step), not at level 1 (1250 ms)
    for(int variant = 1; variant <= 2; variant++)
    {
      BombDisarmGame game = Headless.start();
      game.settings.variant = variant;
      GameScreen screen = Headless.play(game, 22);
      MyModelAddonCapacity capacity = Headless.model(screen, MyModelAddonCapacity.class);
      Headless.frames(game, 5);
      // Without a press, the capacitor stays at level 0 through five frames. A press of its mesh
      // then brings it to level 1.
      assertEquals(0, Headless.field(capacity, "mLoadLevel"));

      Headless.press(game, screen, capacity, "Cube.018_part1");
      Headless.frames(game, 5);
      assertEquals(1, Headless.field(capacity, "mLoadLevel"));
      // Backdating mLastMillis by one second means a single render sees one second of elapsed
      // time.
      Headless.set(capacity, "mLastMillis", System.currentTimeMillis() - 1000);
      game.render();
      assertEquals(variant == 2 ? 2 : 1, Headless.field(capacity, "mLoadLevel"));

      if(variant == 2)
      {
        // With a high charge and mLastMillis a minute ahead, no charge step can happen during the
        // press, so the 0 afterwards comes from the button.
        Headless.set(capacity, "mLoadLevel", 30);
        Headless.set(capacity, "mLastMillis", System.currentTimeMillis() + 60000);
        Headless.press(game, screen, capacity, "Cube.018_part1");
        assertEquals(0, Headless.field(capacity, "mLoadLevel"));

        // The last index of mLoadProgress is set as the charge, and with mLastMillis at 0 the end
        // run explodes with cause 1400.
        Headless.set(capacity, "mLoadLevel", ((int[]) Headless.field(capacity, "mLoadProgress")).length - 1);
        Headless.set(capacity, "mLastMillis", 0L);
        String[] end = Headless.end(game, screen);
        assertEquals(game.platform.getErrorMessage(3002), end[0]);
        assertEquals(game.platform.getErrorMessage(1400), end[1]);
      }
    }
  }

  /** The four buttons by how often their cable colour appears, most often first (least, reversed). */
  private static String[] inOrder(MyModelSwitches switches)
  {
    GameState state = switches.mProps;
    Integer[] colours = {0, 1, 2, 3};
    // High counts come first, or low counts first when reverseOrder is set. The sort is stable, so
    // tied colours keep their index order. Counts {2, 0, 3, 1} give colours 2, 0, 3, 1, or 1, 3,
    // 0, 2 when reversed.
    Arrays.sort(colours, (a, b) -> (state.reverseOrder ? 1 : -1) * (state.getIndicator(a) - state.getIndicator(b)));
    String[] meshes = (String[]) Headless.field(switches, "mIntersectionMeshs");
    String[] result = new String[4];
    for(int i = 0; i < 4; i++)
    {
      // Mesh i belongs to colour i.
      result[i] = meshes[colours[i]];
    }
    return result;
  }

  /** A button that may not come first, or null if all four colours appear equally often. */
  private static String outOfOrder(MyModelSwitches switches)
  {
    String[] order = inOrder(switches);
    String[] meshes = (String[]) Headless.field(switches, "mIntersectionMeshs");
    int first = Arrays.asList(meshes).indexOf(order[0]);
    int last = Arrays.asList(meshes).indexOf(order[3]);
    GameState state = switches.mProps;
    // After sorting, equal first and last counts mean all four counts are equal. Otherwise the
    // last button can never be a first press.
    return state.getIndicator(first) == state.getIndicator(last) ? null : order[3];
  }

  /** The presses of every round of simon says: the first colour, then the first two, and so on. */
  private static String[] simonSays(MyModelSimonSays simon)
  {
    String[] meshes = (String[]) Headless.field(simon, "mIntersectionMeshs");
    int[] sequence = (int[]) Headless.field(simon, "mColorSequence");
    // Round r presses r colours, so a sequence of n colours needs n(n + 1) / 2 presses; 4 colours
    // give 1 + 2 + 3 + 4 = 10.
    String[] result = new String[sequence.length * (sequence.length + 1) / 2];
    int n = 0;
    for(int round = 1; round <= sequence.length; round++)
    {
      for(int i = 0; i < round; i++)
      {
        // Colour numbers start at 1, hence the minus one.
        result[n++] = meshes[sequence[i] - 1];
      }
    }
    return result;
  }
}
