/*
 * Function reference that hands each throwable to the bound ErrorSink's onError and returns Unit,
 * so the sink fits a one-argument function.
 */
package unnamed;
import kotlin.Unit;

public final class ErrorForwarder6 extends FunctionReferenceImpl implements Function1<Throwable, Unit> {
    public ErrorForwarder6(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    public Unit invoke(Throwable error) {
        ((ErrorSink) this.receiver).onError(error);
        return Unit.INSTANCE;
    }
}
