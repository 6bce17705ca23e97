/*
 * Ignores its argument, sends the captured event name and parameter map to Analytics.track on
 * every invocation, and returns Unit.
 */
package unnamed;
import kotlin.Unit;

import java.util.Map;

public final class TrackEventAction extends Lambda implements Function1 {
    public final String name;
    public final Map params;

    public TrackEventAction(String name, Map params) {
        super(1);
        this.name = name;
        this.params = params;
    }

    @Override
    public Object invoke(Object p1) {
        Analytics.track(this.name, this.params);
        return Unit.INSTANCE;
    }
}
