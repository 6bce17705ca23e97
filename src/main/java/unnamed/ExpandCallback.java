/*
 * Mirrors an EnabledChanged effect onto the timer actions view by setting disabled to the negation
 * of enabled.
 */
package unnamed;

public final class ExpandCallback extends Lambda implements Function1<OrderDetailsFeature.Effect.EnabledChanged, UnitValue> {
    public final TimerActionsView owner;

    public ExpandCallback(TimerActionsView view) {
        super(1);
        owner = view;
    }

    public final UnitValue invoke(OrderDetailsFeature.Effect.EnabledChanged enabledChanged) {
        owner.setDisabled(!enabledChanged.getEnabled());
        return UnitValue.INSTANCE;
    }
}
