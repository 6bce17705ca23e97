package unnamed;

/**
 * Wraps each Throwable in a new AddressError; it holds no state, so one INSTANCE serves all
 * callers.
 */
public final class ErrorResultMapper4 extends FunctionReferenceImpl implements Function1<Throwable, AddressFeature.Msg.AddressError> {
   public static final ErrorResultMapper4 INSTANCE = new ErrorResultMapper4();

   public ErrorResultMapper4() {
      super(1, AddressFeature.Msg.AddressError.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
   }

   @Override
   public AddressFeature.Msg.AddressError invoke(Throwable error) {
      return new AddressFeature.Msg.AddressError(error);
   }
}
