// Stand-in for protobuf-lite's package-private SmallSortedMap as ImmutableFieldSet extends it: a map
// sorted by key that keeps its first entries in an array and the rest in a tree, and can be frozen.
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CompactSortedMap extends AbstractMap<Object, Object> {
    public final int maxArraySize;
    public final List<Map.Entry<Object, Object>> arrayEntries = new ArrayList<>();
    public final TreeMap<Object, Object> overflow = new TreeMap<>();
    public boolean immutable;

    public CompactSortedMap(int maxArraySize, Object unused) {
        this.maxArraySize = maxArraySize;
    }

    public int arrayEntryCount() {
        return arrayEntries.size();
    }

    public Map.Entry<Object, Object> arrayEntryAt(int index) {
        return arrayEntries.get(index);
    }

    public Iterable<Map.Entry<Object, Object>> overflowEntries() {
        return overflow.entrySet();
    }

    /** arrayEntryCount, arrayEntryAt and overflowEntries under the names FieldSet's readers call. */
    public int getArrayEntryCount() {
        return arrayEntryCount();
    }

    public Map.Entry<Object, Object> getArrayEntryAt(int index) {
        return arrayEntryAt(index);
    }

    public Iterable<Map.Entry<Object, Object>> getOverflowEntries() {
        return overflowEntries();
    }

    public void makeImmutable() {
        immutable = true;
    }

    @Override
    public Object put(Object key, Object value) {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
        int index = 0;
        for (; index < arrayEntries.size(); index++) {
            int order = ((Comparable) arrayEntries.get(index).getKey()).compareTo(key);
            if (order == 0) {
                return arrayEntries.get(index).setValue(value);
            }
            if (order > 0) {
                break;
            }
        }
        if (index < maxArraySize) {
            arrayEntries.add(index, new AbstractMap.SimpleEntry<>(key, value));
            if (arrayEntries.size() > maxArraySize) {
                Map.Entry<Object, Object> last = arrayEntries.remove(maxArraySize);
                overflow.put(last.getKey(), last.getValue());
            }
            return null;
        }
        return overflow.put(key, value);
    }

    // Gives an unmodifiable copy, so remove and clear, which AbstractMap carries out through this
    // set, throw even before makeImmutable; protobuf's SmallSortedMap gives a live view that
    // allows removal while it is mutable.
    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        Set<Map.Entry<Object, Object>> entries = new LinkedHashSet<>(arrayEntries);
        entries.addAll(overflow.entrySet());
        return Collections.unmodifiableSet(entries);
    }
}
