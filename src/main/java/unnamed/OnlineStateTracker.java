/*
 * Tracks the client's online state, starting at UNKNOWN, and passes each real change to a
 * listener. updateState cancels any pending state timer and clears the failure count before it
 * applies the new state. The could-not-reach message is logged once as a warning and at debug
 * level after that, and reaching ONLINE also turns the warning off.
 */
package unnamed;

public class OnlineStateTracker {

    public OnlineState state;

    public final WorkQueue workerQueue;

    public final Listener listener;

    public int failureCount;

    public boolean shouldWarnOffline;

    public WorkQueue.DelayedTask onlineStateTimer;

    public interface Listener {
    }

    public OnlineStateTracker(WorkQueue workerQueue, Listener listener) {
        this.workerQueue = workerQueue;
        this.listener = listener;
        this.state = OnlineState.UNKNOWN;
        this.shouldWarnOffline = true;
    }

    public void updateState(OnlineState newState) {
        WorkQueue.DelayedTask timer = this.onlineStateTimer;
        if (timer != null) {
            timer.cancel();
            this.onlineStateTimer = null;
        }
        this.failureCount = 0;
        if (newState == OnlineState.ONLINE) {
            this.shouldWarnOffline = false;
        }
        setAndBroadcastState(newState);
    }

    public final void logClientOffline(String str) {
        String format = String.format("Could not reach Cloud Firestore backend. %s\nThis typically indicates that your device does not have a healthy Internet connection at the moment. The client will operate in offline mode until it is able to successfully connect to the backend.", str);
        if (this.shouldWarnOffline) {
            Logger.log(Logger.Level.WARN, "OnlineStateTracker", "%s", new Object[]{format});
            this.shouldWarnOffline = false;
            return;
        }
        Logger.log(Logger.Level.DEBUG, "OnlineStateTracker", "%s", new Object[]{format});
    }

    /**
     * Only a different state is stored and passed on, so setting the same state again sends
     * nothing. The listener is cast to OnlineStateListener, so any other Listener type fails here
     * with ClassCastException.
     */
    public final void setAndBroadcastState(OnlineState newState) {
        if (newState != this.state) {
            this.state = newState;
            ((OnlineStateListener) this.listener).target.handleOnlineStateChange(newState);
        }
    }
}
