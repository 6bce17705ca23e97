// Stand-in for Firestore's RemoteStore as NetworkReachabilityRunnable drives it: whether the network
// is on, and a restart that takes the client back to an unknown online state. No streams here.
package unnamed;

public class RemoteStore {
    public final OnlineStateTracker onlineStateTracker;
    public boolean networkEnabled;

    public RemoteStore(OnlineStateTracker onlineStateTracker) {
        this.onlineStateTracker = onlineStateTracker;
    }

    public void enableNetwork() {
        networkEnabled = true;
    }

    /** Turns the network off and on again; until a stream answers, the online state is unknown. */
    public void restartNetwork() {
        networkEnabled = false;
        onlineStateTracker.updateState(OnlineState.UNKNOWN);
        enableNetwork();
    }
}
