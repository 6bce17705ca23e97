/*
 * Answers every query by scanning the whole local collection for matches since
 * SnapshotVersion.EPOCH, after logging the query at debug level.
 */
package unnamed;

public class FullScanQueryEngine implements DocumentQueryEngine {

    /**
     * Must be assigned before execute is called, because it is the only data source.
     */
    public LocalDocuments collection;

    @Override
    public final AbstractSortedMap<TaskFilter, Document> execute(TaskQuery query) {
        LogUtil.log(LogUtil.Level.DEBUG, "IndexFreeQueryEngine", "Using full collection scan to execute query: %s", new Object[]{query.toString()});

        return collection.getMatching(query, SnapshotVersion.EPOCH);
    }
}
