// Stand-in for protobuf-lite's MapFieldLite as MapFieldHelper uses it: a map field's entries in
// insertion order, writable until frozen.
package unnamed;

import java.util.LinkedHashMap;

public final class MapData<K, V> extends LinkedHashMap<K, V> {
    public static final MapData<Object, Object> EMPTY = new MapData<>();

    static {
        EMPTY.isMutable = false;
    }

    public boolean isMutable = true;

    public MapData<K, V> newMutableCopy() {
        MapData<K, V> copy = new MapData<>();
        copy.putAll(this);
        return copy;
    }

    public void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
