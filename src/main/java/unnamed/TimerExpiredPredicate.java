/*
 * True when a timer update shows negative seconds or the parent state is no longer WAITING. For
 * example, 5 seconds while WAITING gives false, and -1 gives true.
 */
package unnamed;

public final class TimerExpiredPredicate extends LambdaBase implements Function1<TestDriverOrderViewModel.Action.TimerUpdated, Boolean> {

    public final StatusChangeMapper holder;

    @Override
    public Object invoke(Object object) {
        return ((TestDriverOrderViewModel.Action.TimerUpdated)object).timer.seconds < 0L || TestDriverOrderViewModel.stateOf(this.holder.parent).status != TestDriverOrderViewModel.State.Status.WAITING;
    }

    public TimerExpiredPredicate(StatusChangeMapper holder) {
        super(1);
        this.holder = holder;
    }
}
