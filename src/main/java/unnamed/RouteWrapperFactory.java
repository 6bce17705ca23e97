/*
 * Function reference that wraps an EstimatedRoute in a TariffsUpdated order event. INSTANCE is a
 * shared stateless copy, and the constructor records the target's arity and JVM constructor
 * signature.
 */
package unnamed;

public final class RouteWrapperFactory extends FunctionReference implements Function1<EstimatedRoute,OrderViewModel.OrderEvent.TariffsUpdated> {

    @Override public Object invoke(Object p1) {
        var p0 = (EstimatedRoute) p1;
        return new OrderViewModel.OrderEvent.TariffsUpdated(p0);
    }


    public static final RouteWrapperFactory INSTANCE = new RouteWrapperFactory();

    public RouteWrapperFactory() {
        super(1,OrderViewModel.OrderEvent.TariffsUpdated.class,"<init>","<init>(Lru/syrelio/data/routing/EstimatedRoute;)V",0);
    }
}
