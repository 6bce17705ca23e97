/*
 * Declares items that merge old and new item lists and may expose a key, which is null by default.
 */
package unnamed;

import java.util.List;

public interface MergeableItem {

    void merge(List<MergeableItem> oldItems, List<MergeableItem> newItems);

    default String getKey() { return null; }

}
