/*
 * Returns the value fixed at construction on every call, whatever service locator is passed in,
 * null included.
 */
package unnamed;

public final class ConstantSupplier2 implements ServiceSupplier {
    public final Object value;

    public ConstantSupplier2(Object value) {
        this.value = value;
    }

    @Override
    public Object get(ServiceLocator serviceLocator) {
        return this.value;
    }
}
