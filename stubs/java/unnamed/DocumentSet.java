// Stand-in for Firestore core's DocumentSet as SnapshotEventRaiser builds and reads it: documents by
// key, and the same documents in the query's order.
package unnamed;

import java.util.Iterator;

public final class DocumentSet implements Iterable<Document> {
    public final AbstractSortedMap<TaskFilter, Document> keyIndex;
    public final ImmutableSortedSet<Document> sortedSet;

    public DocumentSet(AbstractSortedMap<TaskFilter, Document> keyIndex, ImmutableSortedSet<Document> sortedSet) {
        this.keyIndex = keyIndex;
        this.sortedSet = sortedSet;
    }

    public boolean isEmpty() {
        return keyIndex.isEmpty();
    }

    @Override
    public Iterator<Document> iterator() {
        return sortedSet.iterator();
    }
}
