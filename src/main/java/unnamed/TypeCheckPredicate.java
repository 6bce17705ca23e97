/*
 * Shared predicate that is true only for a BoosterShiftsViewModel.Action.BuyResult argument; null
 * yields false.
 */
package unnamed;

public final class TypeCheckPredicate extends Lambda implements ArgumentMapper<Object, Boolean> {

    public static final TypeCheckPredicate instance = new TypeCheckPredicate();

    @Override
    public Object invoke(Object it) {
        return it instanceof BoosterShiftsViewModel.Action.BuyResult;
    }

    public TypeCheckPredicate() {
        super(1);
    }
}
