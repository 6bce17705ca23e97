package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

/**
 * Adapts ErrorSink.onError to a Function1 that returns Unit.
 */
public final class ErrorForwarder3 extends FunctionReference implements Function1<Throwable, Unit> {
    public ErrorForwarder3(ErrorSink receiver) {
        super(1, receiver, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Unit invoke(Throwable p1) {
        ((ErrorSink) this.receiver).onError(p1);
        return Unit.INSTANCE;
    }
}
