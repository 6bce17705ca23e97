/*
 * Joins byte arrays taken from the head of a queue into one array of a set length.
 */
package unnamed;

import java.util.Queue;

public final class ByteArrayQueues {

  public static final int ZERO;

  static {
    ZERO = 0;
    // The created instance is not kept.
    new NullOutputStream();
  }

  public static byte[] drainBytes(Queue<byte[]> queue, int limit) {
    byte[] in, out = new byte[limit];
    int remaining = limit, len;
    // Each array is removed whole, so limit 5 with arrays of 3 and 4 bytes copies 3, then 2, and
    // the last 2 bytes are dropped.
    while (remaining > 0) {
      in = queue.remove();
      len = Math.min(remaining, in.length);
      System.arraycopy(in, 0, out, limit - remaining, len);
      remaining -= len;
    }
    return out;
  }
}
