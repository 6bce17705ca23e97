/*
 * Each getValue call returns the current value of the Balance held by
 * DefaultUnitProvider.instance.
 */
package unnamed;

import java.util.List;

public final class CardsSupplier implements ValueProvider2 {
  public static final ValueProvider2 INSTANCE = new CardsSupplier();

  @Override
  public final Object getValue() {
      List flags = ConfigDefaults.entries;
      return ((Balance) DefaultUnitProvider.instance.get()).getCurrent();
  }
}
