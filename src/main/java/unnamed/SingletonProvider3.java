/*
 * Creates a new SystemTimeSource on each get, while Holder supplies one shared provider.
 */
package unnamed;

public final class SingletonProvider3 implements Provider2 {
    @Override
    public Object get() {
        return new SystemTimeSource();
    }

    public static final class Holder {
        public static final SingletonProvider3 INSTANCE = new SingletonProvider3();
    }
}
