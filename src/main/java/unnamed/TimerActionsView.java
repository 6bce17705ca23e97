package unnamed;

/**
 * The order timer view that CallbackInvoker, ExpandCallback, RefreshOnEvent and ResultMapper3 drive
 * (TimerView, the order details screen's view, has none of these members): it is
 * reset, disabled or enabled, refreshed, and streams its action taps.
 */
public interface TimerActionsView {
    void reset();

    void setDisabled(boolean disabled);

    void refresh();

    SubscribableSource<? extends UnitValue> getActionEvents();
}
