// Stand-in for protobuf-lite's LazyStringArrayList as ListFieldHelper builds it (raw, in place of a
// field's list): a writable list with room for the given count.
package unnamed;

import java.util.ArrayList;

public class LazyTextArrayList<E> extends ArrayList<E> {
    public LazyTextArrayList(int capacity) {
        super(capacity);
    }
}
