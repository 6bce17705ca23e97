/*
 * Gson object constructor that returns a new empty TreeMap on each call, so a map built with it
 * keeps its keys in natural sorted order.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.TreeMap;

public class TreeMapFactory implements ObjectConstructor {

  public TreeMapFactory(ConstructorConstructor constructor) {
  }

  @Override
  public Object construct() {
    return new TreeMap<>();
  }
}
