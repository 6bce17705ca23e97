/*
 * Function reference bound to one ErrorSink: invoking it passes the throwable to that sink's
 * onError and returns Unit.
 */
package unnamed;
import kotlin.Unit;

public final class ErrorHandlerFunction7 extends FunctionReferenceImpl implements Function1<Throwable, Unit> {
    public ErrorHandlerFunction7(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    public Unit invoke(Throwable th) {
        ((ErrorSink) this.receiver).onError(th);
        return Unit.INSTANCE;
    }
}
