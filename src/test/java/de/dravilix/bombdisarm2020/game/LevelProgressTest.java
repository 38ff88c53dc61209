/*
 * Checks that the savegame written by the game keeps level records and settings across a restart,
 * and that loading saved bytes into existing progress merges them record by record. The first test
 * goes through the headless game and its savegame file. The second works only on two LevelProgress
 * objects with save and load.
 */
package de.dravilix.bombdisarm2020.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.Headless;

import org.junit.jupiter.api.Test;

class LevelProgressTest
{
  @Test
  void theSavegameKeepsProgressAndSettingsOverARestart()
  {
    BombDisarmGame game = Headless.start();
    // setRecordState takes the record index, then the status and the level value that getStatus
    // and getLevel read back: record 0 gets status 1 and level 2.
    game.saveCodec.setRecordState(0, 1, 2);
    game.saveCodec.recordTry(0);
    game.settings.variant = 2;
    game.settings.language = "de";
    game.settings.shadowsEnabled = false;
    game.writeSavegame();

    // restart builds a new game whose create reads the file that writeSavegame just wrote, so
    // every value checked below must have come through that file.
    BombDisarmGame restarted = Headless.restart();

    assertEquals(1, restarted.saveCodec.getRecord(0).getStatus());
    assertEquals(2, restarted.saveCodec.getRecord(0).getLevel());
    assertEquals(1, restarted.saveCodec.getRecord(0).getTries());
    // solving only the first level opens the second
    assertEquals(0, restarted.saveCodec.getRecord(1).getStatus());
    // A record two past the last solved one keeps status 3.
    assertEquals(3, restarted.saveCodec.getRecord(2).getStatus());
    assertEquals(2, restarted.settings.variant);
    assertEquals("de", restarted.settings.language);
    assertEquals(false, restarted.settings.shadowsEnabled);
  }

  @Test
  void aLoadKeepsTheBetterResultOfEachLevel()
  {
    GameSettings settings = new GameSettings("en");
    LevelProgress saved = new LevelProgress();
    saved.setRecordState(0, 1, 1);
    saved.setRecordState(1, 1, 2);
    saved.setRecordState(2, 2, 0);
    LevelProgress current = new LevelProgress();
    current.setRecordState(0, 1, 2);
    current.setRecordState(1, 1, 1);

    // The saved bytes are loaded over current, and each record keeps the higher level. Record 1
    // takes the saved 2 over its own 1, and record 0 keeps its own 2 over the saved 1, so both end
    // at 2.
    current.load(saved.save(settings), settings);

    assertEquals(2, current.getRecord(0).getLevel());
    assertEquals(2, current.getRecord(1).getLevel());
    // an unsolved record does not replace, but the level after the highest solved one opens
    assertEquals(0, current.getRecord(2).getStatus());
    assertEquals(3, current.getRecord(3).getStatus());
  }
}
