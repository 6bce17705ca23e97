/*
 * Singleton function that maps an OrderRouter to the source returned by its v3 method, wherever a
 * Function1 is expected.
 */
package unnamed;

public final class OrderV3Mapper extends LambdaBase implements Function1<OrderRouter, SubscribableSource<? extends UnitValue>> {
    public static final OrderV3Mapper INSTANCE = new OrderV3Mapper();

    public OrderV3Mapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((OrderRouter) obj).v3();
    }
}
