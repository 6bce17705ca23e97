package unnamed;

/**
 * Immutable result. The getters return the constructor's values unchanged, with the key, metadata
 * and timestamp given.
 */
public final class TimedResult extends EventRecord {

    public final Item key;

    public final ConfigSnapshot2 metadata;

    public final long timestamp;

    public TimedResult(Item key, ConfigSnapshot2 metadata, long timestamp) {
        this.key = key;
        this.metadata = metadata;
        this.timestamp = timestamp;
    }

    @Override
    public Item getPayload() {
        return key;
    }

    @Override
    public ConfigSnapshot2 getMetadata() {
        return metadata;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
