/*
 * Counts records with status 1 and level 2 or higher towards the objective. Example: 7 such
 * records against a requirement of 20 give 7/20*100 = 35 percent, and 25 would be capped at 100
 * and mark the objective complete.
 */
package de.dravilix.bombdisarm2020.game;

public class AdvancedProgress extends ObjectiveProgress
{

  public AdvancedProgress(LevelRecord[] moduleList, int requiredModules, String completionCode)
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
        if(modules[i].getLevel() >= 2)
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
