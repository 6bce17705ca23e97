package unnamed;

/**
 * Function reference that sends a throwable to the ErrorSink given at construction and returns
 * unit.
 */
public final class PresenterErrorHandler extends FunctionReference implements Function1<Throwable, UnitValue> {

  public PresenterErrorHandler(ErrorSink errorSink) {
    super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
  }

  public UnitValue invoke(Throwable err) {
    ((ErrorSink) receiver).onError(err);
    return UnitValue.INSTANCE;
  }
}
