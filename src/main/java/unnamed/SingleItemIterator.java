/*
 * Iterator over exactly one item. hasNext is true until next returns the item once, and after that
 * next throws NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleItemIterator extends ReadOnlyIterator {

  public final Object item;
  public boolean consumed;

  public SingleItemIterator(Object object) {
    item = object;
  }

  @Override
  public final boolean hasNext() {
    return !consumed;
  }

  @Override
  public final Object next() {
    if (consumed) {
      throw new NoSuchElementException();
    }
    consumed = true;
    return item;
  }

}
