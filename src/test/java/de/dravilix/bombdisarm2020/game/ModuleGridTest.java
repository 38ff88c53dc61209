package de.dravilix.bombdisarm2020.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.dravilix.bombdisarm2020.BombDisarmGame;
import de.dravilix.bombdisarm2020.Headless;

import org.junit.jupiter.api.Test;

class ModuleGridTest
{
  @Test
  void theSavegameKeepsProgressAndSettingsOverARestart()
  {
    BombDisarmGame game = Headless.start();
    game.saveCodec.setModuleState(0, 1, 2);
    game.saveCodec.recordTry(0);
    game.settings.variant = 2;
    game.settings.language = "de";
    game.settings.shadowsEnabled = false;
    game.writeSavegame();

    BombDisarmGame restarted = Headless.restart();

    assertEquals(1, restarted.saveCodec.getModule(0).getStatus());
    assertEquals(2, restarted.saveCodec.getModule(0).getLevel());
    assertEquals(1, restarted.saveCodec.getModule(0).getTries());
    // solving only the first level opens the second
    assertEquals(0, restarted.saveCodec.getModule(1).getStatus());
    assertEquals(3, restarted.saveCodec.getModule(2).getStatus());
    assertEquals(2, restarted.settings.variant);
    assertEquals("de", restarted.settings.language);
    assertEquals(false, restarted.settings.shadowsEnabled);
  }

  @Test
  void aLoadKeepsTheBetterResultOfEachLevel()
  {
    GameSettings settings = new GameSettings("en");
    ModuleGrid saved = new ModuleGrid();
    saved.setModuleState(0, 1, 1);
    saved.setModuleState(1, 1, 2);
    saved.setModuleState(2, 2, 0);
    ModuleGrid current = new ModuleGrid();
    current.setModuleState(0, 1, 2);
    current.setModuleState(1, 1, 1);

    current.load(saved.save(settings), settings);

    assertEquals(2, current.getModule(0).getLevel());
    assertEquals(2, current.getModule(1).getLevel());
    // an unsolved record does not replace, but the level after the highest solved one opens
    assertEquals(0, current.getModule(2).getStatus());
    assertEquals(3, current.getModule(3).getStatus());
  }
}
