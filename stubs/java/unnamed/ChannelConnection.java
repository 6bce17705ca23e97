// Stand-in for gRPC's InternalSubchannel as BackoffInterruptTask names it; it is ManagedChannel.
package unnamed;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class ChannelConnection extends ManagedChannel {
    public ChannelConnection(List<SocketAddrEntry> addressGroups, AbstractLogger channelLogger,
            ScheduledExecutorService scheduler) {
        super(addressGroups, channelLogger, scheduler);
    }
}
