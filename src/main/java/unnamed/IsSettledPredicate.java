/*
 * Predicate that gives true only for an AcceptedOrder argument; null and every other type give
 * false.
 */
package unnamed;

public final class IsSettledPredicate extends Lambda implements Function1<Object, Boolean> {
    public static final IsSettledPredicate INSTANCE = new IsSettledPredicate();

    @Override
    public Object invoke(Object obj) {
        return Boolean.valueOf(obj instanceof AcceptedOrder);
    }

    public IsSettledPredicate() {
        super(1);
    }
}
