/*
 * Immutable EventRecord that carries an Item payload, EventInternal metadata and a long timestamp.
 * Each getter returns its stored value unchanged, and getPayload reads the field named key.
 */
package unnamed;

public final class TimedResult extends EventRecord {

    public final Item key;

    public final EventInternal metadata;

    public final long timestamp;

    /**
     * All three values are fixed at construction, since every field is final and there are no
     * setters.
     */
    public TimedResult(Item key, EventInternal metadata, long timestamp) {
        this.key = key;
        this.metadata = metadata;
        this.timestamp = timestamp;
    }

    @Override
    public Item getPayload() {
        return key;
    }

    @Override
    public EventInternal getMetadata() {
        return metadata;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
