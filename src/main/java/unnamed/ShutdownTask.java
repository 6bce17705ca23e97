/*
 * A runnable that logs at INFO that the channel is shutting down, then moves the channel's state
 * manager to SHUTDOWN.
 */
package unnamed;

public final class ShutdownTask implements Runnable {
    public final ChannelController channel;

    public ShutdownTask(ChannelController channelController) {
        this.channel = channelController;
    }

    @Override
    public void run() {
        this.channel.channelLogger.log(AbstractLogger.LogLevel.INFO, "Entering SHUTDOWN state");
        // Runs after the log call, so the message is written before the state change.
        this.channel.stateManager.gotoState(ConnectivityState.SHUTDOWN);
    }
}
