package unnamed;

/**
 * Binds an AddressView to its retry event stream for addBinding.
 */
public final class ObserveRetrySource extends Lambda implements Function1<AddressView, SubscribableSource<? extends UnitValue>> {
  public final static ObserveRetrySource INSTANCE = new ObserveRetrySource();
  
  public ObserveRetrySource() {
    super(1);
  }
  
  public final SubscribableSource<? extends UnitValue> invoke(AddressView it) {
    return it.getRetryEvents();
  }
}
