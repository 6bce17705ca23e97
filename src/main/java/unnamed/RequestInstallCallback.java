/*
 * Callback for an update service's install request, holding the requester, a pending result and a
 * tagged logger for later use.
 */
package unnamed;

public final class RequestInstallCallback extends UpdateServiceCallbackStub {
    public final TaggedLogger logger = new TaggedLogger("OnRequestInstallCallback");
    public final InstallRequester requester;
    public final PendingResult result;

    public RequestInstallCallback(InstallRequester requester, PendingResult result) {
        this.requester = requester;
        this.result = result;
    }
}
