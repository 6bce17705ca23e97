package unnamed;

public final class OnErrorReference extends FunctionReference implements Function1<Throwable, UnitValue> {
    public OnErrorReference(ErrorSink sink) {
        super(1, sink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    /**
     * Forwards the throwable to the bound sink's onError and always returns the unit value.
     */
    @Override
    public Object invoke(Object object) {
        Throwable error = (Throwable) object;
        ((ErrorSink) this.receiver).onError(error);
        return UnitValue.INSTANCE;
    }
}
