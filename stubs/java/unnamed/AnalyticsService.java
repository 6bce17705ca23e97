// Stand-in for the analytics connector's handle of a listener (the served
// firebase-measurement-connector keeps its own): it holds the listener that the event listener
// hands the logged events to.
package unnamed;

public final class AnalyticsService {
    public final AnalyticsBridge.Listener handler;

    public AnalyticsService(AnalyticsBridge.Listener handler) {
        this.handler = handler;
    }
}
