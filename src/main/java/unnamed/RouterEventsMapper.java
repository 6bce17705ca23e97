/*
 * Stateless function that maps an OrderRouter to the source returned by its events(); the shared
 * INSTANCE can be reused, and any other argument type fails the cast.
 */
package unnamed;

public final class RouterEventsMapper extends Lambda implements Function1<OrderRouter, SubscribableSource<? extends UnitValue>> {
    public static final RouterEventsMapper INSTANCE = new RouterEventsMapper();

    @Override
    public Object invoke(Object p1) {
        OrderRouter router = (OrderRouter) p1;
        return router.events();
    }

    public RouterEventsMapper() {
        super(1);
    }
}
