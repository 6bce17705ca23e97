package unnamed;

public final class EmptySupplier implements Provider {
    public static final EmptySupplier INSTANCE = new EmptySupplier();

    @Override
    public Object get() {
        // Reads Target.state, but always returns null.
        int state = Target.state;
        return null;
    }
}
