/*
 * Runs when a subchannel has terminated. It logs the event, removes the subchannel from its
 * owner's channel set and session registry, and then calls ChannelSupervisor.onChannelTerminated
 * for that owner.
 */
package unnamed;

// обработчик окончания подключения
public class ConnectionTerminator implements Runnable {
    public final InternalSubchannel connection;
    public ConnectionTerminator(InternalSubchannel connection) {
        this.connection = connection;
    }
    @Override
    public void run() {
        this.connection.logger.log(AbstractLogger.LogLevel.INFO, "Terminated");
        InternalSubchannel conn = this.connection;
        // The subchannel's state must be a SubchannelCallback; its inner.outer is the owner that
        // both removals act on.
        SubchannelCallback channelStateCtx = ((SubchannelCallback)conn.state);
        channelStateCtx.inner.outer.channels.remove(conn);
        ConnectionRegistry.unregister(channelStateCtx.inner.outer.registry.sessions, conn);
        ChannelSupervisor.onChannelTerminated(channelStateCtx.inner.outer);
    }
}
