/*
 * Supplies the current time in nanoseconds. SYSTEM derives it from wall-clock milliseconds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public interface Clock {

   Clock SYSTEM = new Clock() {
      @Override
      public long nanos() {
         // The resolution is one millisecond: 1500 ms becomes 1,500,000,000 ns.
         return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
      }
   };


   long nanos();
}
