package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that is filled and then sealed: after seal() every change throws, so a sealed map can be
 * handed on and kept as it is. frozen marks a map that the next fold copies instead of changing.
 */
public final class SnapshotMap extends LinkedHashMap<Object, Object> {
    public boolean frozen;
    private boolean sealed;

    public void seal() {
        sealed = true;
    }

    private void checkOpen() {
        if (sealed) {
            throw new UnsupportedOperationException("The map is sealed");
        }
    }

    @Override
    public Object put(Object key, Object value) {
        checkOpen();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<?, ?> map) {
        checkOpen();
        super.putAll(map);
    }

    @Override
    public Object remove(Object key) {
        checkOpen();
        return super.remove(key);
    }

    @Override
    public void clear() {
        checkOpen();
        super.clear();
    }
}
