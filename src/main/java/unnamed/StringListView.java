/*
 * Presents a LazyStringList as a read-only list of strings. Reads, size, raw access and iteration
 * pass straight to the wrapped list, so later changes to it show through. Every mutating entry
 * point defined here throws UnsupportedOperationException. Add, set and remove by index are not
 * overridden and keep AbstractList's throwing defaults.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class StringListView extends AbstractList<String> implements LazyStringList, RandomAccess {
  public final LazyStringList delegate;

  public StringListView(LazyStringList delegate) {
    this.delegate = delegate;
  }

  @Override
  public void add(ByteString unused) {
    throw new UnsupportedOperationException();
  }

  /**
   * Each call opens a fresh delegate iterator; remove throws instead of reaching the delegate.
   */
  public Iterator<String> iterator() {
    return new Iterator<String>() {
      public Iterator<String> delegateIterator = delegate.iterator();

      public boolean hasNext() {
        return delegateIterator.hasNext();
      }

      public String next() {
        return delegateIterator.next();
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * The index goes to the delegate unchecked, so out-of-range handling is the delegate's.
   */
  public ListIterator<String> listIterator(int index) {
    return new ListIterator<String>() {
      public ListIterator<String> delegateIterator = delegate.listIterator(index);

      public void add(String unused) {
        throw new UnsupportedOperationException();
      }

      public boolean hasNext() {
        return delegateIterator.hasNext();
      }

      public boolean hasPrevious() {
        return delegateIterator.hasPrevious();
      }

      public String next() {
        return delegateIterator.next();
      }

      public int nextIndex() {
        return delegateIterator.nextIndex();
      }

      public String previous() {
        return delegateIterator.previous();
      }

      public int previousIndex() {
        return delegateIterator.previousIndex();
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }

      public void set(String unused) {
        throw new UnsupportedOperationException();
      }
    };
  }

  public int size() {
    return delegate.size();
  }

  public String get(int index) {
    return delegate.get(index);
  }

  @Override
  public Object getRaw(int i) {
    // Returns the delegate's raw element unchanged.
    return delegate.getRaw(i);
  }

  @Override
  public List<?> getUnderlyingElements() {
    // The delegate's list is returned as is, not wrapped in this view.
    return delegate.getUnderlyingElements();
  }

  @Override
  public LazyStringList getUnmodifiableView() {
    // Already a view, so it returns itself instead of wrapping again.
    return this;
  }
}
