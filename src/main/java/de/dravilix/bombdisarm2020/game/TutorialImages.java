package de.dravilix.bombdisarm2020.game;

import c.a.a.r.o;

import java.util.ArrayList;
import java.util.Locale;

public class TutorialImages
{
  public static final float tileHeight = c.a.a.g.b.getHeight() * 0.75f;

  public ArrayList<o> images = new ArrayList<o>();
  public ArrayList<Float> widths = new ArrayList<Float>();
  public int count = 0;

  /**
   * Loads one image per file name from the tutorials folder of the current language.
   */
  public TutorialImages(GameSettings settings, String[] fileNames)
  {
    for(int i = 0; i < fileNames.length; i++)
    {
      String fileName = String.format(Locale.ROOT, "%s/%s/%s.png", "tutorials",
          settings.language, fileNames[i]);
      o image = new o(c.a.a.g.e.internal(fileName));
      image.a(o.b_2.Linear, o.b_2.Linear);
      images.add(image);
      // Keeps the aspect ratio at a fixed tile height: a 400 by 200 image is twice tileHeight
      // wide.
      float width = tileHeight * (float)image.r() / (float)image.s();
      widths.add(width);
    }
  }

  /**
   * Images must be disposed here; clearing alone would not release them, and the widths list is
   * not cleared.
   */
  public void disposeImages()
  {
    for(int i = 0; i < images.size(); i++)
    {
      images.get(i).dispose();
    }
    images.clear();
  }
}
