/*
 * Holds the progress records of 60 modules and converts them to and from a byte save. reset gives
 * every record status 3 except the first, which gets 0. load only takes saved results that add a
 * status-1 module or beat the current one, then gives status 0 to the module after the highest
 * status-1 record. save writes a 60-byte header followed by ten bytes per record.
 */
package de.dravilix.bombdisarm2020.game;

public class LevelProgress
{
  private LevelRecord[] modules = new LevelRecord[60];


  public LevelProgress()
  {
    reset();
  }


  public int getCount()
  {
    return modules.length;
  }

  public LevelRecord getRecord(int index)
  {
    return modules[index];
  }

  public void setRecordState(int index, int state, int level)
  {
    modules[index].setStatus(state);
    // Status is always overwritten, but level only rises: a record at level 3 set with level 1
    // keeps level 3.
    if(level > modules[index].getLevel())
    {
      modules[index].setLevel(level);
    }
  }

  public synchronized void load(byte[] gameSave, GameSettings settings)
  {
    boolean replace;
    int count;

    // size check
    if(gameSave.length <= 60)
    {
      return;
    }

    // check save version
    if(gameSave[0] != 'N' || gameSave[1] != 1)
    {
      return;
    }

    // get settings
    settings.variant = gameSave[3];
    if(gameSave[4] == 1)
    {
      settings.language = "de";
    }
    else
    {
      settings.language = "en";
    }
    if(gameSave[5] == 1)
    {
      settings.shadowsEnabled = true;
    }
    else
    {
      settings.shadowsEnabled = false;
    }

    // get number of records
    count = gameSave[2];
    if(count > 0)
    {
      if(count > modules.length)
      {
        count = modules.length;
      }

      // walk through module states
      for(int i = 0; i < count; i++)
      {
        int offset = 60 + i * 10;
        byte status = gameSave[offset + 1];
        byte level = gameSave[offset + 2];
        byte tries = gameSave[offset + 3];

        // the loaded game replaces the current as far as new modules are found
        // or previous results improved
        LevelRecord current = modules[i];
        replace = false;
        // Example: a saved level 2 with 5 tries replaces a status-1 current record at level 2 with
        // 7 tries, but not one at level 3. Saved records without status 1 are never taken.
        if(status == 1 && current.getStatus() != 1)
        {
          replace = true;
        }
        if(status == 1 && current.getStatus() == 1
                && (level > current.getLevel()
                    || (level == current.getLevel() && tries < current.getTries())))
        {
          replace = true;
        }
        if(replace)
        {
          modules[i].setStatus(status);
          modules[i].setLevel(level);
          modules[i].setTries(tries);
        }
      }
    }

    // open first new module after the highest solved one
    int i = modules.length - 1;
    // Only the one module after the highest status-1 record is set to 0, and if the last module
    // has status 1, nothing changes.
    while(i >= 0)
    {
      if(modules[i].getStatus() == 1)
      {
        if(i + 1 < modules.length)
        {
          modules[i + 1].setStatus(0);
        }
        break;
      }
      i--;
    }
  }

  public synchronized byte[] save(GameSettings settings)
  {
    byte[] gameSave = new byte[modules.length * 10 + 60];
    gameSave[0] = (byte) 'N';
    gameSave[1] = 1;
    gameSave[2] = (byte) modules.length;
    gameSave[3] = (byte) settings.variant;
    gameSave[4] = (settings.language.equalsIgnoreCase("de") ? (byte) 1 : (byte) 0);
    gameSave[5] = (settings.shadowsEnabled ? (byte) 1 : (byte) 0);
    for(int i = 0; i < modules.length; i++)
    {
      int offset = 60 + i * 10;
      gameSave[offset] = (byte) modules[i].getIndex();
      gameSave[offset + 1] = (byte) modules[i].getStatus();
      gameSave[offset + 2] = (byte) modules[i].getLevel();
      gameSave[offset + 3] = (byte) modules[i].getTries();
    }
    return gameSave;
  }

  public LevelRecord[] getRecords(int offset, int count)
  {
    LevelRecord[] result = new LevelRecord[count];
    int index = 0;
    // Returns the stored record objects themselves, so objectives built on them see later changes;
    // offset plus count past 60 throws.
    for(int i = offset; i < offset + count; i++)
    {
      result[index] = modules[i];
      index++;
    }
    return result;
  }

  public void reset()
  {
    // default states
    for(int i = 0; i < modules.length; i++)
    {
      modules[i] = new LevelRecord(i, 3);
    }
    modules[0].setStatus(0);
  }

  public void recordTry(int moduleIndex)
  {
    modules[moduleIndex].incrementTries();
  }
}
