/*
 * Wraps an ErrorSink as a one-argument Kotlin function: invoking it casts the argument to
 * Throwable, passes it to the sink's onError and returns Unit.
 */
package unnamed;
import kotlin.Unit;

public final class ErrorHandlerAdapter extends FunctionReference implements Function1<Throwable, Unit> {
    public ErrorHandlerAdapter(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        ((ErrorSink) this.receiver).onError(th);
        return Unit.INSTANCE;
    }
}
