/*
 * One-argument function bound to an ErrorSink that passes each throwable to its onError and
 * returns the unit value.
 */
package unnamed;

public final class ErrorHandlerFunction2 extends FunctionReference implements Function1<Throwable, UnitValue> {

    public ErrorHandlerFunction2(ErrorSink p1) {
        super(1, p1,ErrorSink.class,"onError","onError(Ljava/lang/Throwable;)V", 0);
    }

     public final UnitValue invoke(Throwable p1) {
        ((ErrorSink)(this.receiver)).onError(p1);
        return UnitValue.INSTANCE;
    }
}
