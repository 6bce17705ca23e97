/*
 * Pool-backed stream whose first close decrements its reference's count under the pool lock,
 * giving the reference back once the count is zero and it is marked released.
 */
package unnamed;

import java.io.IOException;

public final class RefCountedStream extends DelegatingStream {
  public final StreamPool.Ref parent;
  public boolean closed;
  public final ByteStream stream;

  public RefCountedStream(StreamPool.Ref parent, ByteStream stream,
      ByteStream delegate) {
    super(delegate);
    this.parent = parent;
    this.stream = stream;
  }

  @Override public void close() throws IOException {
    super.close();
    // Repeat closes still reach the delegate but never decrement again.
    if (closed) return;
    closed = true;
    synchronized (parent.pool) {
      parent.count--;
      if (parent.count == 0 && parent.released) {
        parent.pool.release(parent);
      }
    }
  }
}
