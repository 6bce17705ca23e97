/*
 * Function reference that hands each Throwable to its receiver ErrorSink's onError and returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class ErrorHandler3 extends FunctionReference implements Function1<Throwable, UnitValue> {
  @Override
  public Object invoke(Object error) {
    ((ErrorSink) this.receiver).onError((Throwable) error);
    return UnitValue.INSTANCE;
  }

  public ErrorHandler3(ErrorSink sink) {
    super(1, sink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
  }
}
