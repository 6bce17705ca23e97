/*
 * Orders by ProviderPriority value, with ties broken by class name; for example, priorities 2 and
 * 5 give -3, which puts a first.
 */
package unnamed;

import java.util.Comparator;

public class TypeOrderComparator implements Comparator {

  public final ProviderPriority order;

  public TypeOrderComparator(ProviderPriority order) {
    this.order = order;
  }

  @Override
  public int compare(Object a, Object b) {
    int diff = order.priorityOf(a) - order.priorityOf(b);
    if (diff != 0) return diff;
    return a.getClass().getName().compareTo(b.getClass().getName());
  }
}
