package unnamed;

public final class ExpandCallback extends Lambda implements Function1<OrderDetailsFeature.Effect.EnabledChanged, UnitValue> {
    public final TimerView owner;

    public ExpandCallback(TimerView view) {
        super(1);
        owner = view;
    }

    @Override
    public final UnitValue invoke(OrderDetailsFeature.Effect.EnabledChanged enabledChanged) {
        // Inverts the flag: an enabled effect clears the disabled state, and a disabled effect
        // sets it.
        owner.setDisabled(!enabledChanged.enabled);
        return UnitValue.INSTANCE;
    }
}
