package unnamed;

/**
 * Stateless function, shared through INSTANCE, that returns the observe() stream of the given
 * PersonalDataContract.
 */
public final class ExtractItemSource extends LambdaBase implements Function1<PersonalDataContract, SubscribableSource<? extends UnitValue>> {
    public final static ExtractItemSource INSTANCE;

    @Override
    public Object invoke(Object dataSource) {
        // An argument that is not a PersonalDataContract throws ClassCastException.
        return ((PersonalDataContract) dataSource).observe();
    }

    static {
        INSTANCE = new ExtractItemSource();
    }

    public ExtractItemSource() {
        super(1);
    }
}
