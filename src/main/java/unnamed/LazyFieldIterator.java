/*
 * Entries from the wrapped iterator pass through unchanged unless their value is a LazyField, in
 * which case they come back wrapped in a LazyEntry; hasNext and remove go straight to the wrapped
 * iterator.
 */
package unnamed;

import com.google.protobuf.LazyField;
import java.util.Iterator;
import java.util.Map;

/** Iterator wrapper to convert LazyFields to LazyEntry. */
public final class LazyFieldIterator<K> implements Iterator<Map.Entry<K, Object>> {
  public Iterator<Map.Entry<K, Object>> iterator;

  public LazyFieldIterator(Iterator<Map.Entry<K, Object>> iterator) {
    this.iterator = iterator;
  }

  @Override
  public final boolean hasNext() {
    return iterator.hasNext();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public final Map.Entry<K, Object> next() {
    Map.Entry<K, Object> entry = iterator.next();
    if (entry.getValue() instanceof LazyField) {
      // The second LazyEntry argument is always passed as null.
      return (Map.Entry<K, Object>) new LazyEntry(entry, null);
    }
    // Any other entry is returned as the same object.
    return entry;
  }

  @Override
  public final void remove() {
    iterator.remove();
  }
}
