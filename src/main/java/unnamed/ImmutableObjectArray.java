/*
 * A read-only list over the first length slots of an Object array, which the constructor stores as
 * given rather than copying it.
 */
package unnamed;

public class ImmutableObjectArray<E> extends ImmutableListBase<E> {

    public static final ImmutableListBase<Object> EMPTY = new ImmutableObjectArray<>(new Object[0], 0);

    public final transient Object[] elements;
    public final transient int length;

    public ImmutableObjectArray(Object[] source, int size) {
        elements = source;
        length = size;
    }

    @Override
    public int copyIntoArray(Object[] destination, int offset) {
        System.arraycopy(elements, 0, destination, offset, length);
        return offset + length;
    }

    @Override
    public Object[] internalArray() {
        return elements;
    }

    @Override
    public int internalArrayEnd() {
        return length;
    }

    @Override
    public int internalArrayStart() {
        return 0;
    }

    @Override
    public E get(int index) {
        // Slots at or past length stay unreachable even when the backing array is longer.
        Preconditions.checkElementIndex(index, length);
        return (E) elements[index];
    }

    @Override
    public int size() {
        return length;
    }
}
