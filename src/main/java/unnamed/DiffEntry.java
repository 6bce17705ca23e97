/*
 * Value pairing an added or removed marker with a task filter, equal only when both match.
 */
package unnamed;

public class DiffEntry {
    public final ChangeType changeType;

    public final TaskFilter value;

    public enum ChangeType {
        ADDED, REMOVED
    }

    public DiffEntry(ChangeType changeType, TaskFilter value) {
        this.changeType = changeType;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DiffEntry)) {
            return false;
        }
        DiffEntry e = (DiffEntry) o;
        return changeType.equals(e.changeType) && value.equals(e.value);
    }

    @Override
    public int hashCode() {
        // Computes (changeType hash + 2077) * 31 + value hash; equals and hashCode both need
        // non-null fields.
        int hash = (changeType.hashCode() + 2077) * 31;
        return value.hashCode() + hash;
    }
}
