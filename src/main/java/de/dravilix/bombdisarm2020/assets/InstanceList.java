/*
 * Keeps named model instances in insertion order and lets a for-each loop visit only the enabled
 * ones. The list is its own iterator: iterator() records which entries are enabled and rewinds a
 * shared cursor, and hasNext and next walk that record. Because of this, one loop runs at a time,
 * and flags changed during a loop only apply from the next iterator() call.
 */
package de.dravilix.bombdisarm2020.assets;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

import java.util.ArrayList;
import java.util.Iterator;

public class InstanceList implements Iterable<ModelInstance>, Iterator<ModelInstance>
{
  private ArrayList<NamedInstance> entries = new ArrayList<NamedInstance>();
  private ArrayList<Integer> enabledIndices = new ArrayList<Integer>();
  private int cursor = 0;


  public InstanceList()
  {
  }

  public int size()
  {
    return entries.size();
  }

  public int addEntry(ModelInstance instance, boolean enabled, String name)
  {
    entries.add(new NamedInstance(instance, enabled, name));
    // The returned index is the handle for getEntry and setEntryEnabled, and it stays valid until
    // clear().
    return entries.size() - 1;
  }

  public NamedInstance getEntry(int entryIndex)
  {
    return entries.get(entryIndex);
  }

  public void setEntryEnabled(int entryIndex, boolean enabled)
  {
    entries.get(entryIndex).setEnabled(enabled);
  }

  public void clear()
  {
    entries.clear();
    enabledIndices.clear();
    cursor = 0;
  }

  @Override
  public boolean hasNext()
  {
    if(enabledIndices.size() == 0)
    {
      return false;
    }
    if(cursor < enabledIndices.size())
    {
      return true;
    }
    return false;
  }

  @Override
  public Iterator<ModelInstance> iterator()
  {
    cursor = 0;
    enabledIndices.clear();
    for(int index = 0; index < entries.size(); index++)
    {
      if(entries.get(index).isEnabled())
      {
        enabledIndices.add(index);
      }
    }
    return this;
  }

  @Override
  public ModelInstance next()
  {
    ModelInstance instance = entries.get(enabledIndices.get(cursor)).getInstance();
    cursor++;
    return instance;
  }

  @Override
  public void remove()
  {
  }
}
