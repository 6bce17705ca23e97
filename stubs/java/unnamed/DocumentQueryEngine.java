// Stand-in for Firestore's QueryEngine interface (the local store's way to run a query over the
// cached documents), as its full-scan copy FullScanQueryEngine implements it.
package unnamed;

public interface DocumentQueryEngine {
    AbstractSortedMap<TaskFilter, Document> execute(TaskQuery query);
}
