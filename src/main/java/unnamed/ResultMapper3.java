/*
 * Stateless singleton function mapping a TimerActionsView to its action event source, for places
 * that expect a Function1.
 */
package unnamed;

public final class ResultMapper3 extends Lambda implements Function1<TimerActionsView, SubscribableSource<? extends UnitValue>> {
    public static final ResultMapper3 INSTANCE = new ResultMapper3();

    public ResultMapper3() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((TimerActionsView) view).getActionEvents();
    }
}
