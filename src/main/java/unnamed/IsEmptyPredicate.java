/*
 * Maps an offers action to true when it leaves nothing to show: Empty, Idle, a Loaded with an
 * empty list, or a Progress of zero or less. Loading, Failure, a non-empty Loaded and positive
 * Progress give false.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class IsEmptyPredicate extends Lambda implements ArgumentMapper<OffersViewModel.Action, Boolean> {

   public static final IsEmptyPredicate INSTANCE = new IsEmptyPredicate();


   public IsEmptyPredicate() {
      super(1);
   }

   @Override
   public Object invoke(Object var1) {
      boolean var2;
      if(var1 instanceof OffersViewModel.Action.Loaded) {
         var2 = ((OffersViewModel.Action.Loaded)var1).offers.isEmpty();
      } else if(var1 instanceof OffersViewModel.Action.Progress) {
         if(((OffersViewModel.Action.Progress)var1).progress <= 0) {
            var2 = true;
         } else {
            var2 = false;
         }
      } else if(!Intrinsics.areEqual(var1, OffersViewModel.Action.Empty.INSTANCE) && !Intrinsics.areEqual(var1, OffersViewModel.Action.Idle.INSTANCE)) {
         var2 = false;
      } else {
         var2 = true;
      }

      return Boolean.valueOf(var2);
   }
}
