/*
 * Okio sink wrapper that swallows IOExceptions from its delegate. The first failure in write,
 * flush or close sets closed and hands the exception to onIoError instead of throwing, and every
 * call after that does no I/O.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public class ErrorHandlingSink extends okio.ForwardingSink {
  public boolean closed;
  public final Function1<IOException, UnitValue> onIoError;

  public ErrorHandlingSink(okio.Sink sink, Function1<? super IOException, UnitValue> onIoError) {
    super(sink);
    this.onIoError = (Function1<IOException, UnitValue>) onIoError;
  }

  @Override
  public void close() {
    if (closed) return;
    try {
      super.close();
    } catch (IOException e) {
      closed = true;
      onIoError.invoke(e);
    }
  }

  @Override
  public void flush() {
    if (closed) return;
    try {
      delegate().flush();
    } catch (IOException e) {
      closed = true;
      onIoError.invoke(e);
    }
  }

  @Override
  public void write(okio.Buffer source, long byteCount) throws EOFException {
    if (closed) {
      // Bytes are still taken from source so the caller's buffer drains as if written; write(buf,
      // 100) after a failure simply drops 100 bytes.
      source.skip(byteCount);
      return;
    }
    try {
      delegate().write(source, byteCount);
    } catch (IOException e) {
      closed = true;
      onIoError.invoke(e);
    }
  }
}
