/*
 * Counts records with status 1 whose try counter is 2 or lower. Example: a status-1 record with 0,
 * 1 or 2 tries counts, one with 3 does not, and 12 of a required 20 give 60 percent.
 */
package de.dravilix.bombdisarm2020.game;

public class QuickSolveProgress extends ObjectiveProgress
{

  public QuickSolveProgress(LevelRecord[] moduleList, int requiredModules, String completionCode)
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
        if(modules[i].getTries() <= 2)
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
