package unnamed;

public final class ErrorForwarder extends w54 implements b54<Throwable, d34> {

    @Override
    public Object invoke(Object o) {
        Throwable error = (Throwable) o;
        ((ErrorSink) this.a_5).onError(error);
        return d34.a;
    }

    public ErrorForwarder(ErrorSink sink) {
        // The sink given here receives every throwable passed to invoke through its onError.
        super(1, sink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }
}
