package unnamed;
import kotlin.Unit;

public final class ErrorForwarder extends FunctionReference implements Function1<Throwable, Unit> {

    @Override
    public Object invoke(Object o) {
        Throwable error = (Throwable) o;
        ((ErrorSink) this.a_5).onError(error);
        return Unit.INSTANCE;
    }

    public ErrorForwarder(ErrorSink sink) {
        // The sink given here receives every throwable passed to invoke through its onError.
        super(1, sink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }
}
