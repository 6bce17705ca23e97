/*
 * Singleton function reference to the AddressError constructor, turning a Throwable into that
 * error effect.
 */
package unnamed;

public final class ErrorResultMapper4 extends FunctionReferenceImpl implements Function1<Throwable, FavoriteAddressFeature.Effect.AddressError> {
   public static final ErrorResultMapper4 INSTANCE = new ErrorResultMapper4();

   public ErrorResultMapper4() {
      // Arity 1, the owner class and the constructor's JVM signature describe the referenced
      // function.
      super(1, FavoriteAddressFeature.Effect.AddressError.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
   }

   @Override
   public Object invoke(Object error) {
      // A non-Throwable argument fails this cast with ClassCastException.
      return new FavoriteAddressFeature.Effect.AddressError((Throwable) error);
   }
}
