// Stand-in for gRPC's ManagedChannelImpl as ShutdownTask and ConnectionTerminator reach it: its
// logger, its connectivity state and listeners, its subchannels' transports and their registry.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ChannelController {
    public final AbstractLogger channelLogger;
    public final Executor executor;
    public final StateManager stateManager = new StateManager();
    public final Set<InternalSubchannel> channels = ConcurrentHashMap.newKeySet();
    public final ConnectionRegistry registry = ConnectionRegistry.INSTANCE;
    public volatile boolean shutdown;
    public volatile boolean terminated;

    public ChannelController(AbstractLogger channelLogger, Executor executor) {
        this.channelLogger = channelLogger;
        this.executor = executor;
    }

    /** The channel's state and the listeners told of each change (ConnectivityStateManager). */
    public static final class StateManager {
        public ConnectivityState state = ConnectivityState.IDLE;
        public final List<Runnable> listeners = new ArrayList<>();

        public void gotoState(ConnectivityState newState) {
            if (state == newState || state == ConnectivityState.SHUTDOWN) {
                return;
            }
            state = newState;
            List<Runnable> toRun = new ArrayList<>(listeners);
            listeners.clear();
            for (Runnable listener : toRun) {
                listener.run();
            }
        }
    }
}
