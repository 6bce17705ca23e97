/*
 * Supplies the amount of the Balance object currently held by DefaultUnitProvider.instance.
 */
package unnamed;

import java.util.List;

public final class GroupsProvider implements ValueProvider2 {
  public static final ValueProvider2 INSTANCE = new GroupsProvider();

  @Override
  public final Object getValue() {
    List items = ConfigDefaults.entries;
    return ((Balance) DefaultUnitProvider.instance.get()).getAmount();
  }
}
