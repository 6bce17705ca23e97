/*
 * Exposes a list of items and a flag reporting whether more remain.
 */
package unnamed;

import java.util.List;

public interface PagedList<T> {
    List<T> getItems();

    boolean hasMore();
}
