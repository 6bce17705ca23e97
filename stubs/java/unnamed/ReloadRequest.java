// Stand-in for the measurement scion's reload of one pending entry: the entry's key and the value
// loaded for it (null where none was).
package unnamed;

public final class ReloadRequest {
    public final String key;
    public final Record payload;

    public ReloadRequest(String key, Record payload) {
        this.key = key;
        this.payload = payload;
    }
}
