package unnamed;

import java.util.Iterator;

/**
 * Exposes the wrapped kotlin.sequences.Sequence as a plain Iterable, handing out its iterator unchanged.
 */
public final class IterableWrapper implements Iterable, MappedMarker {
  public final kotlin.sequences.Sequence iterable;

  public IterableWrapper(kotlin.sequences.Sequence delegate) {
    this.iterable = delegate;
  }

  @Override
  public Iterator iterator() {
    return this.iterable.iterator();
  }
}
