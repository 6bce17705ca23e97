/*
 * On each call, supplies the current balance by reading the default unit provider's value and
 * casting it to Balance.
 */
package unnamed;

import java.util.List;

public final class BalanceProvider implements ValueProvider2 {
  public static final ValueProvider2 INSTANCE = new BalanceProvider();

  @Override
  public final Object getValue() {
    List list = ConfigDefaults.entries;
    return ((Balance) DefaultUnitProvider.instance.get()).getCurrent();
  }
}
