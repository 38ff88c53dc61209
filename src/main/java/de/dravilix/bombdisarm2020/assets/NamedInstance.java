package de.dravilix.bombdisarm2020.assets;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

/**
 * Pairs a model instance with a name and an enabled flag that InstanceList filters on.
 */
public class NamedInstance
{
  /**
   * Despite its name, this holds the model instance that getInstance returns.
   */
  private ModelInstance region = null;
  private boolean enabled = true;
  private String name = "";

  public NamedInstance(ModelInstance region, boolean enabled, String name)
  {
    this.region = region;
    this.enabled = enabled;
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  /**
   * InstanceList reads this flag only when a new loop starts.
   */
  public void setEnabled(boolean value)
  {
    this.enabled = value;
  }

  public ModelInstance getInstance()
  {
    return this.region;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }
}
