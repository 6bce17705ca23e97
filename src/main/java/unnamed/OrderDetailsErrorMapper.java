package unnamed;

/**
 * A failed request of the order details' actions as the Failed effect (the buttons' loaders stop,
 * the screen shows the error); BookingActionMapper passes each action's effects through it.
 */
public final class OrderDetailsErrorMapper extends LambdaBase implements Function1<Throwable, OrderDetailsFeature.Effect.Failed> {
    public static final OrderDetailsErrorMapper INSTANCE = new OrderDetailsErrorMapper();

    public OrderDetailsErrorMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        return new OrderDetailsFeature.Effect.Failed((Throwable) error);
    }
}
