/*
 * Stand-in for Crashlytics' create-report call to its service (RoutingDispatcher's first route,
 * the Java reports): a report handed to it goes to the service (RequestFactory) at the call's
 * address.
 */
package unnamed;

public final class ReportSpiCall extends BaseRequest implements FirstMessageHandler {
    public ReportSpiCall(String endpoint, String url, RequestFactory requestFactory, String version) {
        super(endpoint, url, requestFactory, HttpMethod2.POST, version);
    }

    @Override
    public void handle(IncomingMessage message, boolean isOffline) {
        requestFactory.sendReport(address(), message);
    }
}
