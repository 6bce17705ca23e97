package unnamed;

import java.util.concurrent.Executor;

/**
 * What FlowSubscriber asks of its Firestore query: a snapshot listener, called on the executor,
 * hearing metadata-only changes or not; the registration stops it.
 */
public interface SnapshotQuery {
    Subscription2 collect(Executor executor, InclusionMode metadataChanges, ResultCallback3 listener);
}
