package unnamed;

import java.util.AbstractList;

/**
 * A list that can't be changed (AbstractList refuses add, set and remove), whose elements lie in
 * a stretch of one array: ImmutableObjectArray.
 */
public abstract class ImmutableListBase<E> extends AbstractList<E> {

    /** Copies the elements into destination from offset on and returns the index after the last. */
    public abstract int copyIntoArray(Object[] destination, int offset);

    /** The array the elements lie in, from internalArrayStart() up to internalArrayEnd(). */
    public abstract Object[] internalArray();

    public abstract int internalArrayStart();

    public abstract int internalArrayEnd();
}
