// Stand-in for Firestore core's DocumentCollections: the empty map of documents by key.
package unnamed;

public final class DocumentCollections {
    @SuppressWarnings("unchecked")
    public static final AbstractSortedMap<TaskFilter, Document> EMPTY_MAP = new SortedArrayMap(
            (java.util.Comparator<TaskFilter>) (a, b) -> a.path.compareTo(b.path), new Object[0], new Object[0]);

    private DocumentCollections() {
    }
}
