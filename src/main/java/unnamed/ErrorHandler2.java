/*
 * Function reference bound to an ErrorSink that forwards each Throwable it is invoked with to the
 * sink's onError and returns Unit.
 */
package unnamed;

public final class ErrorHandler2 extends FunctionReference implements Function1<Throwable, UnitValue> {
   public ErrorHandler2(ErrorSink sink) {
      super(1, sink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
   }

   @Override
   public Object invoke(Object param) {
      // A non-Throwable argument fails this cast with ClassCastException before the sink is
      // reached.
      Throwable error = (Throwable)param;
      ((ErrorSink)this.receiver).onError(error);
      return UnitValue.INSTANCE;
   }
}
