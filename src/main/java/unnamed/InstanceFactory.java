/*
 * Provider that returns a new SystemClockTimeSource from each get; Holder keeps one shared
 * factory.
 */
package unnamed;

public final class InstanceFactory implements Provider2 {
    @Override
    public Object get() {
        return new SystemClockTimeSource();
    }

    public static final class Holder {
        public static final InstanceFactory instance = new InstanceFactory();
    }
}
