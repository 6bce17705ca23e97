package unnamed;

/**
 * Stateless function, shared through INSTANCE, that returns the observe() stream of the given
 * OrderRouter.
 */
public final class ExtractItemSource extends LambdaBase implements Function1<OrderRouter, SubscribableSource<? extends UnitValue>> {
    public final static ExtractItemSource INSTANCE;

    @Override
    public Object invoke(Object dataSource) {
        // An argument that is not an OrderRouter throws ClassCastException.
        return ((OrderRouter) dataSource).observe();
    }

    static {
        INSTANCE = new ExtractItemSource();
    }

    public ExtractItemSource() {
        super(1);
    }
}
