/*
 * A runnable that fires after a reconnect backoff: it clears the channel's pending reconnectTask,
 * logs, moves the channel to CONNECTING and starts a new connection attempt.
 */
package unnamed;

public class ReconnectTask implements Runnable {

    public final ManagedChannel transport;

    public ReconnectTask(ManagedChannel managedChannel) {
        this.transport = managedChannel;
    }

    @Override
    public void run() {
        this.transport.reconnectTask = null;
        this.transport.channelLogger.log(AbstractLogger.LogLevel.INFO, "CONNECTING after backoff");
        ManagedChannel.updateState(this.transport, ConnectivityState.CONNECTING);
        ManagedChannel.startConnecting(this.transport);
    }
}
