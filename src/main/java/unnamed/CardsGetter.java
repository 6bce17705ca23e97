package unnamed;

/**
 * Shared stateless function that takes a MessagesView's scroll stream as payment method picks.
 */
public final class CardsGetter extends LambdaBase implements Function1<MessagesView, Observable<? extends PaymentMethodItem>> {
    public static final CardsGetter INSTANCE = new CardsGetter();

    public CardsGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        // Only picked methods: the add-card row's input is the model's card registration.
        return new FilteredSource<>(((MessagesView) view).observeScroll(), item -> item instanceof PaymentMethodItem);
    }
}
