/*
 * Adapts an ErrorSink's onError into a one-argument function that forwards the throwable to the
 * bound sink and returns the shared Unit.
 */
package unnamed;

public final class ErrorHandlerFunction3 extends FunctionReference implements Function1<Throwable, UnitValue> {
   public ErrorHandlerFunction3(ErrorSink sink) {
      super(1, sink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
   }

   public UnitValue invoke(Throwable throwable) {
      ((ErrorSink) this.receiver).onError(throwable);
      return UnitValue.INSTANCE;
   }
}
