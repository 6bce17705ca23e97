/*
 * Stand-in for Crashlytics' second report call to its service (RoutingDispatcher's second route,
 * the native reports): a report handed to it goes to the service (RequestFactory) at the call's
 * address.
 */
package unnamed;

public final class SettingsSpiCall extends BaseRequest implements SecondMessageHandler {
    public SettingsSpiCall(String endpoint, String url, RequestFactory requestFactory, String version) {
        super(endpoint, url, requestFactory, HttpMethod2.POST, version);
    }

    @Override
    public void handle(IncomingMessage message, boolean isOffline) {
        requestFactory.sendReport(address(), message);
    }
}
