/*
 * Returns, on each getValue call, the value of whatever CountFlagProvider.INSTANCE.get() yields at
 * that moment.
 */
package unnamed;

import java.util.List;

public final class ServiceProvider2 implements ValueProvider2 {
  public final static ValueProvider2 INSTANCE = new ServiceProvider2();
  
  @Override
  public final Object getValue() {
    List items = ConfigDefaults.entries;
    return CountFlagProvider.INSTANCE.get().value();
  }
}
