/*
 * Tracks a connectivity state and notifies one-shot listeners when it changes. setState ignores a
 * repeated value and any change once SHUTDOWN is reached. On a real change it runs each listener's
 * runnable on that listener's own executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ChannelStateManager {

    public ArrayList<Listener> listeners = new ArrayList<Listener>();
    public volatile ConnectivityState state = ConnectivityState.IDLE;

    public void setState(ConnectivityState connectivityState) {
        Preconditions.checkNotNull(connectivityState, "newState");
        if (this.state != connectivityState && this.state != ConnectivityState.SHUTDOWN) {
            this.state = connectivityState;
            if (this.listeners.isEmpty()) {
                return;
            }

            // The list is swapped out before dispatch, so each registered listener fires once and
            // is dropped, and listeners added during dispatch wait for the next change.
            ArrayList<Listener> arrayList = this.listeners;
            this.listeners = new ArrayList<Listener>();
            for (Listener listener : arrayList) {
                listener.executor.execute(listener.runnable);
            }
        }
    }

    public static final class Listener {
        public final Runnable runnable;
        public final Executor executor;

        public Listener(Runnable runnable, Executor executor) {
            this.runnable = runnable;
            this.executor = executor;
        }
    }
}
