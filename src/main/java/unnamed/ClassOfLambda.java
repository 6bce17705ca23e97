/*
 * Maps an OrderChanged effect to the runtime class of the order it carries, or to null when that
 * order is null; callers share the single INSTANCE.
 */
package unnamed;

public final class ClassOfLambda extends Lambda implements Function1<OrderFeature.Effect.OrderChanged, Class<BaseOrder>> {
    public static final ClassOfLambda INSTANCE = new ClassOfLambda();

    public ClassOfLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        BaseOrder baseOrder = ((OrderFeature.Effect.OrderChanged) object).getOrder();
        if (baseOrder != null) {
            return baseOrder.getClass();
        }
        return null;
    }
}
