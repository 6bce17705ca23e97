// Stand-in for the measurement engine's event store (AppMeasurementManager's EventStore), which it
// sets up: the events queued while no service is bound, and whether any wait to be sent.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementEventStore extends Owner {
    public final List<Payload> queued = new ArrayList<>();
    public boolean pending;

    public MeasurementEventStore(AppMeasurementManager manager) {
        super(manager);
    }

    public synchronized void queue(Payload event) {
        queued.add(event);
        pending = true;
    }

    public synchronized void resetPending() {
        pending = false;
    }

    /** The queued events, which leave the store. */
    public synchronized List<Payload> takeQueued() {
        List<Payload> events = new ArrayList<>(queued);
        queued.clear();
        return events;
    }
}
