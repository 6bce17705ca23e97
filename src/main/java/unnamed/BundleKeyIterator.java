/*
 * Iterates over the key names of a ParcelableBundle's inner bundle and yields each key as an
 * untyped object.
 */
package unnamed;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {
    public BundleKeyIterator(ParcelableBundle bundle) {
        super();
        this.bundle = bundle;
        // The key iterator is taken once, at construction, so hasNext and next walk that single
        // iterator over the key set.
        this.keyIterator = this.bundle.bundle.keySet().iterator();
    }

    public final ParcelableBundle bundle;
    public Iterator<String> keyIterator;

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.keyIterator.next();
    }

    @Override
    public final void remove() {
        // Removal always throws, so iterating can never change the bundle's keys.
        throw new UnsupportedOperationException("Remove not supported");
    }

}
