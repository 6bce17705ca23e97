package unnamed;

/**
 * ContentMapper's order stream as OrderFeature's effect: the booking's order as it changes; an
 * order the backend cancelled (its document's state 400) is no order, so the client is free.
 */
public final class OrderResultMapper extends Lambda implements Function1<BaseOrder, OrderFeature.Effect.OrderChanged> {
    public static final OrderResultMapper INSTANCE = new OrderResultMapper();
    private static final int CANCELLED_STATE = 400;

    public OrderResultMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object order) {
        boolean cancelled = order instanceof EmptyOrder && ((EmptyOrder) order).state == CANCELLED_STATE;
        return new OrderFeature.Effect.OrderChanged(cancelled ? null : (BaseOrder) order);
    }
}
