/*
 * Transport whose streams all fail: each newStream returns an ErrorResult built from the same
 * non-OK status and handler, and getAttributes always throws.
 */
package unnamed;

public class ErrorClientTransport implements Factory {
  public final Status3 status;
  public final StreamListener.Progress handler;

  public ErrorClientTransport(Status3 status, StreamListener.Progress handler) {
    // An OK status is rejected, so every stream made by this transport reports a failure.
    Preconditions.checkArgument(!status.isOk(), "error must not be OK");
    this.status = status;
    this.handler = handler;
  }

  @Override
  public ClientStream newStream(
      MethodDescriptor<?, ?> method, Headers headers, final CallOptions callOptions) {
    return new ErrorResult(status, handler);
  }

  @Override
  public Attributes getAttributes() {
    throw new UnsupportedOperationException("Not a real transport");
  }
}
