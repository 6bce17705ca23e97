/*
 * Immutable value holding five event store limits: storage size in bytes, load batch size,
 * critical-section timeout in milliseconds, clean-up age, and maximum blob bytes per row. Equality
 * checks all five values against any EventStoreConfigBase through its accessors, so an instance
 * can equal another implementation. hashCode and toString use the same five fields.
 */
package unnamed;

public final class EventStoreConfig extends EventStoreConfigBase {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;
    
    public EventStoreConfig(long maxStorageSizeInBytes2, int loadBatchSize2, int criticalSectionEnterTimeoutMs2, long eventCleanUpAge2, int maxBlobByteSizePerRow2, EventStoreConfigBuilder factory) { super();
        maxStorageSizeInBytes = maxStorageSizeInBytes2;
        loadBatchSize = loadBatchSize2;
        criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs2;
        eventCleanUpAge = eventCleanUpAge2;
        maxBlobByteSizePerRow = maxBlobByteSizePerRow2;
    }
    
    @java.lang.Override 
    public int criticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }
    
    @java.lang.Override 
    public long eventCleanUpAge() {
        return eventCleanUpAge;
    }
    
    @java.lang.Override 
    public int loadBatchSize() {
        return loadBatchSize;
    }
    
    @java.lang.Override 
    public int maxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }
    
    @java.lang.Override 
    public long maxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }
    
    @java.lang.Override 
    public boolean equals(java.lang.Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventStoreConfigBase) {
            EventStoreConfigBase that = (EventStoreConfigBase) o;
            // All five fields are compared here and mixed into hashCode. A field added to one must
            // be added to the other as well, or equal objects could hash differently.
            return (maxStorageSizeInBytes == that.maxStorageSizeInBytes()) && (loadBatchSize == that.loadBatchSize()) && (criticalSectionEnterTimeoutMs == that.criticalSectionEnterTimeoutMs()) && (eventCleanUpAge == that.eventCleanUpAge()) && (maxBlobByteSizePerRow == that.maxBlobByteSizePerRow());
        }
        return false;
    }
    
    @java.lang.Override 
    public int hashCode() {
        // Each step XORs in the next field and multiplies by 1000003; int overflow wraps silently.
        // A long field is first folded by XORing its high and low 32 bits. For example, a storage
        // size of 2^32 folds to 1, since high word 1 XOR low word 0 gives 1.
        int h = ((((int) (maxStorageSizeInBytes ^ (maxStorageSizeInBytes >>> 32)) ^ 1000003) * 1000003 ^ loadBatchSize) * 1000003 ^ criticalSectionEnterTimeoutMs) * 1000003;
        // Clean-up age is folded in before the blob size, which is XORed in last, without a final
        // multiplication.
        return maxBlobByteSizePerRow ^ (h ^ (int) (eventCleanUpAge ^ (eventCleanUpAge >>> 32))) * 1000003;
    }
    
    @java.lang.Override 
    public java.lang.String toString() {
        return TextUtils2.appendIntAndString(TextUtils2.newBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(maxStorageSizeInBytes).append(", loadBatchSize=").append(loadBatchSize).append(", criticalSectionEnterTimeoutMs=").append(criticalSectionEnterTimeoutMs).append(", eventCleanUpAge=").append(eventCleanUpAge).append(", maxBlobByteSizePerRow="), maxBlobByteSizePerRow, "}");
    }
}
