/*
 * Reads the onError outcome off each ErrorHandlerAction, through one shared instance.
 */
package unnamed;

/** The outcome an ErrorHandlerAction carries. */
public final class RouteMapper extends Lambda implements Function1<OrderFlowStore.Action.ErrorHandlerAction, Outcome<Throwable, kotlin.Unit>> {
    public static final RouteMapper INSTANCE = new RouteMapper();

    public RouteMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        // An argument that is not an ErrorHandlerAction fails the cast with ClassCastException.
        return ((OrderFlowStore.Action.ErrorHandlerAction) action).onError;
    }
}
