/*
 * A zero-argument function that returns the value captured at construction on every call.
 */
package unnamed;

public final class ConstantSupplier3 extends Lambda implements Function0 {
    public final Object value;

    public ConstantSupplier3(Object value) {
        super(0);
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return this.value;
    }
}
