/*
 * Pure reducer for WithdrawFeature: EnabledUpdate replaces only the flag, CountUpdate replaces
 * only the unread count, each in a new state, and any other action throws
 * UnreachableStateException.
 */
package unnamed;

public final class WithdrawReducer extends Lambda implements Function2<WithdrawFeature.WithdrawState, WithdrawFeature.WithdrawAction, WithdrawFeature.WithdrawState> {
  public final static WithdrawReducer INSTANCE = new WithdrawReducer();
  
  public WithdrawReducer() {
    super(2);
  }
  
  public final WithdrawFeature.WithdrawState invoke(WithdrawFeature.WithdrawState state,
      WithdrawFeature.WithdrawAction action) {
    if (action instanceof WithdrawFeature.WithdrawAction.EnabledUpdate) {
      // Example: state (false, 5) with EnabledUpdate(true) gives (true, 5).
      return new WithdrawFeature.WithdrawState(((WithdrawFeature.WithdrawAction.EnabledUpdate) action).enabled, state.countOfUnreadMessages);
    }
    if (action instanceof WithdrawFeature.WithdrawAction.CountUpdate) {
      // Example: state (true, 5) with CountUpdate(0) gives (true, 0).
      return new WithdrawFeature.WithdrawState(state.withdrawEnabled,
          ((WithdrawFeature.WithdrawAction.CountUpdate) action).count);
    }
    throw new UnreachableStateException();
  }
}
