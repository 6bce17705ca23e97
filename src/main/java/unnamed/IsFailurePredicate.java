/*
 * Predicate that gives true only when its argument is a LoadingItem; any other object, including
 * null, gives false.
 */
package unnamed;

public final class IsFailurePredicate extends Lambda implements Function1<Object, Boolean> {
    public static final IsFailurePredicate INSTANCE = new IsFailurePredicate();

    @Override
    public Object invoke(Object obj) {
        return Boolean.valueOf(obj instanceof LoadingItem);
    }

    public IsFailurePredicate() {
        super(1);
    }
}
