/*
 * Bound function reference that passes each throwable to ErrorSink.onError and returns Unit.
 */
package unnamed;
import kotlin.Unit;

public final class ErrorHandlerRef extends FunctionReference implements Function1<Throwable, Unit> {
    public ErrorHandlerRef(ErrorSink errorSink) {
        // The name and JVM signature passed here identify onError(Throwable) on the receiver.
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    public Unit invoke(Throwable th) {
        ((ErrorSink) this.receiver).onError(th);
        return Unit.INSTANCE;
    }
}
