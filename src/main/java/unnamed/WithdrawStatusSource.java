/*
 * Shared function that selects a view's withdraw status stream, which WithdrawFeature debounces
 * and routes by status.
 */
package unnamed;

public final class WithdrawStatusSource extends Lambda implements Function1<WithdrawApi, SubscribableSource<? extends OrderKind>> {
  public final static WithdrawStatusSource INSTANCE = new WithdrawStatusSource();
  
  public WithdrawStatusSource() {
    super(1);
  }
  
  public final SubscribableSource<? extends OrderKind> invoke(WithdrawApi it) {
    return it.status();
  }
}
