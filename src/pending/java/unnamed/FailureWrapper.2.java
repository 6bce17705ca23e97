package unnamed;

public final class FailureWrapper extends FunctionReferenceImpl
    implements Function1<Throwable, OrderFeature.Effect.Failed> {

  public static final FailureWrapper INSTANCE = new FailureWrapper();

  public FailureWrapper() {
    super(1, OrderFeature.Effect.Failed.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
  }

  public final OrderFeature.Effect.Failed invoke(Throwable throwable) {
    return new OrderFeature.Effect.Failed(throwable);
  }
}
