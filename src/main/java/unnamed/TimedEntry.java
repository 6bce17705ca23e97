/*
 * Key-value record with a timestamp, time-to-live and persistence flag. Only the expired flag can
 * change, and it starts false.
 */
package unnamed;

public final class TimedEntry {
    public final String key;
    public final String value;
    public final long timestamp;
    public final long ttl;
    public final boolean persistent;
    public boolean expired;

    public TimedEntry(String key, String value, long timestamp) {
        // Short form that creates a non-persistent entry with a ttl of 0.
        this(key, value, timestamp, false, 0);
    }

    public TimedEntry(String key, String value, long timestamp, boolean persistent, long ttl) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
        this.expired = false;
        this.persistent = persistent;
        this.ttl = ttl;
    }
}
