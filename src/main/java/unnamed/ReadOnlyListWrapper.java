/*
 * Exposes a list as a CrashReportList by forwarding every List operation to
 * Collections.unmodifiableList of the given list. Reads through the wrapper see later changes made
 * to the original list. Every mutator called on the wrapper throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Список, все операции которого делегируются неизменяемому представлению переданного списка.
 */
public final class ReadOnlyListWrapper<E> implements CrashReportList<E>, RandomAccess {
    /**
     * Only the view is held, so the caller's list remains the single place where the contents can
     * change.
     */
    public final List<E> readOnlyList;

    public ReadOnlyListWrapper(List<E> list) {
        // The list is not copied, and a null argument makes unmodifiableList throw
        // NullPointerException.
        readOnlyList = Collections.unmodifiableList(list);
    }

    @Override
    public boolean add(E e) {
        // This call and the other mutators here (addAll, clear, remove, removeAll, retainAll, set)
        // reach the unmodifiable view, which throws UnsupportedOperationException.
        return readOnlyList.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return readOnlyList.addAll(c);
    }

    @Override
    public void clear() {
        readOnlyList.clear();
    }

    @Override
    public boolean contains(Object o) {
        return readOnlyList.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return readOnlyList.containsAll(c);
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode follow List rules through the view, so the wrapper matches any list
        // holding the same elements in the same order.
        return readOnlyList.equals(o);
    }

    @Override
    public E get(int index) {
        return readOnlyList.get(index);
    }

    @Override
    public int hashCode() {
        return readOnlyList.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        return readOnlyList.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return readOnlyList.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        // Iterators and sub-lists also come from the view, so their remove, set and add calls
        // throw as well.
        return readOnlyList.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return readOnlyList.lastIndexOf(o);
    }

    @Override
    public ListIterator<E> listIterator() {
        return readOnlyList.listIterator();
    }

    @Override
    public boolean remove(Object o) {
        return readOnlyList.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return readOnlyList.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return readOnlyList.retainAll(c);
    }

    @Override
    public E set(int index, E element) {
        return readOnlyList.set(index, element);
    }

    @Override
    public int size() {
        return readOnlyList.size();
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        // Indices are checked by the underlying list, and the returned sub-list stays read-only.
        return readOnlyList.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return readOnlyList.toArray();
    }

    @Override
    public void add(int index, E element) {
        readOnlyList.add(index, element);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        return readOnlyList.addAll(index, c);
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return readOnlyList.listIterator(index);
    }

    @Override
    public E remove(int index) {
        return readOnlyList.remove(index);
    }

    @Override
    public <T> T[] toArray(T[] a) {
        // Fills the given array when it is large enough, and otherwise returns a new array of the
        // same runtime type.
        return readOnlyList.toArray(a);
    }
}
