/*
 * Singleton function that maps a StateStore to the source returned by its observeState;
 * TimerViewModel uses it as its state binding.
 */
package unnamed;

public final class StateValueSelector extends Lambda implements Function1<StateStore, SubscribableSource<? extends UnitValue>> {
   public static final StateValueSelector INSTANCE = new StateValueSelector();

   @Override
   public Object invoke(Object store) {
      return ((StateStore)store).observeState();
   }

   public StateValueSelector() {
      super(1);
   }
}
