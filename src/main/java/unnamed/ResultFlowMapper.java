/*
 * Stateless function returning the given OrderRouter's results() observable; its one shared
 * INSTANCE serves every caller.
 */
package unnamed;
import kotlin.Unit;

public final class ResultFlowMapper extends Lambda implements Function1<OrderRouter, Observable<? extends Unit>> {
    public ResultFlowMapper() {
        super(1);
    }

    public Observable<? extends Unit> invoke(OrderRouter router) {
        return router.results();
    }

    public static final ResultFlowMapper INSTANCE = new ResultFlowMapper();
}
