/*
 * Stores one module's progress: its fixed index, a status code, the best level and a try counter.
 * LevelProgress decides when these change, and the setters here accept any value without checks.
 */
package de.dravilix.bombdisarm2020.game;

public class LevelRecord
{
  private int index = 0;
  private int status = 0;
  private int level = 0;
  private int tries = 0;


  public LevelRecord(int index, int initialStatus)
  {
    this.index = index;
    this.status = initialStatus;
  }


  public int getTries()
  {
    return tries;
  }
  public void setTries(int tries)
  {
    this.tries = tries;
  }
  public int getIndex()
  {
    return index;
  }
  public void setLevel(int level)
  {
    this.level = level;
  }
  public int getLevel()
  {
    return level;
  }
  public void setStatus(int status)
  {
    this.status = status;
  }
  public int getStatus()
  {
    return status;
  }
  public void incrementTries()
  {
    tries++;
  }
}
