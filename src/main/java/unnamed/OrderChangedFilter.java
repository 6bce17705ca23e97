/*
 * A shared predicate that is true only for OrderFeature.Effect.OrderChanged values; null and every
 * other type give false.
 */
package unnamed;

public final class OrderChangedFilter extends LambdaBase implements UnaryFunction<Object, Boolean> {
    public static final OrderChangedFilter INSTANCE = new OrderChangedFilter();

    @Override
    public Object invoke(Object value) {
        return value instanceof OrderFeature.Effect.OrderChanged;
    }

    public OrderChangedFilter() {
        super(1);
    }
}
