package unnamed;

/**
 * The free-order screen's "reject distribution" clicks as the presenter binds them (OrdersPresenter
 * throttles them and rejects the offered distribution).
 */
public final class DiscountSource extends LambdaBase implements Function1<FreeOrdersFragment, Observable<kotlin.Unit>> {
    public static final DiscountSource INSTANCE = new DiscountSource();

    public DiscountSource() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return new RxSource<>(((FreeOrdersFragment) view).getRejectDistributionClicks());
    }
}
