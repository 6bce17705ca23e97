/*
 * Stateless predicate, shared through INSTANCE, that is true for any effect of type
 * Effect.DistributionFinished, subclasses included, and false for every other effect.
 */
package unnamed;

public final class StateFilter2 extends Lambda implements Function1<OrderDetailsFeature.Effect, Boolean> {
    public static final StateFilter2 INSTANCE = new StateFilter2();

    public StateFilter2() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        OrderDetailsFeature.Effect component1 = (OrderDetailsFeature.Effect) o;
        return Boolean.valueOf(component1 instanceof OrderDetailsFeature.Effect.DistributionFinished);
    }
}
