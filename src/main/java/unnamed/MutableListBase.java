package unnamed;

import java.util.AbstractList;

/**
 * Base of a CopyableList that starts mutable and can be frozen: once mutable is cleared, every
 * change throws UnsupportedOperationException.
 */
public abstract class MutableListBase<E> extends AbstractList<E> implements CopyableList<E> {
    public boolean mutable = true;

    public final void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
