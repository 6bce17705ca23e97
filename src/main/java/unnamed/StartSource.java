package unnamed;

/**
 * The free-order screen's sorting choices as the presenter binds them: OrdersPresenter stores each
 * one (StartHandler) and turns it into a SortingChanged event.
 */
public final class StartSource extends LambdaBase implements Function1<FreeOrdersFragment, Observable<OrderSortType>> {
    public static final StartSource INSTANCE = new StartSource();

    public StartSource() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return new RxSource<>(((FreeOrdersFragment) view).getSortingSelection());
    }
}
