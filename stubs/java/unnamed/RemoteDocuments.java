// Stand-in for Firestore's remote document cache as BatchRejecter's resolver reads it: the last
// documents the backend sent, by key.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RemoteDocuments {
    public final Map<TaskFilter, Document> documents = new HashMap<>();

    public void add(Document document) {
        documents.put(document.key, document);
    }

    /** The cached documents of the keys; a key with none is left out. */
    public Map<TaskFilter, Document> getAll(Set<TaskFilter> keys) {
        Map<TaskFilter, Document> result = new HashMap<>();
        for (TaskFilter key : keys) {
            Document document = documents.get(key);
            if (document != null) {
                result.put(key, document);
            }
        }
        return result;
    }
}
