package unnamed;

import java.util.List;

public final class ArrivalInfoProvider implements ValueProvider2 {
  public static final ValueProvider2 INSTANCE = new ArrivalInfoProvider();

  /**
   * Returns getInfo() from the CachedValue held by CachedProvider.INSTANCE.
   */
  @Override
  public final Object getValue() {
    List items = ConfigDefaults.entries;
    return ((CachedValue) CachedProvider.INSTANCE.get()).getInfo();
  }
}
