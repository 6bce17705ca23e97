package unnamed;

import java.util.List;

public final class ArrivalInfoProvider implements ValueProvider2 {
  public static final ValueProvider2 INSTANCE = new ArrivalInfoProvider();

  /**
   * Returns getInfo() from the ArrivalInfoSource held by CachedProvider.INSTANCE.
   */
  @Override
  public final Object getValue() {
    List items = Config.items;
    return ((ArrivalInfoSource) CachedProvider.INSTANCE.get()).getInfo();
  }
}
