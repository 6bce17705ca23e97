package unnamed;

/**
 * The event store's limits: storage size, rows loaded per batch, lock wait, age at which events
 * are cleaned up, and bytes per stored blob row.
 */
public abstract class EventStoreConfigBase {
    public abstract long maxStorageSizeInBytes();

    public abstract int loadBatchSize();

    public abstract int criticalSectionEnterTimeoutMs();

    public abstract long eventCleanUpAge();

    public abstract int maxBlobByteSizePerRow();
}
