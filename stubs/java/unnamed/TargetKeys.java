// Stand-in for the document keys the backend has sent for one listened target (Firestore's remote
// keys of a target), as TargetRegistry reads them.
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TargetKeys implements Iterable<TaskFilter> {
    public final Set<TaskFilter> root = new LinkedHashSet<>();

    @Override
    public Iterator<TaskFilter> iterator() {
        return root.iterator();
    }
}
