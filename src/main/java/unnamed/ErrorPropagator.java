/*
 * Function reference bound to an ErrorSink. It passes each Throwable to that sink's onError and
 * returns Unit, so the sink can be used where a Function1 is expected.
 */
package unnamed;
import kotlin.Unit;

public final class ErrorPropagator extends FunctionReference implements Function1<Throwable, Unit> {
    @Override
    public Object invoke(final Object o) {
        final Throwable t = (Throwable)o;
        ((ErrorSink) this.receiver).onError(t);
        return Unit.INSTANCE;
    }

    public ErrorPropagator(final ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }
}
