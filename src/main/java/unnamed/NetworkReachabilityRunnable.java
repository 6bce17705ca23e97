/*
 * Runnable that restarts the RemoteStore's network streams. It logs a debug message first and acts
 * only while the store's networkEnabled flag is set.
 */
package unnamed;

public final class NetworkReachabilityRunnable implements Runnable {

    public final RemoteStore store;

    public NetworkReachabilityRunnable(RemoteStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        // The flag is read when run executes, not when the runnable is built. A store disabled in
        // between is left alone.
        if (this.store.networkEnabled) {
            LogUtil.log(LogUtil.Level.DEBUG, "RemoteStore", "Restarting streams for network reachability change.", new Object[0]);
            this.store.restartNetwork();
        }
    }
}
