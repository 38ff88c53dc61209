package de.dravilix.bombdisarm2020.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.Headless;
import de.dravilix.bombdisarm2020.game.GameState;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonCapacity;
import de.dravilix.bombdisarm2020.models.addons.MyModelAddonProtection;
import de.dravilix.bombdisarm2020.models.general.MyModel;
import de.dravilix.bombdisarm2020.models.modules.MyModelLogicGates;
import de.dravilix.bombdisarm2020.models.modules.MyModelSimonSays;
import de.dravilix.bombdisarm2020.models.modules.MyModelSwitches;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        if(!model.IsSolved() && !(model instanceof MyModelSwitches || model instanceof MyModelSimonSays
            || model instanceof MyModelLogicGates || model instanceof MyModelAddonProtection))
        {
          set(model, "mSolved", true);
        }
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
        if(model instanceof MyModelSwitches)
        {
          press(game, screen, model, inOrder((MyModelSwitches) model));
        }
        else if(model instanceof MyModelSimonSays)
        {
          press(game, screen, model, simonSays((MyModelSimonSays) model));
        }
        else if(model instanceof MyModelLogicGates)
        {
          press(game, screen, model, "Switch0On_part1");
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
      GameScreen screen = play(game, 24, reversed);
      MyModelSwitches switches = Headless.model(screen, MyModelSwitches.class);
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        set(model, "mSolved", model != switches);
      }
      press(game, screen, switches, inOrder(switches));
      assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0]);

      String wrong = null;
      while(wrong == null)
      {
        game = Headless.start();
        screen = play(game, 24, reversed);
        switches = Headless.model(screen, MyModelSwitches.class);
        wrong = outOfOrder(switches);
      }
      press(game, screen, switches, wrong);
      String[] end = Headless.end(game, screen);
      assertEquals(game.platform.getErrorMessage(3002), end[0]);
      assertEquals(game.platform.getErrorMessage(reversed ? 1001 : 1000), end[1]);
    }
  }

  @Test
  void aRepeatedPressOfATiedSwitchIsJudgedAtTheLastPlaceAfterFourPresses() throws Exception
  {
    for(int tries = 0; tries < 50; tries++)
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = play(game, 24, false);
      MyModelSwitches switches = Headless.model(screen, MyModelSwitches.class);
      String[] order = inOrder(switches);
      List<String> meshes = Arrays.asList((String[]) Headless.field(switches, "mIntersectionMeshs"));
      GameState state = switches.mProps;
      if(state.getIndicator(meshes.indexOf(order[0])) != state.getIndicator(meshes.indexOf(order[1])))
      {
        continue;
      }
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        set(model, "mSolved", model != switches);
      }
      // the first button twice (allowed at the second place too, as its count ties), then the last two
      press(game, screen, switches, order[0], order[0], order[2], order[3], order[1]);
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
    for(MyModel model : Headless.level(screen).mMyModels)
    {
      set(model, "mSolved", model != simon);
    }
    String[] presses = simonSays(simon);
    press(game, screen, simon, Arrays.copyOf(presses, presses.length - 1));
    assertTrue(!simon.IsSolved());
    press(game, screen, simon, presses[presses.length - 1]);
    assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0]);

    game = Headless.start();
    screen = Headless.play(game, 27);
    simon = Headless.model(screen, MyModelSimonSays.class);
    String[] meshes = (String[]) Headless.field(simon, "mIntersectionMeshs");
    int first = ((int[]) Headless.field(simon, "mColorSequence"))[0];
    press(game, screen, simon, meshes[first % 4]);
    String[] end = Headless.end(game, screen);
    assertEquals(game.platform.getErrorMessage(3002), end[0]);
    assertEquals(game.platform.getErrorMessage(900), end[1]);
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
      assertEquals(0, Headless.field(capacity, "mLoadLevel"));

      press(game, screen, capacity, "Cube.018_part1");
      Headless.frames(game, 5);
      assertEquals(1, Headless.field(capacity, "mLoadLevel"));
      set(capacity, "mLastMillis", System.currentTimeMillis() - 1000);
      game.render();
      assertEquals(variant == 2 ? 2 : 1, Headless.field(capacity, "mLoadLevel"));

      if(variant == 2)
      {
        set(capacity, "mLoadLevel", 30);
        set(capacity, "mLastMillis", System.currentTimeMillis() + 60000);
        press(game, screen, capacity, "Cube.018_part1");
        assertEquals(0, Headless.field(capacity, "mLoadLevel"));

        set(capacity, "mLoadLevel", ((int[]) Headless.field(capacity, "mLoadProgress")).length - 1);
        set(capacity, "mLastMillis", 0L);
        String[] end = Headless.end(game, screen);
        assertEquals(game.platform.getErrorMessage(3002), end[0]);
        assertEquals(game.platform.getErrorMessage(1400), end[1]);
      }
    }
  }

  /** Starts a level as Headless.play does; with the reverse sign on before the level loads. */
  private static GameScreen play(BombDisarmGame game, int levelNumber, boolean reversed) throws Exception
  {
    if(!reversed)
    {
      return Headless.play(game, levelNumber);
    }
    Headless.ready(game);
    game.setScreen(new LevelScreen(game));
    LevelScreen levels = (LevelScreen) Headless.ready(game);
    Method startLevel = LevelScreen.class.getDeclaredMethod("StartLevel", int.class);
    startLevel.setAccessible(true);
    startLevel.invoke(levels, levelNumber - 1);
    while(!(game.getScreen() instanceof GameScreen))
    {
      game.render();
    }
    GameScreen screen = (GameScreen) game.getScreen();
    assertTrue((Boolean) Headless.field(screen, "mLoading"));
    Headless.level(screen).mProperties.finished = true;
    for(int frame = 0; frame < 5000 && (Boolean) Headless.field(screen, "mLoading"); frame++)
    {
      game.render();
    }
    return screen;
  }

  /** The four buttons by how often their cable colour appears, most often first (least, reversed). */
  private static String[] inOrder(MyModelSwitches switches)
  {
    GameState state = switches.mProps;
    Integer[] colours = {0, 1, 2, 3};
    Arrays.sort(colours, (a, b) -> (state.finished ? 1 : -1) * (state.getIndicator(a) - state.getIndicator(b)));
    String[] meshes = (String[]) Headless.field(switches, "mIntersectionMeshs");
    String[] result = new String[4];
    for(int i = 0; i < 4; i++)
    {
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
    return state.getIndicator(first) == state.getIndicator(last) ? null : order[3];
  }

  /** The presses of every round of simon says: the first colour, then the first two, and so on. */
  private static String[] simonSays(MyModelSimonSays simon)
  {
    String[] meshes = (String[]) Headless.field(simon, "mIntersectionMeshs");
    int[] sequence = (int[]) Headless.field(simon, "mColorSequence");
    String[] result = new String[sequence.length * (sequence.length + 1) / 2];
    int n = 0;
    for(int round = 1; round <= sequence.length; round++)
    {
      for(int i = 0; i < round; i++)
      {
        result[n++] = meshes[sequence[i] - 1];
      }
    }
    return result;
  }

  /** Zooms to the module (back to the bomb first if another one is zoomed) and presses the meshes. */
  private static void press(BombDisarmGame game, GameScreen screen, MyModel module, String... meshIds)
  {
    if((Integer) Headless.field(screen, "mViewMode") == 1 && Headless.field(screen, "mSelectedModule") != module)
    {
      Headless.tap(game, screen, new int[] {270, 950});
      assertEquals(0, Headless.field(screen, "mViewMode"));
    }
    for(int turn = 0; (Integer) Headless.field(screen, "mViewMode") != 1 && !inSight(screen, module); turn++)
    {
      // turn the bomb by a drag: 45 degrees round the upright axis, every eighth time forward
      assertTrue(turn < 24, "the module does not come into sight");
      int[] to = turn % 8 == 7 ? new int[] {270, 340} : new int[] {410, 480};
      screen.touchDown(270, 480, 0, 0);
      screen.touchDragged(to[0], to[1], 0);
      screen.touchUp(to[0], to[1], 0, 0);
      game.render();
    }
    Headless.press(game, screen, module);
    Map<String, int[]> spots = new HashMap<String, int[]>();
    for(String meshId : meshIds)
    {
      spots.computeIfAbsent(meshId, id -> Headless.spot(screen, module, id));
      Headless.tap(game, screen, spots.get(meshId));
      game.render();
    }
  }

  private static boolean inSight(GameScreen screen, MyModel module)
  {
    try
    {
      Headless.spot(screen, module, null);
      return true;
    }
    catch (AssertionError e)
    {
      return false;
    }
  }

  private static void set(Object object, String name, Object value) throws Exception
  {
    for(Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
    {
      try
      {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
        return;
      }
      catch (NoSuchFieldException e)
      {
        // look in the superclass
      }
    }
    throw new AssertionError("no field " + name);
  }
}
