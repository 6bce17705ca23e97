package unnamed;

/**
 * The free-order screen's vehicle-type filter choices as the presenter binds them: OrdersPresenter
 * stores each one (ProfileHandler) and turns it into a FilterChanged event.
 */
public final class ProfileSource extends LambdaBase implements Function1<FreeOrdersFragment, Observable<java.util.List<VehicleType>>> {
    public static final ProfileSource INSTANCE = new ProfileSource();

    public ProfileSource() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return new RxSource<>(((FreeOrdersFragment) view).getFilterSelection());
    }
}
