// Stand-in for gRPC's pieces that ActionRunnable and ShutdownRunnable reach: a task holder's
// queue that the SIGNAL marker wakes, and the listener of a subchannel's state.
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class ChannelScheduler {
    /** The marker offered to a holder's queue to wake whoever waits on it. */
    public static final Object SIGNAL = new Object();

    private ChannelScheduler() {
    }

    /** Holds the queue its waiting thread takes work and signals from. */
    public static final class TaskHolder {
        public final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();
    }

    /** Told each state a subchannel enters. */
    public interface Listener {
        void onStateChange(StateAndStatus state);
    }
}
