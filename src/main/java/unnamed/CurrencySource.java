package unnamed;

/**
 * The free-order screen's page selections (0 current orders, 1 pre-orders, 2 distribution) as the
 * presenter binds them: OrdersPresenter turns each into an IndexChanged event.
 */
public final class CurrencySource extends LambdaBase implements Function1<FreeOrdersFragment, Observable<Integer>> {
    public static final CurrencySource INSTANCE = new CurrencySource();

    public CurrencySource() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return new RxSource<>(((FreeOrdersFragment) view).getPageSelection());
    }
}
