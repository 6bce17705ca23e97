/*
 * Indexes document paths by field id, so each id maps to the set of parent documents of collection
 * paths with that id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DocumentIndex implements PathIndex {
  public final IndexStore store = new IndexStore();

  @Override
  public List<DocumentPath> getPaths(String fieldId) {
    HashSet<DocumentPath> results = store.pathsByKey.get(fieldId);
    // The caller gets a new list and can't change the index through it; an id that was never added
    // gives an empty list.
    return results != null ? new ArrayList<DocumentPath>(results) : Collections.<DocumentPath>emptyList();
  }

  public static class IndexStore {
    public final HashMap<String, HashSet<DocumentPath>> pathsByKey = new HashMap<>();


    /** @return true if this is a new path. */
    public boolean addPath(DocumentPath path) {
      // Only paths with an odd number of segments are accepted. A path of size 3 passes, while one
      // of size 2 fails the check.
      Checks.checkArgument(path.size() % 2 == 1, "Expected a collection path.");
      String fieldId = path.getId();
      DocumentPath parentDocument = path.getParent();

      HashSet<DocumentPath> paths = pathsByKey.get(fieldId);
      if (paths == null) {
        paths = new HashSet<>();
        pathsByKey.put(fieldId, paths);
      }
      // HashSet.add returns false when this parent is already stored under the id.
      return paths.add(parentDocument);
    }

  }
}
