/*
 * Immutable record of one change to a query result: its kind, the affected document snapshot, and
 * the start and end indices. Equality and hashing both use all four fields, so equal records
 * always hash alike.
 */
package unnamed;

public class ChangeRecord {

    public static enum ChangeType {
        ADDED,
        MODIFIED,
        REMOVED
    }

    public final ChangeType type;
    public final QueryDocumentSnapshotImpl target;
    public final int startIndex;
    public final int endIndex;

    public ChangeRecord(QueryDocumentSnapshotImpl target, ChangeType type, int startIndex, int endIndex) {
        this.type = type;
        this.target = target;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ChangeRecord) {
            ChangeRecord change = (ChangeRecord) other;
            // A null type or target throws a NullPointerException here and in hashCode, since both
            // methods dereference them.
            return type.equals(change.type) && target.equals(change.target) && startIndex == change.startIndex && endIndex == change.endIndex;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + target.hashCode();
        result = 31 * result + startIndex;
        result = 31 * result + endIndex;
        return result;
    }
}
