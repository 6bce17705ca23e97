package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Collection views over an array-backed map or set: subclasses give the columns (size, entry at
 * an index, removal, ...), and the views read and change the backing store through them.
 * Column 0 is the key, column 1 the value.
 */
public abstract class MapCollections<K, V> {
    public KeySet keySet;

    public abstract int colGetSize();

    public abstract Object colGetEntry(int index, int offset);

    public abstract int colIndexOfKey(Object key);

    public abstract int colIndexOfValue(Object value);

    public abstract Map<K, V> colGetMap();

    public abstract void colPut(K key, V value);

    public abstract V colSetValue(int index, V value);

    public abstract void colRemoveAt(int index);

    public abstract void colClear();

    /** Walks one column by index; remove() takes out the entry just returned. */
    final class ArrayIterator<T> implements Iterator<T> {
        private final int offset;
        private int size;
        private int index;
        private boolean canRemove;

        ArrayIterator(int offset) {
            this.offset = offset;
            this.size = colGetSize();
        }

        @Override
        public boolean hasNext() {
            return index < size;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Object result = colGetEntry(index, offset);
            index++;
            canRemove = true;
            return (T) result;
        }

        @Override
        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            index--;
            size--;
            canRemove = false;
            colRemoveAt(index);
        }
    }

    /** The keys, backed by the store. */
    public final class KeySet extends AbstractSet<K> {
        @Override
        public Iterator<K> iterator() {
            return new ArrayIterator<K>(0);
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public boolean contains(Object o) {
            return colIndexOfKey(o) >= 0;
        }

        @Override
        public boolean remove(Object o) {
            int index = colIndexOfKey(o);
            if (index >= 0) {
                colRemoveAt(index);
                return true;
            }
            return false;
        }

        @Override
        public void clear() {
            colClear();
        }
    }
}
