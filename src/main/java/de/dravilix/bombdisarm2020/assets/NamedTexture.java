package de.dravilix.bombdisarm2020.assets;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

/**
 * Pairs a region with a name and an enabled flag that TextureList filters on.
 */
public class NamedTexture
{
  private ModelInstance region = null;
  private boolean enabled = true;
  private String name = "";

  public NamedTexture(ModelInstance region, boolean enabled, String name)
  {
    this.region = region;
    this.enabled = enabled;
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public void setEnabled(boolean value)
  {
    this.enabled = value;
  }

  public ModelInstance getRegion()
  {
    return this.region;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }
}
