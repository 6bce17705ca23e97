/*
 * Builds a new OrderTimeAction around each ScheduleMode it receives; the unchecked cast throws
 * ClassCastException on any other input.
 */
package unnamed;

/**
 * OrderFlowStore's order-time input: the chosen ScheduleMode becomes an OrderTimeAction.
 */
public final class OrderTimeSource extends FunctionReference implements Function1<ScheduleMode, OrderFlowStore.Action.OrderTimeAction> {
    public static final OrderTimeSource INSTANCE = new OrderTimeSource();

    public OrderTimeSource() {
        // Names the referenced constructor: one parameter, OrderTimeAction's init taking a
        // ScheduleMode.
        super(1, OrderFlowStore.Action.OrderTimeAction.class, "<init>", "<init>(Lunnamed/ScheduleMode;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        return new OrderFlowStore.Action.OrderTimeAction((ScheduleMode) o);
    }
}
