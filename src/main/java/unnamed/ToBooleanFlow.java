package unnamed;

/**
 * Stateless singleton mapping an OrderRouter to the stream from observeVisible.
 */
public final class ToBooleanFlow extends Lambda implements Function1<OrderRouter, SubscribableSource<? extends Boolean>> {
    public static final ToBooleanFlow INSTANCE = new ToBooleanFlow();

    public ToBooleanFlow() {
        super(1);
    }

    public final SubscribableSource<? extends Boolean> invoke(OrderRouter view) {
        return view.observeVisible();
    }
}
