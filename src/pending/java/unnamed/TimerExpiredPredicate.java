package unnamed;

public final class TimerExpiredPredicate extends LambdaBase implements Function1<Resources2.Action.TimerUpdated, Boolean> {

    public final StateHolder holder;

    @Override
    public Object invoke(Object object) {
        // True when remaining drops below zero or the status is no longer WAITING. Zero remaining
        // still counts as running.
        return ((Resources2.Action.TimerUpdated)object).timer.remaining < 0L || Resources2.getState(this.holder.resources).status != Resources2.State.Status2.WAITING;
    }

    public TimerExpiredPredicate(StateHolder holder) {
        super(1);
        this.holder = holder;
    }
}
