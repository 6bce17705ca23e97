package unnamed;

public final class SourceSelector extends Lambda implements Function1<PhoneCodeView, SubscribableSource<? extends UnitValue>> {
   public static final SourceSelector INSTANCE = new SourceSelector();

   public SourceSelector() {
      super(1);
   }

   /**
    * The view model debounces this stream and navigates back on each emission.
    */
   public final SubscribableSource<? extends UnitValue> invoke(PhoneCodeView it) {
      return it.getSendCode();
   }
}
