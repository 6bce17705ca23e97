// Stand-in for gRPC's channel builder and channel (ManagedChannelBuilder.forTarget and the channel
// it builds), as the project's channel provider and Firestore's channel tasks reach them. No
// network here: a channel asked to connect goes to TRANSIENT_FAILURE; it keeps its state and runs
// each state listener once its state has left the one it watched.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TimedBuilderFactory {
    private TimedBuilderFactory() {
    }

    public static TimedBuilder forTarget(String target) {
        return new Builder(target);
    }

    public static final class Builder extends TimedBuilder<Builder> {
        public final String target;

        public Builder(String target) {
            this.target = target;
        }

        @Override
        public BaseTransport build() {
            return new Channel(target);
        }
    }

    /** A channel to the target: its state and the listeners waiting for it to change. */
    public static final class Channel extends BaseTransport {
        public final String target;
        public ConnectivityState state = ConnectivityState.IDLE;
        public final Map<Runnable, ConnectivityState> listeners = new ConcurrentHashMap<>();

        public Channel(String target) {
            this.target = target;
        }

        @Override
        public String getAuthority() {
            return target;
        }

        @Override
        public <RequestT, ResponseT> ClientCall<RequestT, ResponseT> newCall(
                MethodDescriptor<RequestT, ResponseT> method, CallOptions callOptions) {
            createTransport(true);
            return new ClientCall<RequestT, ResponseT>() {
                /** No network here: the call ends at once as unavailable. */
                @Override
                public void start(Listener<ResponseT> listener, Headers headers) {
                    listener.onClose(Status3.UNAVAILABLE, new Headers());
                }

                /** A closed call hands no messages. */
                @Override
                public void request(int numMessages) {
                }
            };
        }

        /** The state; asked to connect while idle, it tries, and with no network it fails. */
        @Override
        public synchronized ConnectivityState createTransport(boolean connect) {
            if (connect && state == ConnectivityState.IDLE) {
                moveTo(ConnectivityState.CONNECTING);
                moveTo(ConnectivityState.TRANSIENT_FAILURE);
            }
            return state;
        }

        /** Runs the action once the state is no longer source (at once if it already is not). */
        @Override
        public synchronized void schedule(ConnectivityState source, Runnable action) {
            if (state != source) {
                action.run();
            } else {
                listeners.put(action, source);
            }
        }

        /** Shuts the channel down at once (shutdownNow). */
        @Override
        public synchronized BaseTransport prepare() {
            moveTo(ConnectivityState.SHUTDOWN);
            return this;
        }

        @Override
        public BaseTransport fork() {
            return new Channel(target);
        }

        public void moveTo(ConnectivityState newState) {
            if (state == newState || state == ConnectivityState.SHUTDOWN) {
                return;
            }
            state = newState;
            List<Runnable> toRun = new ArrayList<>();
            for (Map.Entry<Runnable, ConnectivityState> entry : listeners.entrySet()) {
                if (entry.getValue() != newState) {
                    toRun.add(entry.getKey());
                }
            }
            for (Runnable action : toRun) {
                listeners.remove(action);
                action.run();
            }
        }
    }
}
