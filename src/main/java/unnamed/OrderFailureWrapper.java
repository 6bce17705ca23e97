/*
 * Wraps a Throwable in an OrderFeature Failed effect, as one shared function object that stream
 * code can pass wherever a Function1 is expected.
 */
package unnamed;

public final class OrderFailureWrapper extends FunctionReferenceImpl
    implements Function1<Throwable, OrderFeature.Effect.Failed> {

  public static final OrderFailureWrapper INSTANCE = new OrderFailureWrapper();

  public OrderFailureWrapper() {
    super(1, OrderFeature.Effect.Failed.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
  }

  public final OrderFeature.Effect.Failed invoke(Throwable throwable) {
    return new OrderFeature.Effect.Failed(throwable);
  }
}
