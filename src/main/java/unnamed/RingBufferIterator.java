/*
 * Read-only iterator that walks a RingBuffer from head, wrapping after the last array index. It
 * fixes the element count, start index and last index when it is created, and reads the buffer's
 * elements array on each next(). remove() always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class RingBufferIterator implements Iterator, MutableIteratorMarker {
   public final RingBuffer ringBuffer;
   public int remaining;
   public int index;
   public final int lastIndex;

   @Override
   public boolean hasNext() {
      return this.remaining > 0;
   }

   @Override
   public Object next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         Object value = this.ringBuffer.elements[this.index];
         --this.remaining;
         ++this.index;
         // Example: with 8 slots, head 6 and 4 elements, next() reads slots 6, 7, 0 and 1 in turn.
         if (this.index > this.lastIndex) {
            this.index = 0;
         }

         return value;
      }
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   /**
    * Takes size() first, so the count matches the head position captured on the next line.
    */
   public RingBufferIterator(RingBuffer buffer) {
      this.ringBuffer = buffer;
      this.remaining = buffer.size();
      this.index = buffer.head;
      this.lastIndex = buffer.elements.length - 1;
   }
}
