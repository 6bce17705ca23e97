package unnamed;

public final class EmptySupplier implements ValueProvider {
    public static final EmptySupplier INSTANCE = new EmptySupplier();

    @Override
    public Object get() {
        // Reads SupplierState.state, but always returns null.
        int state = SupplierState.state;
        return null;
    }
}
