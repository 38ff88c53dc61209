/*
 * Loads one texture per tutorial name from tutorials/<language>/<name>.png and records a display
 * width that keeps each image's aspect ratio at a fixed height. Example: on a 1080-pixel screen
 * the height is 810, so a 400 by 300 image gets a width of 1080.
 */
package de.dravilix.bombdisarm2020.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Locale;

public class TutorialImages
{
  /**
   * Evaluated once when the class loads, so Gdx.graphics must exist by then, and later resizes are
   * not reflected.
   */
  public static final float tileHeight = Gdx.graphics.getHeight() * 0.75f;

  public ArrayList<Texture> images = new ArrayList<Texture>();
  public ArrayList<Float> widths = new ArrayList<Float>();
  public int currentIndex = 0;

  public TutorialImages(GameSettings settings, String[] fileNames)
  {
    for(int i = 0; i < fileNames.length; i++)
    {
      String fileName = String.format(Locale.ROOT, "%s/%s/%s.png", "tutorials",
          settings.language, fileNames[i]);
      Texture image = new Texture(Gdx.files.internal(fileName));
      image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      images.add(image);
      float width = tileHeight * image.getWidth() / image.getHeight();
      widths.add(width);
    }
  }

  public void disposeImages()
  {
    for(int i = 0; i < images.size(); i++)
    {
      images.get(i).dispose();
    }
    images.clear();
  }
}
