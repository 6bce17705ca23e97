package unnamed;

public final class PhoneCodeSourceSelector extends Lambda implements Function1<PhoneCodeView, SubscribableSource<? extends UnitValue>> {
   public static final PhoneCodeSourceSelector INSTANCE = new PhoneCodeSourceSelector();

   public PhoneCodeSourceSelector() {
      super(1);
   }

   /**
    * The view model debounces this stream and navigates back on each emission.
    */
   public final SubscribableSource<? extends UnitValue> invoke(PhoneCodeView it) {
      return it.getSendCode();
   }
}
