package unnamed;

/**
 * A registry with nothing in it: isRegistered is always false, so resolveComponent should never be
 * reached.
 */
public final class NullLookup implements ComponentRegistry {
    @Override
    public final ComponentInfo resolveComponent(Class<?> cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean isRegistered(Class<?> cls) {
        return false;
    }
}
