package unnamed;

/**
 * A registry with nothing in it: isSupported is always false, so messageInfoFor should never be
 * reached.
 */
public final class NullLookup implements MessageInfoProvider {
    @Override
    public final MessageInfo messageInfoFor(Class<?> cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean isSupported(Class<?> cls) {
        return false;
    }
}
