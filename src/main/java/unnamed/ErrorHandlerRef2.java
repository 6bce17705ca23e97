/*
 * A function reference that passes a Throwable to onError of the ErrorSink bound at construction;
 * the name and descriptor strings describe that target method.
 */
package unnamed;
import kotlin.Unit;

public final class ErrorHandlerRef2 extends FunctionReference implements Function1<Throwable, Unit> {
    public ErrorHandlerRef2(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        ((ErrorSink) this.receiver).onError(error);
        return Unit.INSTANCE;
    }
}
