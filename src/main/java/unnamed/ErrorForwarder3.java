/*
 * Wraps a reference to ErrorSink.onError as a Function1, so a Throwable passed to invoke goes to
 * the bound receiver and Unit is returned.
 */
package unnamed;

import kotlin.Unit;

public final class ErrorForwarder3 extends FunctionReference implements Function1<Throwable, Unit> {
    public ErrorForwarder3(ErrorSink receiver) {
        super(1, receiver, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    public Unit invoke(Throwable p1) {
        ((ErrorSink) this.receiver).onError(p1);
        return Unit.INSTANCE;
    }
}
