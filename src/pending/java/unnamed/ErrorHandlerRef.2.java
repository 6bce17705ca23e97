package unnamed;
import kotlin.Unit;

// Ссылка на ErrorSink.onError(Throwable) как на функцию
public final class ErrorHandlerRef
extends FunctionReference
implements Function1<Throwable, Unit> {

    /**
     * Bound to a single ErrorSink. The descriptor names onError(Throwable) returning void.
     */
    public ErrorHandlerRef(ErrorSink sink) {
        super(1, sink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error) {
        // Forwards each error to the bound sink's onError.
        Throwable throwable = (Throwable) error;
        ((ErrorSink) a_5).onError(throwable);
        return Unit.INSTANCE;
    }
}
