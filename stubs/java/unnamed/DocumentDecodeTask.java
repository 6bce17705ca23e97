// Stand-in for the task Firestore's SQLite remote document cache runs per row: decodes the row's
// document and, when it is in the query's collection, adds it to the shared result (fetchers[0]).
package unnamed;

public final class DocumentDecodeTask implements Runnable {
    public final RemoteDocumentStore store;
    public final byte[] blob;
    public final TaskQuery query;
    public final AbstractSortedMap[] results;

    public DocumentDecodeTask(RemoteDocumentStore store, byte[] blob, TaskQuery query, AbstractSortedMap[] results) {
        this.store = store;
        this.blob = blob;
        this.query = query;
        this.results = results;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        Document document = store.decode(blob);
        String collection = query.path.asString() + "/";
        String path = document.key.path;
        if (path.startsWith(collection) && path.indexOf('/', collection.length()) < 0) {
            synchronized (results) {
                results[0] = results[0].insert(document.key, document);
            }
        }
    }
}
