package unnamed;

/**
 * Function reference bound to an ErrorSink; each call forwards the Throwable to its onError.
 */
public final class ErrorForwarder extends FunctionReference implements Function1<Throwable, UnitValue> {
  @Override
  public Object invoke(Object p1) {
    Throwable error = (Throwable) p1;
    ((ErrorSink) this.receiver).onError(error);
    return UnitValue.INSTANCE;
  }

  public ErrorForwarder(ErrorSink subscriber) {
    super(1, subscriber, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
  }
}
