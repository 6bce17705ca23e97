// Stand-in for Firestore's LocalDocumentsView as BatchRejecter uses it: the remote documents, turned
// into the local view by key (the stand-in's batches carry no writes to lay over them).
package unnamed;

import java.util.Map;

public class DocumentResolver {
    public final RemoteDocuments cache;

    public DocumentResolver(RemoteDocuments cache) {
        this.cache = cache;
    }

    public AbstractSortedMap<TaskFilter, Document> resolve(Map<TaskFilter, Document> documents) {
        AbstractSortedMap<TaskFilter, Document> result = DocumentCollections.EMPTY_MAP;
        for (Map.Entry<TaskFilter, Document> entry : documents.entrySet()) {
            result = result.insert(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
