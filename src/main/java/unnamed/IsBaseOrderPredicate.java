/*
 * Shared stateless predicate that returns Boolean true only when its argument is a BaseOrder, so
 * null gives false.
 */
package unnamed;

public final class IsBaseOrderPredicate extends LambdaBase implements Function1<Object, Boolean> {
    public static final IsBaseOrderPredicate INSTANCE = new IsBaseOrderPredicate();

    public IsBaseOrderPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return Boolean.valueOf(obj instanceof BaseOrder);
    }
}
