package unnamed;

import java.util.List;

/**
 * Firestore's index of collection parents: for a collection id, the parent documents under which
 * a collection of that id was seen (DocumentIndex keeps it in memory; Persistence hands it out).
 */
public interface PathIndex {
    List<DocumentPath> getPaths(String collectionId);
}
