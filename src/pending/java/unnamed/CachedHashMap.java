package unnamed;

/**
 * Caches hashCode. Every mutating override clears cachedHash first, so the next hashCode
 * recomputes.
 */
public final class CachedHashMap<K, V> extends ArrayMapBase<K, V> {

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
    public void putAllFrom(ArrayMapStore<? extends K, ? extends V> map) {
        cachedHash = 0;
        super.putAllFrom(map);
    }

    @Override
    public V removeEntryAt(int index) {
        cachedHash = 0;
        return super.removeEntryAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        cachedHash = 0;
        // values sit at the odd slots of the key/value array
        final int index2 = (index << 1) + 1;
        V result = (V) keysAndValues[index2];
        keysAndValues[index2] = value;
        return result;
    }

    @Override
    public V put(K key, V value) {
        cachedHash = 0;
        return super.put(key, value);
    }
}
