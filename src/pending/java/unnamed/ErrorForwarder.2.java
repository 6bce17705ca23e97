package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ErrorForwarder extends FunctionReferenceImpl implements Function1<Throwable, Unit> {
    public ErrorForwarder(ErrorSink err) {
        // Bound reference to err.onError. invoke casts its argument to Throwable and returns Unit.
        super(1, err, ErrorSink.class,"onError","onError(Ljava/lang/Throwable;)V",0);
    }

    @Override
    public Object invoke(Object value) {
        Throwable t = (Throwable)value;
        ((ErrorSink)this.receiver).onError(t);
        return Unit.INSTANCE;
    }
}
