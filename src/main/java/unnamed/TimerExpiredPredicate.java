package unnamed;

public final class TimerExpiredPredicate extends LambdaBase implements Function1<Resources2.Action.TimerUpdated, Boolean> {

    public final StatusChangeMapper holder;

    @Override
    public Object invoke(Object object) {
        // True when remaining drops below zero or the status is no longer WAITING. Zero remaining
        // still counts as running.
        return ((Resources2.Action.TimerUpdated)object).timer.seconds < 0L || Resources2.stateOf(this.holder.parent).status != Resources2.State.Status.WAITING;
    }

    public TimerExpiredPredicate(StatusChangeMapper holder) {
        super(1);
        this.holder = holder;
    }
}
