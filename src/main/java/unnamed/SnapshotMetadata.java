/*
 * A value class for two flags: whether a snapshot has pending writes and whether it came from the
 * cache. Equality, hash and text all use both flags.
 */
package unnamed;

public class SnapshotMetadata {

    public final boolean hasPendingWrites;
    public final boolean isFromCache;

    public SnapshotMetadata(boolean hasPendingWrites, boolean isFromCache) {
        this.hasPendingWrites = hasPendingWrites;
        this.isFromCache = isFromCache;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SnapshotMetadata)) {
            return false;
        }

        SnapshotMetadata other = (SnapshotMetadata) obj;
        return this.hasPendingWrites == other.hasPendingWrites && this.isFromCache == other.isFromCache;
    }

    @Override
    public int hashCode() {
        // All four flag pairs hash to distinct values: (false,false) gives 0, (false,true) gives
        // 1, (true,false) gives 31 and (true,true) gives 32.
        int result = (hasPendingWrites ? 1 : 0);
        result = 31 * result  + (isFromCache ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringBuilders.start("SnapshotMetadata{hasPendingWrites=")
                .append(hasPendingWrites)
                .append(", isFromCache=")
                .append(isFromCache)
                .append('}')
                .toString();
    }
}
