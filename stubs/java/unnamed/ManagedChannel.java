// Stand-in for gRPC's InternalSubchannel as the project's subchannel tasks name it: its
// address groups and position, its state, its transports, its reconnect backoff and its
// synchronization context. No network here: a transport asked to connect fails with UNAVAILABLE.
package unnamed;

import java.net.SocketAddress;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ManagedChannel {
    public final AddressSet addressSet;
    public List<SocketAddrEntry> addressGroups;
    public final StateInfo stateInfo = new StateInfo();
    public ManagedTransport activeTransport;
    public ManagedTransport pendingTransport;
    /** The scheduled reconnect (a ReconnectTask); backoffTask is the same handle. */
    public Handle reconnectTask;
    public Handle backoffTask;
    /** The state to enter once the backoff is over. */
    public ChannelState pendingState;
    public final SyncContext syncContext = new SyncContext();
    public final AbstractLogger channelLogger;
    public final ScheduledExecutorService scheduler;
    public long backoffMillis = INITIAL_BACKOFF_MILLIS;

    public static final long INITIAL_BACKOFF_MILLIS = 1000;
    public static final long MAX_BACKOFF_MILLIS = 120_000;

    public ManagedChannel(List<SocketAddrEntry> addressGroups, AbstractLogger channelLogger,
            ScheduledExecutorService scheduler) {
        this.addressGroups = addressGroups;
        this.addressSet = new AddressSet(addressGroups);
        this.channelLogger = channelLogger;
        this.scheduler = scheduler;
        this.stateInfo.state = ChannelState.IDLE;
    }

    public static void updateState(ManagedChannel channel, ChannelState state) {
        updateState(channel, state, Status3.OK);
    }

    public static void updateState(ManagedChannel channel, ConnectivityState state) {
        updateState(channel, ChannelState.valueOf(state.name()));
    }

    public static void updateState(ManagedChannel channel, ChannelState state, Status3 status) {
        channel.stateInfo.state = state;
        channel.stateInfo.status = status;
    }

    /** Starts a transport to the current address (a failed one moves on to the next address). */
    public static void startNewTransport(ManagedChannel channel) {
        ManagedTransport transport = new ManagedTransport(channel.addressSet.currentAddress());
        channel.pendingTransport = transport;
        Status3 failure = transport.start();
        if (failure != null && channel.pendingTransport == transport) {
            channel.pendingTransport = null;
            transportFailed(channel, failure);
        }
    }

    /** startNewTransport as the reconnect task names it. */
    public static void startConnecting(ManagedChannel channel) {
        startNewTransport(channel);
    }

    /** startNewTransport as the backoff interrupt names it. */
    public static void requestConnection(ManagedChannel channel) {
        startNewTransport(channel);
    }

    /** Tries the next address, or, past the last, waits out a backoff and starts over. */
    public static void transportFailed(ManagedChannel channel, Status3 status) {
        if (channel.addressSet.next()) {
            startNewTransport(channel);
            return;
        }
        channel.addressSet.reset();
        updateState(channel, ChannelState.TRANSIENT_FAILURE, status);
        channel.channelLogger.log(AbstractLogger.LogLevel.INFO,
                "TRANSIENT_FAILURE (" + status + "). Will reconnect after " + channel.backoffMillis + " ms");
        channel.pendingState = ChannelState.CONNECTING;
        Handle handle = new Handle(channel.scheduler.schedule(
                () -> channel.syncContext.execute(new ReconnectTask(channel)),
                channel.backoffMillis, TimeUnit.MILLISECONDS));
        channel.reconnectTask = handle;
        channel.backoffTask = handle;
        channel.backoffMillis = Math.min(channel.backoffMillis * 2, MAX_BACKOFF_MILLIS);
    }

    /** The address groups and the position in them of the address being tried. */
    public static final class AddressSet {
        public List<SocketAddrEntry> addresses;
        public int groupIndex;
        public int addressIndex;

        public AddressSet(List<SocketAddrEntry> addresses) {
            this.addresses = addresses;
        }

        public SocketAddress currentAddress() {
            return addresses.get(groupIndex).addresses.get(addressIndex);
        }

        public void reset() {
            groupIndex = 0;
            addressIndex = 0;
        }

        /** Moves to the next address; false when there is none left. */
        public boolean next() {
            addressIndex++;
            if (addressIndex >= addresses.get(groupIndex).addresses.size()) {
                groupIndex++;
                addressIndex = 0;
            }
            return groupIndex < addresses.size();
        }
    }

    /** The channel's state and the status that brought it there. */
    public static final class StateInfo {
        public ChannelState state;
        public Status3 status = Status3.OK;
    }

    /** A scheduled task that can be cancelled. */
    public static final class Handle {
        public final ScheduledFuture<?> future;

        public Handle(ScheduledFuture<?> future) {
            this.future = future;
        }

        public void cancel() {
            future.cancel(false);
        }
    }

    /** Runs its tasks one at a time, in the order they came, on the thread that drains it. */
    public static final class SyncContext {
        public final Queue<Runnable> queue = new ArrayDeque<>();
        public Thread drainingThread;

        public void execute(Runnable task) {
            synchronized (this) {
                queue.add(task);
            }
            drain();
        }

        public void drain() {
            synchronized (this) {
                if (drainingThread != null) {
                    return;
                }
                drainingThread = Thread.currentThread();
            }
            try {
                while (true) {
                    Runnable task;
                    synchronized (this) {
                        task = queue.poll();
                        if (task == null) {
                            return;
                        }
                    }
                    task.run();
                }
            } finally {
                synchronized (this) {
                    drainingThread = null;
                }
            }
        }
    }

    /** A unit of the channel's work kept for later (TaskChannelAdapter is one). */
    public abstract static class Task {
    }
}
