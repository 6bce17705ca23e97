/*
 * Callback that receives a ListIterator over mergeable items, with which it can walk the list or,
 * where supported, edit it in place.
 */
package unnamed;

import java.util.ListIterator;

public interface ProcessorCallback {
    void process(ListIterator<MergeableItem> iterator);
}
