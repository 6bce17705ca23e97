/*
 * Shared stateless predicate that returns Boolean true only when its argument is a TargetItem, so
 * null gives false.
 */
package unnamed;

public final class IsTargetItemPredicate extends LambdaBase implements Function1<Object, Boolean> {
    public static final IsTargetItemPredicate INSTANCE = new IsTargetItemPredicate();

    public IsTargetItemPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return Boolean.valueOf(obj instanceof TargetItem);
    }
}
