package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * Caches hashCode. Every mutating override clears cachedHash first, so the next hashCode
 * recomputes.
 */
public final class CachedHashMap<K, V> extends SimpleArrayMap<K, V> {

    public int cachedHash;

    @Override
    public void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a map whose real hash is 0 recomputes on every call.
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public V removeAt(int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        cachedHash = 0;
        // the value array of SimpleArrayMap is package-private; its own setValueAt does the same
        // slot write and returns the old value
        return super.setValueAt(index, value);
    }

    @Override
    public V put(K key, V value) {
        cachedHash = 0;
        return super.put(key, value);
    }
}
