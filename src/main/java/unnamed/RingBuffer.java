/*
 * Growable circular FIFO queue: add writes at tail, poll reads at head, and both indices wrap at
 * the end of the array. When head and tail are equal, the full flag separates a full buffer from
 * an empty one. Adding to a full buffer doubles the array and unrolls the contents so that head
 * becomes 0. RingBufferIterator reads these same fields starting at head, so it depends on this
 * layout.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Iterator;

public final class RingBuffer<T> implements BufferContract<T> {
   /**
    * Starts with 8 slots; the length stays a power of two because it only ever doubles.
    */
   public T[] elements = (T[]) new Object[8];
   public int head;
   public int tail;
   /**
    * Set when add moves tail onto head; cleared by poll, clear and growth.
    */
   public boolean full;
   public static final RingBuffer.Companion Companion = new RingBuffer.Companion(null);

   public int size() {
      int size;
      if (this.full) {
         size = this.elements.length;
      } else {
         // Example: with length 8, head 6 and tail 2 the data wraps, giving 8 + 2 - 6 = 4
         // elements.
         if (this.tail >= this.head) {
            size = this.tail - this.head;
         } else {
            size = this.elements.length + this.tail - this.head;
         }
      }

      return size;
   }

   @Override
   public void clear() {
      int length = this.elements.length;

      // Nulls every slot, occupied or not, before resetting the indices.
      for(int i = 0; i < length; ++i) {
         this.elements[i] = null;
      }

      this.head = 0;
      this.tail = 0;
      this.full = false;
   }

   @Override
   public boolean isEmpty() {
      return this.head == this.tail && !this.full;
   }

   @Override
   public Iterator<T> iterator() {
      return new RingBufferIterator(this);
   }

   @Override
   public void add(T element) {
      if (this.full) {
         this.full = false;
         // Double the capacity and move the elements so that head starts at index 0
         Object[] newElements = new Object[this.elements.length << 1];
         System.arraycopy(this.elements, this.head, newElements, 0, this.elements.length - this.head);
         System.arraycopy(this.elements, 0, newElements, this.elements.length - this.head, this.head - 0);
         // Reads the old length before elements is replaced. Example: 8 full slots with head 3
         // move slots 3..7 to 0..4 and slots 0..2 to 5..7, and tail becomes 8.
         this.tail = this.elements.length;
         this.head = 0;
         this.elements = (T[]) newElements;
      }

      this.elements[this.tail] = element;
      this.tail += 1;
      if (this.tail > this.elements.length - 1) {
         this.tail = 0;
      }

      // The add that fills the last free slot leaves tail equal to head, so the flag is what marks
      // the buffer as full rather than empty.
      if (this.tail == this.head) {
         this.full = true;
      }

   }

   @Override
   public T poll() {
      T element = this.elements[this.head];
      // The slot is nulled before head moves, so the queue no longer holds the reference.
      this.elements[this.head] = null;
      // Head advances only when an element is stored; on an empty buffer it stays where it is.
      if (this.head != this.tail || this.full) {
         ++this.head;
         this.full = false;
         if (this.head > this.elements.length - 1) {
            this.head = 0;
         }
      }

      return element;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

   }
}
