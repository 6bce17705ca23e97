/*
 * Runnable that, when run, reports a SHUTDOWN connectivity state to the listener given at
 * construction.
 */
package unnamed;

public class ShutdownRunnable implements Runnable {
    public final ChannelScheduler.Listener listener;

    public ShutdownRunnable(ChannelImpl.TaskHolder taskHolder, ChannelScheduler.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onStateChange(StateAndStatus.ofState(ConnectivityState.SHUTDOWN));
    }
}
