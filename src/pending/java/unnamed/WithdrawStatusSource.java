package unnamed;

/**
 * Binds a WithdrawApi to its status stream for addBinding.
 */
public final class WithdrawStatusSource extends Lambda implements Function1<WithdrawApi, SubscribableSource<? extends WithdrawStatus>> {
  public final static WithdrawStatusSource INSTANCE = new WithdrawStatusSource();
  
  public WithdrawStatusSource() {
    super(1);
  }
  
  @Override
  public final SubscribableSource<? extends WithdrawStatus> invoke(WithdrawApi it) {
    return it.status();
  }
}
