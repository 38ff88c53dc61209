package de.dravilix.bombdisarm2020.assets;

import c.a.a.r.u.g;

/**
 * Pairs a region with a name and an enabled flag that TextureList filters on.
 */
public class NamedTexture
{
  private g region = null;
  private boolean enabled = true;
  private String name = "";

  public NamedTexture(g region, boolean enabled, String name)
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

  public g getRegion()
  {
    return this.region;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }
}
