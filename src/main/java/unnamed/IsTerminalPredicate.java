/*
 * Predicate that gives true only when the argument is a BoosterPackagesStore PurchaseResult
 * action; null and other actions give false.
 */
package unnamed;

public final class IsTerminalPredicate extends Lambda implements ArgumentMapper<Object, Boolean> {
    public static final IsTerminalPredicate INSTANCE = new IsTerminalPredicate();

    @Override
    public Object invoke(Object obj) {
        return Boolean.valueOf(obj instanceof BoosterPackagesStore.Action.PurchaseResult);
    }

    public IsTerminalPredicate() {
        super(1);
    }
}
