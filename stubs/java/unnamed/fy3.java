// Stand-in for gRPC's InternalSubchannel under its shrunk name, as ConnectionTerminator reads it:
// ManagedChannel with its logger, the callback its channel gave it (state) and its tracking key.
package unnamed;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public class fy3 extends ManagedChannel implements Trackable<Object> {
    public static final AtomicLong NEXT_ID = new AtomicLong();

    public final AbstractLogger logger;
    public final Object state;
    public final Trackable.TrackingKey trackingKey = new Trackable.TrackingKey(NEXT_ID.incrementAndGet());

    public fy3(List<SocketAddrEntry> addressGroups, AbstractLogger logger,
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
