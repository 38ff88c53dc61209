/*
 * Base for objectives that count qualifying records in a shared array against a required number.
 * The constructor runs update once, and later record changes only show after update is called
 * again.
 */
package de.dravilix.bombdisarm2020.game;

public abstract class ObjectiveProgress
{
  public LevelRecord[] modules = null;
  protected boolean complete = false;
  protected int percent = 0;
  protected int required = 0;
  protected String code = "";


  public ObjectiveProgress(LevelRecord[] moduleList, int requiredModules, String completionCode)
  {
    modules = moduleList;
    required = requiredModules;
    code = completionCode;
    update();
  }

  public abstract void update();

  public int getPercent()
  {
    return percent;
  }

  public boolean isComplete()
  {
    return complete;
  }

  public String getCode()
  {
    return code;
  }

}
