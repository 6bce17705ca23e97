/*
 * Singleton provider whose getValue reads the value held by DefaultUnitProvider.instance, which
 * must be a Balance or the cast throws ClassCastException.
 */
package unnamed;

import java.util.List;

public final class ConfigProvider3 implements ValueProvider2 {
  public static final ValueProvider2 INSTANCE =
      new ConfigProvider3();

  @Override
  public final Object getValue() {
    List defaults = ConfigDefaults.entries;
    return ((Balance) DefaultUnitProvider.instance.get()).readValue();
  }
}
