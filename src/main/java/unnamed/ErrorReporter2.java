/*
 * Lets an ErrorSink stand in for a one-argument function: invoke passes the Throwable to onError
 * and returns UnitValue.
 */
package unnamed;

public final class ErrorReporter2 extends FunctionReference implements Function1<Throwable, UnitValue> {

    public ErrorReporter2(ErrorSink errorSink) {
        super(1, errorSink,
                ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    public final UnitValue invoke(Throwable th) {
        ((ErrorSink) receiver).onError(th);
        return UnitValue.INSTANCE;
    }
}
