/*
 * Supplies the isVisible() flag of the Flags object currently held by ConfigProvider2.instance.
 */
package unnamed;

import java.util.List;

public final class CartProvider implements ValueProvider2 {
  public static final ValueProvider2 INSTANCE = new CartProvider();

  @Override
  public final Object getValue() {
    List items = ConfigDefaults.entries;
    return ((Flags) ConfigProvider2.instance.get()).isVisible();
  }
}
