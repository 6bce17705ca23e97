/*
 * Read-only view over another RawStringList. Size, element access and raw access go to the
 * delegate, and the iterators walk this view. Nothing is copied, so later changes to the delegate
 * show through. add, set and remove are left to AbstractList's defaults, which throw
 * UnsupportedOperationException, as does addAll(ByteString).
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements RawStringList, RandomAccess {
    public final RawStringList delegate;

    public ReadOnlyStringList(RawStringList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get(int i) {
        // The cast is checked, so a delegate element that is not a String fails here with
        // ClassCastException.
        return (String) this.delegate.get(i);
    }

    @Override
    public final void addAll(ByteString chunk) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Iterator<String> iterator() {
        return new StringCollectionIterator(this);
    }

    @Override
    public final List<?> getUnderlyingList() {
        return this.delegate.getUnderlyingList();
    }

    @Override
    public final ListIterator<String> listIterator(int i) {
        return new StringListIterator(this, i);
    }

    @Override
    public final Object getRaw(int i) {
        return this.delegate.getRaw(i);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final RawStringList asReadOnly() {
        // The view is already read-only, so no new wrapper is made.
        return this;
    }
}
