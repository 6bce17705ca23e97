package unnamed;

/**
 * Logs at debug, then returns whatever collection.getMatching gives for the query with
 * ReadTime.NONE. The collection field must be set before execute is called.
 */
public class FullScanQueryEngine implements DocumentQueryEngine {

    public LocalDocuments collection;

    @Override
    public final SortedEntries<DocKey, DocEntry> execute(QueryTarget query) {
        LogUtil.log(LogUtil.Level.DEBUG, "IndexFreeQueryEngine", "Using full collection scan to execute query: %s", new Object[]{query.toString()});

        final SortedEntries<DocKey, DocEntry> documents = collection.getMatching(query, ReadTime.NONE);
        return documents;
    }
}
