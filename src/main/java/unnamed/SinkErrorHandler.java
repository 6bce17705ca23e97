/*
 * Function reference that forwards each Throwable to the bound ErrorSink's onError and returns
 * Unit, usable as a one-argument error callback.
 */
package unnamed;
import kotlin.Unit;

public final class SinkErrorHandler extends FunctionReference implements Function1<Throwable, Unit> {
    public SinkErrorHandler(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    public Unit invoke(Throwable p1) {
        ((ErrorSink) this.receiver).onError(p1);
        return Unit.INSTANCE;
    }
}
