// Stand-in for Firestore's LocalDocumentsView as FullScanQueryEngine reads it: the documents kept on
// the device by key, each with the version it was read at; a query gets those of its collection.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class LocalDocuments {
    public final Map<TaskFilter, Document> documents = new LinkedHashMap<>();
    public final Map<TaskFilter, SnapshotVersion> readTimes = new LinkedHashMap<>();

    public void add(Document document, SnapshotVersion readTime) {
        documents.put(document.key, document);
        readTimes.put(document.key, readTime);
    }

    /** The documents directly in the query's collection, read after sinceReadTime, by key. */
    public AbstractSortedMap<TaskFilter, Document> getMatching(TaskQuery query, SnapshotVersion sinceReadTime) {
        AbstractSortedMap<TaskFilter, Document> result = DocumentCollections.EMPTY_MAP;
        String collection = query.path.asString() + "/";
        for (Map.Entry<TaskFilter, Document> entry : documents.entrySet()) {
            String path = entry.getKey().path;
            boolean inCollection = path.startsWith(collection) && path.indexOf('/', collection.length()) < 0;
            if (inCollection && readTimes.get(entry.getKey()).compareTo(sinceReadTime) > 0) {
                result = result.insert(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
}
