/*
 * Shared predicate that answers true only for TrainingOffersViewModel.Action.Finished instances;
 * any other value, including null, gives false.
 */
package unnamed;

public final class OrderTypePredicate extends Lambda implements ArgumentMapper<Object, Boolean> {
    public static final OrderTypePredicate INSTANCE = new OrderTypePredicate();

    public OrderTypePredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return it instanceof TrainingOffersViewModel.Action.Finished;
    }
}
