package unnamed;

/**
 * Поставщик-константа: всегда возвращает одно и то же значение.
 */
public final class ConstantSupplier implements Provider2 {
    public final Object value;

    public ConstantSupplier(Object value) {
        super();
        this.value = value;
    }

    @Override
    public Object get() {
        // Returns the same object on every call, including null.
        return this.value;
    }
}
