/*
 * Counts every record with status 1, whatever its level or tries. The percent is truncated: 29 of
 * 30 gives 96, not 97, and the objective stays incomplete until it reaches 30.
 */
package de.dravilix.bombdisarm2020.game;

public class SolvedProgress extends ObjectiveProgress
{

  public SolvedProgress(LevelRecord[] moduleList, int requiredModules, String completionCode)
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
        completed++;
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
