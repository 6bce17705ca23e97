/*
 * Predicate that is true only for TestDriverOrderViewModel.Action.StatusChanged values.
 */
package unnamed;

final public class RetryFailurePredicate extends Lambda implements ArgumentMapper<Object, Boolean> {
    public final static RetryFailurePredicate INSTANCE;

    public RetryFailurePredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object item) {
        return item instanceof TestDriverOrderViewModel.Action.StatusChanged;
    }

    static {
        final RetryFailurePredicate it = new RetryFailurePredicate();
        INSTANCE = it;
    }
}
