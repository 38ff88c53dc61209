/*
 * Drives levels one and two through the headless game to check the game screen: loading, the timer
 * digits and beeps, turning and zooming by touch, the tutorial pages, the back key, and the words
 * module defusing or exploding the bomb. Each test starts a fresh game with no savegame and plays
 * a level through Headless. It then reads or sets private fields of the screen, level and models
 * by name, so renaming those fields breaks these tests. Outcomes are checked by comparing the
 * headline and info text the level ends with against platform messages looked up by id.
 */
package de.dravilix.bombdisarm2020.screens;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Quaternion;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.Headless;
import de.dravilix.bombdisarm2020.models.general.MyModel;
import de.dravilix.bombdisarm2020.models.modules.MyModelTimer;
import de.dravilix.bombdisarm2020.models.modules.MyModelWords;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class GameScreenTest
{
  @Test
  void levelsOneAndTwoLoadToTheFullPercent() throws Exception
  {
    // Each level gets a fresh game, because Headless.start deletes the savegame and creates the
    // game anew.
    for(int level = 1; level <= 2; level++)
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, level);

      assertEquals(100, Headless.level(screen).LoadingFinished());
      for(MyModel model : Headless.level(screen).mMyModels)
      {
        assertTrue(model.mLoadingFinished, model.GetModelName());
      }
    }
  }

  @Test
  void theTimerCountsDownBeepsInTheLastSecondsAndExplodesAtZero() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 1);
    game.render();
    MyModelTimer timer = Headless.model(screen, MyModelTimer.class);
    // ten minutes, one second gone: 09:59
    float[] digits = new float[4];
    for(int i = 0; i < 4; i++)
    {
      digits[i] = Headless.regionStart(timer.mInstance, "Digit" + (i + 1));
    }
    // Each region start is the digit's share of its page, n tenths for digit n: 0 for 0, 0.9 for
    // 9, 0.5 for 5.
    assertArrayEquals(new float[] {0f, 0.9f, 0.5f, 0.9f}, digits, 1e-4f);

    AtomicInteger beeps = new AtomicInteger();
    // The beep is replaced by a proxy that counts play calls. It returns 0 from methods that
    // return long, since play returns such a value.
    Headless.set(screen, "mSoundBeep", Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
        (proxy, method, args) -> {
          if(method.getName().equals("play"))
          {
            beeps.incrementAndGet();
          }
          return method.getReturnType() == long.class ? 0L : null;
        }));
    Headless.level(screen).mProperties.remainingSeconds = 31;
    for(int second = 0; second < 3; second++)
    {
      // Clearing lastTickSeconds before each frame makes every frame tick one second, so three
      // frames take 31 down to 28, and only two of those three ticks beep.
      Headless.level(screen).mProperties.lastTickSeconds = 0;
      game.render();
    }
    assertEquals(2, beeps.get());
    assertEquals(28, Headless.level(screen).mProperties.remainingSeconds);

    // With one second left and the tick forced again, the next frame runs the time out. end then
    // renders until the view mode reaches 3 and returns the headline.
    Headless.level(screen).mProperties.remainingSeconds = 1;
    Headless.level(screen).mProperties.lastTickSeconds = 0;
    assertEquals(game.platform.getErrorMessage(3002), Headless.end(game, screen)[0]);
  }

  @Test
  void aDragTurnsTheBombAndATapZoomsToAModuleAndBack() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 1);
    MyModelWords words = Headless.model(screen, MyModelWords.class);

    // A sideways drag near the bottom edge must leave the bomb's rotation other than the identity
    // quaternion.
    screen.touchDown(270, 900, 0, 0);
    screen.touchDragged(330, 900, 0);
    screen.touchUp(330, 900, 0, 0);
    assertNotEquals(new Quaternion(), Headless.field(screen, "mQuat"));

    Headless.tap(game, screen, Headless.spot(screen, words, null));
    assertEquals(1, Headless.field(screen, "mViewMode"));
    assertSame(words, Headless.field(screen, "mSelectedModule"));
    // A tap near the bottom edge leaves the module view back to mode 0. In the second round a tap
    // at the right edge, halfway down, does the same.
    Headless.tap(game, screen, new int[] {270, 950});
    assertEquals(0, Headless.field(screen, "mViewMode"));

    Headless.tap(game, screen, Headless.spot(screen, words, null));
    Headless.tap(game, screen, new int[] {535, 480});
    assertEquals(0, Headless.field(screen, "mViewMode"));
  }

  @Test
  void aLevelWhoseModulesAreAllSolvedWhenItHasLoadedIsDefused() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.begin(game, 1);
    // Renders only until the level has started loading its instances, so the models are marked
    // solved before loading has finished.
    while(!(Boolean) Headless.field(Headless.level(screen), "mInstanceLoadStarted"))
    {
      game.render();
      Thread.sleep(1);
    }
    // With no model kept, every model of the level is marked solved.
    Headless.solvedExcept(screen);
    game.render();

    assertEquals(game.platform.getErrorMessage(3003), Headless.end(game, screen)[0]);
    assertEquals(3, Headless.field(screen, "mViewMode"));
  }

  @Test
  void theTutorialPagesOnATapAndBackTwiceCancels() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 2);

    // A tap at the left edge lands on the tutorial picture (see Headless.overlay) and turns the
    // page from 0 to 1; the second tap brings it back to 0.
    Headless.tap(game, screen, new int[] {10, 480});
    assertEquals(1, Headless.level(screen).mTutorialData.currentIndex);
    Headless.tap(game, screen, new int[] {10, 480});
    assertEquals(0, Headless.level(screen).mTutorialData.currentIndex);

    // Key code 4 is the back key, as Headless.press uses it. The first press only shows toast 3008
    // and stays in the overview; the second ends the level with headline 3001.
    screen.keyUp(4);
    assertTrue(Headless.toasted(game, 3008));
    assertEquals(0, Headless.field(screen, "mViewMode"));
    screen.keyUp(4);
    assertEquals(game.platform.getErrorMessage(3001), Headless.end(game, screen)[0]);
  }

  @Test
  void theWordsInTheirOrderDefuseTheLevelAndOpenTheNext() throws Exception
  {
    BombDisarmGame game = Headless.start();
    GameScreen screen = Headless.play(game, 1);
    MyModelWords words = Headless.model(screen, MyModelWords.class);
    // The savegame is deleted after loading, so the exists check further down proves that defusing
    // wrote a new one.
    new File(BombDisarmGame.SAVEGAME_FILE).delete();

    // wordsInOrder lists the six buttons by the order of their words, so pressing them in that
    // sequence solves the words module.
    Headless.press(game, screen, words, Headless.wordsInOrder(words));

    String[] end = Headless.end(game, screen);
    assertEquals(game.platform.getErrorMessage(3003), end[0]);
    assertEquals(game.platform.getErrorMessage(2001), end[1]);
    // Record 0 with status 1 and level 2, and record 1 with status 0, are the same values
    // LevelProgressTest expects once the first level is solved.
    assertEquals(1, game.saveCodec.getRecord(0).getStatus());
    assertEquals(2, game.saveCodec.getRecord(0).getLevel());
    assertEquals(0, game.saveCodec.getRecord(1).getStatus());
    assertTrue(new File(BombDisarmGame.SAVEGAME_FILE).exists());
    // The frames and a wait of just over three seconds let the end of the level run out, after
    // which the game must be back on the level select.
    Headless.frames(game, 70);
    Thread.sleep(3100);
    Headless.frames(game, 2);
    assertTrue(game.getScreen() instanceof LevelScreen);
  }

  @Test
  void aWordOutOfOrderExplodesWithTheMessageOfTheOrder() throws Exception
  {
    for(boolean reversed : new boolean[] {false, true})
    {
      BombDisarmGame game = Headless.start();
      GameScreen screen = Headless.play(game, 1);
      MyModelWords words = Headless.model(screen, MyModelWords.class);
      // This is set after loading, unlike play's reversed argument, and it chooses the info
      // message: 1301 when reversed, 1300 otherwise.
      Headless.level(screen).mProperties.reverseOrder = reversed;

      // Of six buttons, the second word is neither first nor last, so pressing it alone is out of
      // order in both directions.
      Headless.press(game, screen, words, Headless.wordsInOrder(words)[1]);

      String[] end = Headless.end(game, screen);
      assertEquals(game.platform.getErrorMessage(3002), end[0]);
      assertEquals(game.platform.getErrorMessage(reversed ? 1301 : 1300), end[1]);
      // The lost level is stored as status 2 for record 0.
      assertEquals(2, game.saveCodec.getRecord(0).getStatus());
    }
  }
}
