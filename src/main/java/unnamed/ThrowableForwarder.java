/*
 * Method-reference function that passes its Throwable argument to onError of the bound
 * ErrorConsumer and then returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ThrowableForwarder extends MethodReference
        implements UnaryFunction<Throwable, UnitValue> {
    @Override
    public Object invoke(Object value) {
        // A non-Throwable argument throws ClassCastException before onError is reached.
        Throwable t = (Throwable) value;
        ((ErrorConsumer) boundReceiver).onError(t);
        return UnitValue.INSTANCE;
    }

    public ThrowableForwarder(ErrorConsumer target) {
        super(1, target, ErrorConsumer.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }
}
