/*
 * Exposes an ArraySet2 through MapCollections' column callbacks, treating each element as both its
 * key and its value. Lookups by key and by value both use indexOf, a put ignores its value
 * argument, and calls that only make sense for a map throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Map;

public class ListAdapter extends MapCollections
{
    public final ArraySet2 set;

    public ListAdapter(final ArraySet2 marker) {
        super();
        this.set = marker;
    }

    @Override
    public void colClear() {
        set.clear();
    }

    @Override
    public Object colGetEntry(final int n, final int n2) {
        // n2 is ignored because the key column and the value column hold the same element.
        return set.mArray[n];
    }

    @Override
    public Map colGetMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public int colGetSize() {
        // The size comes straight from mSize, so entries at or beyond mSize in mArray are never
        // reported.
        return set.mSize;
    }

    @Override
    public int colIndexOfKey(final Object o) {
        return set.indexOf(o);
    }

    @Override
    public int colIndexOfValue(final Object o) {
        return set.indexOf(o);
    }

    @Override
    public void colPut(final Object o, final Object o2) {
        set.add(o);
    }

    @Override
    public void colRemoveAt(final int n) {
        set.removeAt(n);
    }

    @Override
    public Object colSetValue(final int n, final Object o) {
        throw new UnsupportedOperationException("not a map");
    }
}
