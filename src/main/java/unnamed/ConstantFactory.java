package unnamed;

/** Hands out the same listener for every call. */
public final class ConstantFactory implements CallEventListener.Factory {
  public final CallEventListener delegate;

  public ConstantFactory(CallEventListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public final CallEventListener create(HttpCall call) {
    // The call is ignored: every call shares this one listener.
    return delegate;
  }
}
