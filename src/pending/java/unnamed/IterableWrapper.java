package unnamed;

import java.util.Iterator;

/**
 * Exposes the wrapped ItemSequence as a plain Iterable, handing out its iterator unchanged.
 */
public final class IterableWrapper implements Iterable, MappedMarker {
  public final ItemSequence iterable;

  public IterableWrapper(ItemSequence delegate) {
    this.iterable = delegate;
  }

  @Override
  public Iterator iterator() {
    return this.iterable.iterator();
  }
}
