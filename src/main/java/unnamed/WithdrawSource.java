/*
 * One function class behind two shared instances chosen by kind: 0 selects the view's balance
 * stream, 1 its withdraw stream; WithdrawFeature binds both.
 */
package unnamed;

public final class WithdrawSource extends Lambda implements Function1<WithdrawApi, SubscribableSource<? extends UnitValue>> {
  public final static WithdrawSource BALANCE_SOURCE = new WithdrawSource(0);
  public final static WithdrawSource WITHDRAW_SOURCE = new WithdrawSource(1);
  public final int kind;
  
  public WithdrawSource(int i) {
    super(1);
    this.kind = i;
  }
  
  public final SubscribableSource<? extends UnitValue> invoke(WithdrawApi it) {
    switch (this.kind) {
      case 0:
        return it.balance();
      case 1:
        return it.withdraw();
      default:
        // A kind other than 0 or 1 throws a NullPointerException when invoked.
        throw null;
    }
  }
}
