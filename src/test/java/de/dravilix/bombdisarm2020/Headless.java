package de.dravilix.bombdisarm2020;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.collision.Ray;

import de.dravilix.bombdisarm2020.desktop.DesktopPlatform;
import de.dravilix.bombdisarm2020.game.TutorialImages;
import de.dravilix.bombdisarm2020.levels.MyLevel;
import de.dravilix.bombdisarm2020.models.general.MyModel;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;
import de.dravilix.bombdisarm2020.screens.GameScreen;
import de.dravilix.bombdisarm2020.screens.LevelScreen;
import de.dravilix.bombdisarm2020.screens.MyBaseScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the game without a window: the headless backend, a 540x960 screen and a GL that draws nothing
 * but reports every shader and frame buffer as built. Frames, touches and the back key are driven by
 * the test itself.
 */
public final class Headless
{
  /** What the game logged, one line per call (toasts among them). */
  public static final List<String> log = new ArrayList<String>();

  /**
   * The backend, logger, GL and graphics are global to the JVM. They are set up once, and later
   * starts reuse them.
   */
  private static boolean started = false;

  private Headless()
  {
  }

  /** Starts the game as the desktop launcher does, with no savegame. */
  public static BombDisarmGame start()
  {
    // The headless backend resolves local files against the working directory, as java.io.File
    // does, so this deletes the game's save.
    new java.io.File(BombDisarmGame.SAVEGAME_FILE).delete();
    return restart();
  }

  /** Starts the game as the desktop launcher does, reading the savegame if one was written. */
  public static BombDisarmGame restart()
  {
    if(!started)
    {
      started = true;
      // The empty adapter leaves the backend's own loop drawing nothing. Tests call game.render
      // themselves.
      new HeadlessApplication(new ApplicationAdapter() {});
      Gdx.app.setApplicationLogger(new Logger());
      // Handles start at 1 because libGDX treats a GL object name of 0 as a failed creation.
      final AtomicInteger handles = new AtomicInteger(1);
      GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
          (proxy, method, args) -> {
            String name = method.getName();
            // Compile and link status reads as 1 (success), with no active attributes or uniforms,
            // so shaders build and look up nothing. Any glGetIntegerv query reads 16.
            if(name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
            {
              int pname = (Integer) args[1];
              boolean count = pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS;
              ((IntBuffer) args[2]).put(0, count ? 0 : 1);
            }
            else if(name.equals("glGetIntegerv"))
            {
              ((IntBuffer) args[1]).put(0, 16);
            }
            else if(name.equals("glCheckFramebufferStatus"))
            {
              // Frame buffers always check as complete, so building one never fails.
              return GL20.GL_FRAMEBUFFER_COMPLETE;
            }
            // Every other call gets a fresh int handle, an empty string, false, 0 or null (also
            // for void).
            Class<?> type = method.getReturnType();
            if(type == int.class)
            {
              return handles.getAndIncrement();
            }
            if(type == String.class)
            {
              return "";
            }
            if(type == boolean.class)
            {
              return false;
            }
            if(type == float.class)
            {
              return 0f;
            }
            return null;
          });
      Gdx.gl = gl;
      Gdx.gl20 = gl;
      // Cameras, pick rays and find's scan all use 540x960, the size the desktop window also has.
      Gdx.graphics = new MockGraphics()
      {
        @Override
        public int getWidth()
        {
          return 540;
        }

        @Override
        public int getHeight()
        {
          return 960;
        }

        @Override
        public int getFramesPerSecond()
        {
          return 60;
        }
      };
    }
    // Cleared on each start, so toasted sees only what this game logged.
    log.clear();
    BombDisarmGame game = new BombDisarmGame();
    game.platform = new DesktopPlatform(game);
    // Called directly because the backend was started with the empty adapter, not this game. This
    // reads the save if one exists.
    game.create();
    return game;
  }

  /** Renders frames until the current screen has loaded and faded in; returns that screen. */
  public static MyBaseScreen ready(BombDisarmGame game)
  {
    MyBaseScreen screen = null;
    // A wall-clock limit of one minute, not a frame limit.
    long until = System.currentTimeMillis() + 60000;
    for(int frame = 0; System.currentTimeMillis() < until; frame++)
    {
      game.render();
      pause(screen);
      // When the screen changes, the frame count starts again, so the 40 frames are counted on the
      // newest screen.
      if(game.getScreen() != screen)
      {
        screen = (MyBaseScreen) game.getScreen();
        frame = 0;
      }
      // Field names and types must match the screen's own fields. A renamed field fails in
      // declared with "no field".
      if(frame > 40 && (Integer) field(screen, "mViewMode") == 0 && !(Boolean) field(screen, "mLoading"))
      {
        return screen;
      }
    }
    throw new AssertionError("the screen did not load: " + screen);
  }

  /** Gives the asset loader's thread time while the screen loads, as a busy machine loads slowly. */
  private static void pause(Object screen)
  {
    // Sleeps only while loading, so frames after loading run at full speed.
    if(screen != null && (Boolean) field(screen, "mLoading"))
    {
      try
      {
        Thread.sleep(1);
      }
      catch (InterruptedException e)
      {
        // Keeps the interrupt flag set for the caller.
        Thread.currentThread().interrupt();
      }
    }
  }

  /** Renders the given number of frames. */
  public static void frames(BombDisarmGame game, int count)
  {
    for(int frame = 0; frame < count; frame++)
    {
      game.render();
    }
  }

  /**
   * Touches the screen where the named mesh of the screen's first model is, and lets go after the
   * given time, as a finger would.
   */
  public static void click(MyBaseScreen screen, String meshId, long holdMillis) throws InterruptedException
  {
    MyModel model = ((MyLevel) field(screen, "mLevel")).mMyModels.get(0);
    int[] spot = spot(screen, model, meshId);
    screen.touchDown(spot[0], spot[1], 0, 0);
    // The hold is wall time between touchDown and touchUp. No frame is rendered in between.
    Thread.sleep(holdMillis);
    screen.touchUp(spot[0], spot[1], 0, 0);
  }

  /**
   * Finds a point of the screen that shows the named mesh of the model (the model itself when the
   * id is null) and that the game screen, if it is one, picks as that model.
   */
  public static int[] spot(Object screen, MyModel model, String meshId)
  {
    int[] spot = find(screen, model, meshId);
    if(spot == null)
    {
      throw new AssertionError("no " + (meshId == null ? "model " + model : "mesh " + meshId) + " on the screen");
    }
    return spot;
  }

  /** Such a point as spot finds, or null if the screen shows none. */
  private static int[] find(Object screen, MyModel model, String meshId)
  {
    PerspectiveCamera camera = (PerspectiveCamera) field(screen, "mCamera");
    int index = ((MyLevel) field(screen, "mLevel")).mMyModels.indexOf(model, true);
    model.CalcTransformInv();
    // Every third pixel, row by row from the top left, so the first hit in that order is returned.
    // A mesh under 3 pixels across can be missed.
    for(int y = 0; y < 960; y += 3)
    {
      for(int x = 0; x < 540; x += 3)
      {
        // The pick ray goes into model space, where mBounds and the meshes lie, using the inverse
        // computed just above.
        Ray ray = new Ray().set(camera.getPickRay(x, y)).mul(model.mTransformInv);
        boolean hit = meshId == null ? Intersector.intersectRayBounds(ray, model.mBounds, null)
            : model.CheckIntersection(ray) != null && model.CheckIntersection(ray).toString().equalsIgnoreCase(meshId);
        // Off the game screen any hit counts. On it, the point must be outside the overlays, and
        // the screen itself must pick this model there, so a tap reaches it.
        if(hit && (!(screen instanceof GameScreen) || !overlay((GameScreen) screen, x, y)
            && ((GameScreen) screen).GetSelectedObjectIndex(x, y) == index))
        {
          return new int[] {x, y};
        }
      }
    }
    return null;
  }

  /** Whether the point is on the tutorial picture or the cancel button of the game screen. */
  private static boolean overlay(GameScreen screen, int x, int y)
  {
    MyLevel level = level(screen);
    // The strip is centred vertically. A tile height of 200 would give top = 380, so y runs from
    // 380 to 580.
    float top = 0.5f * (960 - TutorialImages.tileHeight);
    // The current tutorial picture spans from the left edge to this width. It is 0 when the level
    // has no tutorial.
    float tutorial = level.mTutorialData == null ? 0 : level.mTutorialData.widths.get(level.mTutorialData.currentIndex);
    return y > top && y < top + TutorialImages.tileHeight
        && (x < tutorial || x > 540 - (Float) field(screen, "mButtonsDrawWidth"));
  }

  /** Starts a level as LevelScreen.StartLevel does, behind the licence check, and loads it. */
  public static GameScreen play(BombDisarmGame game, int levelNumber) throws Exception
  {
    return play(game, levelNumber, false);
  }

  /**
   * Starts a level as LevelScreen.StartLevel does, behind the licence check, with the reverse sign
   * (GameState.reverseOrder) set before the models load if asked, and renders until it has left the
   * loading screen, which the level must have marked loaded by then (at most a minute, as a busy
   * machine loads slowly).
   */
  public static GameScreen play(BombDisarmGame game, int levelNumber, boolean reversed) throws Exception
  {
    GameScreen screen = begin(game, levelNumber);
    if(reversed)
    {
      // Set after begin and before the first render, so the models load with it already set.
      level(screen).mProperties.reverseOrder = true;
    }
    long until = System.currentTimeMillis() + 60000;
    while(System.currentTimeMillis() < until)
    {
      game.render();
      pause(game.getScreen());
      // The level's own flag is checked as well, so a screen leaving loading too early fails
      // instead of passing.
      if(game.getScreen() == screen && !(Boolean) field(screen, "mLoading"))
      {
        if(!(Boolean) field(level(screen), "mLoadingFinished"))
        {
          throw new AssertionError("level " + levelNumber + " left the loading screen before it had loaded");
        }
        return screen;
      }
    }
    throw new AssertionError("level " + levelNumber + " did not load");
  }

  /** Starts a level as LevelScreen.StartLevel does, behind the licence check; returns its screen, not yet loaded. */
  public static GameScreen begin(BombDisarmGame game, int levelNumber) throws Exception
  {
    ready(game);
    // The main menu must finish loading first, then the level select.
    game.setScreen(new LevelScreen(game));
    LevelScreen levels = (LevelScreen) ready(game);
    Method startLevel = LevelScreen.class.getDeclaredMethod("StartLevel", int.class);
    startLevel.setAccessible(true);
    // StartLevel counts from 0, and the level number counts from 1: level 1 starts index 0.
    startLevel.invoke(levels, levelNumber - 1);
    // Not yet the current screen; play renders until the game switches to it.
    return (GameScreen) field(levels, "mNextScreen");
  }

  /** Taps a point of the game screen, then renders until any move it started has ended. */
  public static void tap(BombDisarmGame game, GameScreen screen, int[] spot)
  {
    screen.touchDown(spot[0], spot[1], 0, 0);
    screen.touchUp(spot[0], spot[1], 0, 0);
    settle(game, screen);
  }

  /** Renders until the move of the game screen (a zoom to a module or back) has ended. */
  private static void settle(BombDisarmGame game, GameScreen screen)
  {
    // At most 200 frames while mAutoSetTo reports a move in progress.
    for(int frame = 0; frame < 200 && (Boolean) field(screen, "mAutoSetTo"); frame++)
    {
      game.render();
    }
  }

  /**
   * Presses the named meshes of the module one after the other, as a player does: back from another
   * module with the back key, the bomb turned by drags on the screen until the module is in sight, a
   * tap on it to zoom to it, then a tap on each mesh.
   */
  public static void press(BombDisarmGame game, GameScreen screen, MyModel module, String... meshIds)
  {
    if((Integer) field(screen, "mViewMode") == 1 && field(screen, "mSelectedModule") != module)
    {
      // Key code 4 is the back key.
      screen.keyUp(4);
      settle(game, screen);
      if((Integer) field(screen, "mViewMode") != 0)
      {
        throw new AssertionError("no way back from " + field(screen, "mSelectedModule"));
      }
    }
    if((Integer) field(screen, "mViewMode") != 1)
    {
      int[] at = find(screen, module, null);
      for(int turn = 0; at == null; turn++, at = find(screen, module, null))
      {
        // a drag turns the bomb 45 degrees round the upright axis, every eighth one forward
        if(turn == 24)
        {
          // 24 drags are three rounds of eight.
          throw new AssertionError(module.GetModelName() + " does not come into sight");
        }
        // Each drag starts at the centre (270, 480) and moves 140 pixels right. Drags 7, 15 and 23
        // move 140 pixels up instead.
        int[] to = turn % 8 == 7 ? new int[] {270, 340} : new int[] {410, 480};
        screen.touchDown(270, 480, 0, 0);
        screen.touchDragged(to[0], to[1], 0);
        screen.touchUp(to[0], to[1], 0, 0);
        // One frame, so the next find sees the turned bomb.
        game.render();
      }
      tap(game, screen, at);
      if(field(screen, "mSelectedModule") != module)
      {
        throw new AssertionError("no zoom to " + module.GetModelName());
      }
    }
    for(String meshId : meshIds)
    {
      tap(game, screen, spot(screen, module, meshId));
      // One more frame after each tap before the next mesh is looked up.
      game.render();
    }
  }

  /** Renders until the level ends; returns the headline and the info text it ends with. */
  public static String[] end(BombDisarmGame game, GameScreen screen)
  {
    // A view mode of 3 or higher is an ended level. The fields are read after 200 frames even if
    // it has not ended.
    for(int frame = 0; frame < 200 && (Integer) field(screen, "mViewMode") < 3; frame++)
    {
      game.render();
    }
    return new String[] {(String) field(screen, "mFadeOutHeadline"), (String) field(screen, "mFadeOutInfotext")};
  }

  /** The level that the game screen plays. */
  public static MyLevel level(GameScreen screen)
  {
    return (MyLevel) field(screen, "mLevel");
  }

  /** The first model of the level that is of the given class. */
  public static <T extends MyModel> T model(GameScreen screen, Class<T> type)
  {
    for(MyModel model : ((MyLevel) field(screen, "mLevel")).mMyModels)
    {
      if(type.isInstance(model))
      {
        return type.cast(model);
      }
    }
    throw new AssertionError("no " + type.getSimpleName() + " in the level");
  }

  /** Touches the screen where the named mesh of the screen's first model is, and lets go at once. */
  public static void click(MyBaseScreen screen, String meshId) throws InterruptedException
  {
    click(screen, meshId, 0);
  }

  /** Where the region shown by the material's texture starts, from 0 to 1 across its page. */
  public static float regionStart(com.badlogic.gdx.graphics.g3d.ModelInstance instance, String material)
  {
    // offsetU of the diffuse texture, which throws if the material has no such texture.
    return ((com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute) instance.getMaterial(material)
        .get(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse)).offsetU;
  }

  /** Whether the game logged the toast with the message of the given id. */
  public static boolean toasted(BombDisarmGame game, int messageId)
  {
    // Relies on the desktop platform logging a toast as "toast: " followed by its text.
    return log.contains("toast: " + game.platform.getErrorMessage(messageId));
  }

  /** Marks every model of the level solved but the given ones, as if the player had defused them. */
  public static void solvedExcept(GameScreen screen, MyModel... kept)
  {
    for(MyModel model : level(screen).mMyModels)
    {
      // Only the flag is set; none of the module's own solving logic runs.
      if(!Arrays.asList(kept).contains(model))
      {
        set(model, "mSolved", true);
      }
    }
  }

  /** The buttons of the words module in the order of their words. */
  public static String[] wordsInOrder(MyModelWords words)
  {
    String[] meshes = (String[]) field(words, "mIntersectionMeshs");
    int[] order = (int[]) field(words, "mButtonOrder");
    // Fixed at six buttons. mButtonOrder[button] is the word position of that button, so an order
    // starting {2, 0} puts button 0's mesh at position 2.
    String[] result = new String[6];
    for(int button = 0; button < 6; button++)
    {
      result[order[button]] = meshes[button];
    }
    return result;
  }

  /** Reads a field of the object or of one of its superclasses. */
  public static Object field(Object object, String name)
  {
    try
    {
      return declared(object, name).get(object);
    }
    catch (IllegalAccessException e)
    {
      throw new AssertionError(e);
    }
  }

  /** Sets a field of the object or of one of its superclasses. */
  public static void set(Object object, String name, Object value)
  {
    try
    {
      declared(object, name).set(object, value);
    }
    catch (IllegalAccessException e)
    {
      throw new AssertionError(e);
    }
  }

  /** The field of that name of the object's class or of the nearest superclass, made accessible. */
  private static Field declared(Object object, String name)
  {
    // The nearest class wins, so a field hidden by a subclass field of the same name is never
    // reached.
    for(Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
    {
      try
      {
        Field field = type.getDeclaredField(name);
        // Needed for private fields, which all the fields read here are.
        field.setAccessible(true);
        return field;
      }
      catch (NoSuchFieldException e)
      {
        // look in the superclass
      }
    }
    throw new AssertionError("no field " + name);
  }

  /**
   * Keeps only the message. Tags and exceptions are dropped, so log holds one plain line per call.
   */
  private static class Logger implements ApplicationLogger
  {
    @Override
    public void log(String tag, String message)
    {
      log.add(message);
    }

    @Override
    public void log(String tag, String message, Throwable exception)
    {
      log.add(message);
    }

    @Override
    public void error(String tag, String message)
    {
      log.add(message);
    }

    @Override
    public void error(String tag, String message, Throwable exception)
    {
      log.add(message);
    }

    @Override
    public void debug(String tag, String message)
    {
      log.add(message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception)
    {
      log.add(message);
    }
  }
}
