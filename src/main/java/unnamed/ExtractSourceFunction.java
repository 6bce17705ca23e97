/*
 * Stateless function, shared through INSTANCE, that returns the boolean source of the
 * BooleanSourceProvider it is given.
 */
package unnamed;

public final class ExtractSourceFunction extends BaseLambda implements UnaryFunction<BooleanSourceProvider, SubscribableSource<? extends Boolean>> {

    public static final ExtractSourceFunction INSTANCE = new ExtractSourceFunction();

    @Override
    public Object invoke(Object first) {
        return ((BooleanSourceProvider) first).booleanSource();
    }

    public ExtractSourceFunction() {
        super(1);
    }
}
