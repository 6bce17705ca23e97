package unnamed;

public final class PhoneCodeSourceSelector extends Lambda implements Function1<SignCodeInputView, SubscribableSource<?>> {
   public static final PhoneCodeSourceSelector INSTANCE = new PhoneCodeSourceSelector();

   public PhoneCodeSourceSelector() {
      super(1);
   }

   /**
    * The toolbar's back button: the view model debounces this stream and navigates back on each emission.
    */
   public final Object invoke(Object it) {
      return new RxSource<>(((SignCodeInputView) it).getToolbarBinder());
   }
}
