package unnamed;

/**
 * Immutable result. The getters return the constructor's values unchanged, with the key, metadata
 * and timestamp given.
 */
public final class TimedResult extends ResultBase {

    public final ResultKey key;

    public final MediaType metadata;

    public final long timestamp;

    public TimedResult(ResultKey key, MediaType metadata, long timestamp) {
        this.key = key;
        this.metadata = metadata;
        this.timestamp = timestamp;
    }

    @Override
    public ResultKey getKey() {
        return key;
    }

    @Override
    public MediaType getMetadata() {
        return metadata;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
