// Stand-in for gRPC's ManagedChannelImpl as ShutdownRunnable names it: its subchannel (TaskHolder),
// which belongs to a channel (outer) and reports its state to one listener.
package unnamed;

public final class ChannelImpl {
    private ChannelImpl() {
    }

    /** A subchannel of a channel (gRPC's SubchannelImpl). */
    public static final class TaskHolder {
        public final ChannelController outer;
        public ChannelScheduler.Listener listener;

        public TaskHolder(ChannelController outer) {
            this.outer = outer;
        }

        /** Starts reporting to the listener; a subchannel of a shut-down channel reports SHUTDOWN. */
        public void start(ChannelScheduler.Listener listener) {
            this.listener = listener;
            if (outer.shutdown) {
                outer.executor.execute(new ShutdownRunnable(this, listener));
            }
        }
    }
}
