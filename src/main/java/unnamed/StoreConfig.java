/*
 * Holds a creation time, a ClientInfo and two stores, and hands the stores out through the
 * ComponentFactory getters without checking them for null.
 */
package unnamed;

public class StoreConfig implements ComponentFactory {
    public final long createdAt;
    public final ClientInfo config;
    public final SizeHolder primaryStore;
    public final FlagHolder secondaryStore;

    // The two trailing ints are accepted but not used.
    public StoreConfig(long createdAt, ClientInfo config, SizeHolder primaryStore, FlagHolder secondaryStore, int flags, int mask) {
        this.createdAt = createdAt;
        this.config = config;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }

    @Override
    public SizeHolder getPrimary() {
        // Returns the reference passed to the constructor; the field is final, so every call
        // returns the same object.
        return this.primaryStore;
    }

    @Override
    public FlagHolder getSecondary() {
        return this.secondaryStore;
    }
}
