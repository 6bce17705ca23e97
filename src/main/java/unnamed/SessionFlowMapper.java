/*
 * A shared function that maps an OrderRouter to the observable from its completeEventsSource. Any
 * other argument type fails the cast.
 */
package unnamed;
import kotlin.Unit;

public final class SessionFlowMapper extends Lambda implements Function1<OrderRouter, Observable<? extends Unit>> {

    public static final SessionFlowMapper INSTANCE = new SessionFlowMapper();

    @Override
    public Object invoke(Object orderRouter) {
        return ((OrderRouter) orderRouter).completeEventsSource();
    }

    public SessionFlowMapper() {
        super(1);
    }
}
