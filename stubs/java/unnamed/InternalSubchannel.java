// Stand-in for gRPC's InternalSubchannel as ConnectionTerminator reads it:
// ManagedChannel with its logger, the callback its channel gave it (state) and its tracking key.
package unnamed;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public class InternalSubchannel extends ManagedChannel implements Trackable<Object> {
    public static final AtomicLong NEXT_ID = new AtomicLong();

    public final AbstractLogger logger;
    public final Object state;
    public final Trackable.TrackingKey trackingKey = new Trackable.TrackingKey(NEXT_ID.incrementAndGet());

    public InternalSubchannel(List<SocketAddrEntry> addressGroups, AbstractLogger logger,
            ScheduledExecutorService scheduler, SubchannelCallback callback) {
        super(addressGroups, logger, scheduler);
        this.logger = logger;
        this.state = callback;
    }

    @Override
    public Trackable.TrackingKey getTrackingKey() {
        return trackingKey;
    }
}
