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
import de.dravilix.bombdisarm2020.models.general.MyInteractionMesh;
import de.dravilix.bombdisarm2020.models.general.MyModel;
import de.dravilix.bombdisarm2020.screens.GameScreen;
import de.dravilix.bombdisarm2020.screens.LevelScreen;
import de.dravilix.bombdisarm2020.screens.MyBaseScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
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

  private static boolean started = false;

  private Headless()
  {
  }

  /** Starts the game as the desktop launcher does, with no savegame. */
  public static BombDisarmGame start()
  {
    new java.io.File(BombDisarmGame.SAVEGAME_FILE).delete();
    return restart();
  }

  /** Starts the game as the desktop launcher does, reading the savegame if one was written. */
  public static BombDisarmGame restart()
  {
    if(!started)
    {
      started = true;
      new HeadlessApplication(new ApplicationAdapter() {});
      Gdx.app.setApplicationLogger(new Logger());
      final AtomicInteger handles = new AtomicInteger(1);
      GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
          (proxy, method, args) -> {
            String name = method.getName();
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
              return GL20.GL_FRAMEBUFFER_COMPLETE;
            }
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
    log.clear();
    BombDisarmGame game = new BombDisarmGame();
    game.platform = new DesktopPlatform(game);
    game.create();
    return game;
  }

  /** Renders frames until the current screen has loaded and faded in; returns that screen. */
  public static MyBaseScreen ready(BombDisarmGame game)
  {
    MyBaseScreen screen = null;
    long until = System.currentTimeMillis() + 60000;
    for(int frame = 0; System.currentTimeMillis() < until; frame++)
    {
      game.render();
      pause(screen);
      if(game.getScreen() != screen)
      {
        screen = (MyBaseScreen) game.getScreen();
        frame = 0;
      }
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
    if(screen != null && (Boolean) field(screen, "mLoading"))
    {
      try
      {
        Thread.sleep(1);
      }
      catch (InterruptedException e)
      {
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
    Thread.sleep(holdMillis);
    screen.touchUp(spot[0], spot[1], 0, 0);
  }

  /**
   * Finds a point of the screen that shows the named mesh of the model (the model itself when the
   * id is null) and that the game screen, if it is one, picks as that model.
   */
  public static int[] spot(Object screen, MyModel model, String meshId)
  {
    PerspectiveCamera camera = (PerspectiveCamera) field(screen, "mCamera");
    int index = ((MyLevel) field(screen, "mLevel")).mMyModels.indexOf(model, true);
    model.CalcTransformInv();
    for(int y = 0; y < 960; y += 3)
    {
      for(int x = 0; x < 540; x += 3)
      {
        Ray ray = new Ray().set(camera.getPickRay(x, y)).mul(model.mTransformInv);
        boolean hit = meshId == null ? Intersector.intersectRayBounds(ray, model.mBounds, null)
            : model.CheckIntersection(ray) != null && model.CheckIntersection(ray).toString().equalsIgnoreCase(meshId);
        if(hit && (!(screen instanceof GameScreen) || !overlay((GameScreen) screen, x, y)
            && ((GameScreen) screen).GetSelectedObjectIndex(x, y) == index))
        {
          return new int[] {x, y};
        }
      }
    }
    throw new AssertionError("no " + (meshId == null ? "model " + model : "mesh " + meshId) + " on the screen");
  }

  /** Whether the point is on the tutorial picture or the cancel button of the game screen. */
  private static boolean overlay(GameScreen screen, int x, int y)
  {
    MyLevel level = level(screen);
    float top = 0.5f * (960 - TutorialImages.tileHeight);
    float tutorial = level.mTutorialData == null ? 0 : level.mTutorialData.widths.get(level.mTutorialData.count);
    return y > top && y < top + TutorialImages.tileHeight
        && (x < tutorial || x > 540 - (Float) field(screen, "mButtonsDrawWidth"));
  }

  /** Starts a level as LevelScreen.StartLevel does, behind the licence check, and loads it. */
  public static GameScreen play(BombDisarmGame game, int levelNumber) throws Exception
  {
    ready(game);
    game.setScreen(new LevelScreen(game));
    LevelScreen levels = (LevelScreen) ready(game);
    Method startLevel = LevelScreen.class.getDeclaredMethod("StartLevel", int.class);
    startLevel.setAccessible(true);
    startLevel.invoke(levels, levelNumber - 1);
    long until = System.currentTimeMillis() + 60000;
    while(System.currentTimeMillis() < until)
    {
      game.render();
      pause(game.getScreen());
      if(game.getScreen() instanceof GameScreen && !(Boolean) field(game.getScreen(), "mLoading"))
      {
        return (GameScreen) game.getScreen();
      }
    }
    throw new AssertionError("level " + levelNumber + " did not load");
  }

  /** Taps a point of the game screen, then renders until any move it started has ended. */
  public static void tap(BombDisarmGame game, GameScreen screen, int[] spot)
  {
    screen.touchDown(spot[0], spot[1], 0, 0);
    screen.touchUp(spot[0], spot[1], 0, 0);
    for(int frame = 0; frame < 200 && (Boolean) field(screen, "mAutoSetTo"); frame++)
    {
      game.render();
    }
  }

  /** Zooms to the module and presses the named meshes on it, one after the other. */
  public static void press(BombDisarmGame game, GameScreen screen, MyModel module, String... meshIds)
  {
    if((Integer) field(screen, "mViewMode") != 1)
    {
      tap(game, screen, spot(screen, module, null));
    }
    for(String meshId : meshIds)
    {
      int[] at = spot(screen, module, meshId);
      tap(game, screen, at);
      game.render();
    }
  }

  /** Renders until the level ends; returns the headline and the info text it ends with. */
  public static String[] end(BombDisarmGame game, GameScreen screen)
  {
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

  public static void click(MyBaseScreen screen, String meshId) throws InterruptedException
  {
    click(screen, meshId, 0);
  }

  /** Where the region shown by the material's texture starts, from 0 to 1 across its page. */
  public static float regionStart(com.badlogic.gdx.graphics.g3d.ModelInstance instance, String material)
  {
    return ((com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute) instance.getMaterial(material)
        .get(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse)).offsetU;
  }

  /** Whether the game logged the toast with the message of the given id. */
  public static boolean toasted(BombDisarmGame game, int messageId)
  {
    return log.contains("toast: " + game.platform.getErrorMessage(messageId));
  }

  /** Reads a field of the object or of one of its superclasses. */
  public static Object field(Object object, String name)
  {
    for(Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
    {
      try
      {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
      }
      catch (NoSuchFieldException e)
      {
        // look in the superclass
      }
      catch (IllegalAccessException e)
      {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("no field " + name);
  }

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
