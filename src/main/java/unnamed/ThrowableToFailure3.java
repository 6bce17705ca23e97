package unnamed;

public final class ThrowableToFailure3 extends FunctionReferenceBase implements UnaryFunction<Throwable, OrderFeature.Effect.Failed> {
    public static final ThrowableToFailure3 INSTANCE = new ThrowableToFailure3();

    public ThrowableToFailure3() {
        // Arity 1 and the signature describe Failed's Throwable constructor; they must
        // match invoke.
        super(1, OrderFeature.Effect.Failed.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable p1 = (Throwable) obj;
        return new OrderFeature.Effect.Failed(p1);
    }
}
