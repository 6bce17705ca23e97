package unnamed;

/** The promo code screen's activateClicks() stream, for PromocodeActivationViewModel's binding. */
public final class RequestEventSelector extends Lambda implements Function1<PromocodeView, SubscribableSource<?>> {
    public static final RequestEventSelector INSTANCE = new RequestEventSelector();

    public RequestEventSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((PromocodeView) view).activateClicks();
    }
}
