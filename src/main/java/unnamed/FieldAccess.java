package unnamed;

/**
 * A field held by reference (FieldRef), written and read through set and get, as ValueAccessor
 * does.
 */
public final class FieldAccess {

    public static final class FieldRef<T> {
        public T value;
    }

    private FieldAccess() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void set(FieldRef<T> ref, Object value) {
        ref.value = (T) value;
    }

    public static <T> T get(FieldRef<T> ref) {
        return ref.value;
    }
}
