/*
 * Walks a SortedArrayMap's parallel keys and values arrays from a start index, either up or down,
 * and yields each pair as an immutable entry; removal is always refused.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;

public class ImmutableMapIterator implements Iterator {
   public final SortedArrayMap map;
   public final int startIndex;
   public final boolean descending;
   public int position;

   public ImmutableMapIterator(SortedArrayMap map, int startIndex, boolean descending) {
      this.map = map;
      this.startIndex = startIndex;
      this.descending = descending;
      this.position = startIndex;
   }

   @Override
   public boolean hasNext() {
      boolean hasMore;
      if (this.descending) {
         // Descending iteration stops after index 0: with three keys and a start of 2 it yields 2,
         // 1, 0, and then position is -1.
         if (this.position >= 0) {
            hasMore = true;
            return hasMore;
         }
      } else if (this.position < this.map.keys.length) {
         hasMore = true;
         return hasMore;
      }

      hasMore = false;
      return hasMore;
   }

   @Override
   public Object next() {
      // Call this only when hasNext is true; past either end, the array access throws
      // ArrayIndexOutOfBoundsException.
      Object key = this.map.keys[this.position];
      Object value = this.map.values[this.position];
      AbstractMap.SimpleImmutableEntry item = new AbstractMap.SimpleImmutableEntry(key, value);
      int p = this.position;
      if (this.descending) {
         --p;
      } else {
         ++p;
      }

      this.position = p;
      return item;
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Can't remove elements from ImmutableSortedMap");
   }
}
