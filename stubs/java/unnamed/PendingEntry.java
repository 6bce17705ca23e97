// Stand-in for the measurement scion's pending entry: a key waiting for its value.
package unnamed;

public final class PendingEntry {
    public final String key;
    public Object value;

    public PendingEntry(String key) {
        this.key = key;
    }
}
