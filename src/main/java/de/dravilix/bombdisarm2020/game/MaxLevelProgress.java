/*
 * Counts only records with status 1 and a level of exactly 3. Example: 40 such records against a
 * requirement of 40 give 100 percent and mark the objective complete, and levels above 3 do not
 * count.
 */
package de.dravilix.bombdisarm2020.game;

public class MaxLevelProgress extends ObjectiveProgress
{

  public MaxLevelProgress(LevelRecord[] moduleList, int requiredModules, String completionCode)
  {
    super(moduleList, requiredModules, completionCode);
  }

  @Override
  public void update()
  {
    int completed = 0;
    for(int i = 0; i < modules.length; i++)
    {
      if(modules[i].getStatus() == 1)
      {
        if(modules[i].getLevel() == 3)
        {
          completed++;
        }
      }
    }
    percent = (int)((float)completed / (float)required * 100.0f);
    if(percent > 100)
    {
      percent = 100;
    }
    complete = (completed >= required);
  }
}
