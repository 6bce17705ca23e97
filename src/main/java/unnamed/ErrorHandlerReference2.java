/*
 * Wraps an ErrorSink as a one-argument function: invoking it with a Throwable passes that
 * throwable to the sink's onError and returns Unit.
 */
package unnamed;
import kotlin.Unit;

public final class ErrorHandlerReference2 extends FunctionReferenceImpl implements Function1<Throwable, Unit> {
    public ErrorHandlerReference2(ErrorSink receiver) {
        super(1, receiver, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Throwable p1 = (Throwable) o;
        ((ErrorSink) this.receiver).onError(p1);
        return Unit.INSTANCE;
    }
}
