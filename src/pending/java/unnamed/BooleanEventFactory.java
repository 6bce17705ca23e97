/*
 * A shared function that wraps a Boolean in a new OrderFeature.Effect.CompletingChanged effect; a
 * null input throws NullPointerException on unboxing.
 */
package unnamed;

public final class BooleanEventFactory extends FunctionRef implements UnaryFunction<Boolean, OrderFeature.Effect.CompletingChanged> {
    public static final BooleanEventFactory INSTANCE = new BooleanEventFactory();

    @Override
    public Object invoke(Object p1) {
        return new OrderFeature.Effect.CompletingChanged(((Boolean) p1).booleanValue());
    }

    public BooleanEventFactory() {
        super(1, OrderFeature.Effect.CompletingChanged.class, "<init>", "<init>(Z)V", 0);
    }
}
