package unnamed;

/**
 * Firebase datatransport's event store as its uploader (Poster) and work initializer (Worker) use
 * it: the events waiting per transport context (Item), and when each context may send next.
 */
public interface JobStore {
    /** The events waiting to be sent for the context, as the next batch to upload. */
    Iterable<EventRecord> fetch(Item context);

    /** Stores an event to be sent for the context. */
    void update(Item context, EventInternal event);

    /** The contexts that still have events waiting. */
    Iterable<Item> loadActiveContexts();

    boolean hasPending(Item context);

    /** The context may send again from this time (milliseconds) on. */
    void setNextRun(Item context, long timeMillis);

    /** A batch whose upload failed for now: its events stay and count one more attempt. */
    void releaseAll(Iterable<EventRecord> events);

    /** A batch that was sent (or refused for good): its events go. */
    void deleteAll(Iterable<EventRecord> events);
}
