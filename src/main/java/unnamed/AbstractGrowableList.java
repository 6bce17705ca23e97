/*
 * Base list whose size and remove read the state of the GrowableList this instance is cast to.
 * remove checks mutability and the bounds 0..size-1, then returns the element at offset plus
 * index.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractGrowableList<E> extends AbstractList<E> implements List<E>, MutableCollectionMarker {
    @Override
    public final E remove(int index) {
        GrowableList list = (GrowableList) ((List) this);
        list.checkMutable();
        int i = list.size;
        if (index < 0 || index >= i) {
            throw new IndexOutOfBoundsException(TextUtils2.concatIntPair("index: ", index, ", size: ", i));
        }
        return (E) list.elementAt(list.offset + index);
    }

    @Override
    public final int size() {
        return ((GrowableList) ((List) this)).size;
    }
}
