/*
 * Builds eight objectives over one shared record array and reports or awards them; their
 * thresholds are 20, 30 or 40 records, or every record. Each objective computes its state when it
 * is built, and awardCompleted reads that state without calling update. So after records change,
 * the objectives must be updated or the set rebuilt. Every call unlocks all complete objectives
 * again through the platform, including ones that were complete before.
 */
package de.dravilix.bombdisarm2020.game;

import de.dravilix.bombdisarm2020.BombDisarmGame;

public class ProgressSet
{
  private static final String codes[] = new String[]
      { "CgkI5ZKpqM0REAIQAQ", "CgkI5ZKpqM0REAIQAg", "CgkI5ZKpqM0REAIQAw",
          "CgkI5ZKpqM0REAIQBA", "CgkI5ZKpqM0REAIQBQ", "CgkI5ZKpqM0REAIQBg",
          "CgkI5ZKpqM0REAIQCA", "CgkI5ZKpqM0REAIQBw" };

  public LevelRecord[] modules = null;
  public ObjectiveProgress[] progresses = new ObjectiveProgress[]
      { null, null, null, null, null, null, null, null };


  public ProgressSet(LevelRecord[] moduleList)
  {
    modules = moduleList;
    progresses[0] = new SolvedProgress(moduleList, 30, codes[0]);
    progresses[1] = new AdvancedProgress(modules, 20, codes[1]);
    progresses[2] = new AdvancedProgress(modules, 40, codes[2]);
    progresses[3] = new MaxLevelProgress(modules, 20, codes[3]);
    progresses[4] = new MaxLevelProgress(modules, 40, codes[4]);
    progresses[5] = new QuickSolveProgress(modules, 20, codes[5]);
    progresses[6] = new QuickSolveProgress(modules, 40, codes[6]);
    progresses[7] = new SolvedProgress(modules, modules.length, codes[7]);
  }


  public int getCount()
  {
    return progresses.length;
  }

  public int getPercent(int progressIndex)
  {
    return progresses[progressIndex].getPercent();
  }

  public void awardCompleted(BombDisarmGame game)
  {
    for(int i = 0; i < progresses.length; i++)
    {
      if(progresses[i].isComplete())
      {
        game.platform.unlock(progresses[i].getCode());
      }
    }
  }
}
