package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Insertion-ordered map kept as parallel key and value arrays (Kotlin's map builder): ArraySet keeps
 * its elements as the keys, ImmutableSetView and ArrayMapValues are live views of the keys and the
 * values. Once readOnly is set every change throws UnsupportedOperationException.
 */
public final class MapStorage<K, V> {
    public Object[] keys = new Object[8];
    public Object[] values = new Object[8];
    public int size;
    public boolean readOnly;

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /** Index of key, or -1 when it is absent. */
    public int indexOf(K key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the first entry holding value, or -1. */
    public int indexOfValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(values[i], value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds key at the end and returns its index; a key already held stays where it is and gives
     * -(index + 1).
     */
    public int insert(K key) {
        checkMutable();
        int index = indexOf(key);
        if (index >= 0) {
            return -index - 1;
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        return size++;
    }

    /** Removes key and its value; returns the index it had, or -1 when it was absent. */
    public int removeKey(K key) {
        checkMutable();
        int index = indexOf(key);
        if (index >= 0) {
            removeValueAt(index);
        }
        return index;
    }

    /** Removes the entry at index; the later entries move down one. */
    public void removeValueAt(int index) {
        checkMutable();
        System.arraycopy(keys, index + 1, keys, index, size - index - 1);
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        size--;
        keys[size] = null;
        values[size] = null;
    }

    /** True when the entry's key is held with an equal value. */
    public boolean containsEntry(Map.Entry<?, ?> entry) {
        int index = indexOf((K) entry.getKey());
        return index >= 0 && Objects.equals(values[index], entry.getValue());
    }

    /** True when every element is an entry that containsEntry finds. */
    public boolean containsAllEntries(Collection<?> entries) {
        for (Object entry : entries) {
            if (!(entry instanceof Map.Entry) || !containsEntry((Map.Entry<?, ?>) entry)) {
                return false;
            }
        }
        return true;
    }

    public void clear() {
        checkMutable();
        Arrays.fill(keys, 0, size, null);
        Arrays.fill(values, 0, size, null);
        size = 0;
    }

    /** Walks the entries in insertion order; remove() takes out the entry last returned. */
    public abstract static class EntryIterator<K, V, T> implements Iterator<T> {
        public final MapStorage<K, V> map;
        public int index;
        public int lastIndex = -1;

        public EntryIterator(MapStorage<K, V> map) {
            this.map = map;
        }

        public abstract T at(int index);

        @Override
        public boolean hasNext() {
            return index < map.size;
        }

        @Override
        public T next() {
            if (index >= map.size) {
                throw new NoSuchElementException();
            }
            lastIndex = index++;
            return at(lastIndex);
        }

        @Override
        public void remove() {
            if (lastIndex < 0) {
                throw new IllegalStateException();
            }
            map.removeValueAt(lastIndex);
            index = lastIndex;
            lastIndex = -1;
        }
    }

    public static final class KeyIterator<K> extends EntryIterator<K, Object, K> {
        public KeyIterator(MapStorage<K, ?> map) {
            super((MapStorage<K, Object>) map);
        }

        @Override
        public K at(int index) {
            return (K) map.keys[index];
        }
    }

    public static final class ValuesIterator<V> extends EntryIterator<Object, V, V> {
        public ValuesIterator(MapStorage<?, V> map) {
            super((MapStorage<Object, V>) map);
        }

        @Override
        public V at(int index) {
            return (V) map.values[index];
        }
    }

    /** Entries of EntrySetView: each reads and writes the map's arrays at its index. */
    public static final class EntriesIterator<K, V> extends EntryIterator<K, V, Map.Entry<K, V>> {
        public EntriesIterator(MapStorage<K, V> map) {
            super(map);
        }

        @Override
        public Map.Entry<K, V> at(int index) {
            return new Map.Entry<K, V>() {
                @Override
                public K getKey() {
                    return (K) map.keys[index];
                }

                @Override
                public V getValue() {
                    return (V) map.values[index];
                }

                @Override
                public V setValue(V value) {
                    map.checkMutable();
                    V old = getValue();
                    map.values[index] = value;
                    return old;
                }

                @Override
                public boolean equals(Object other) {
                    return other instanceof Map.Entry && Objects.equals(getKey(), ((Map.Entry<?, ?>) other).getKey())
                            && Objects.equals(getValue(), ((Map.Entry<?, ?>) other).getValue());
                }

                @Override
                public int hashCode() {
                    return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
                }

                @Override
                public String toString() {
                    return getKey() + "=" + getValue();
                }
            };
        }
    }
}
