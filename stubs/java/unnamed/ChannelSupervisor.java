// Stand-in for gRPC's channel termination check (ManagedChannelImpl.maybeTerminateChannel), as
// ConnectionTerminator calls it: a shut-down channel with no subchannel left is terminated.
package unnamed;

public final class ChannelSupervisor {
    private ChannelSupervisor() {
    }

    public static void onChannelTerminated(ChannelController channel) {
        if (channel.shutdown && !channel.terminated && channel.channels.isEmpty()) {
            channel.terminated = true;
            channel.channelLogger.log(AbstractLogger.LogLevel.INFO, "Terminated");
        }
    }
}
