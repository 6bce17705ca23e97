/*
 * Reducer for OffersState. Each action becomes a copy of the current state through copy$default,
 * whose mask bits name the fields kept from the old state: 1 offers, 2 loading, 4 progress.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class ReduceFunction extends Lambda implements Function2<OffersViewModel.OffersState, OffersViewModel.Action, OffersViewModel.OffersState> {

   public static final ReduceFunction INSTANCE = new ReduceFunction();


   public ReduceFunction() {
      super(2);
   }

   @Override
   public Object invoke(Object var4, Object var5) {
      OffersViewModel.OffersState var1 = (OffersViewModel.OffersState) var4;
      OffersViewModel.Action var2 = (OffersViewModel.Action) var5;
      OffersViewModel.OffersState var3;
      if(var2 instanceof OffersViewModel.Action.Loaded) {
         // Mask 6 keeps loading and progress and replaces only offers, so a Loaded leaves the
         // loading flag as it was.
         var3 = OffersViewModel.OffersState.copy$default(var1, ((OffersViewModel.Action.Loaded)var2).offers, false, 0, 6);
      } else if(var2 instanceof OffersViewModel.Action.Progress) {
         // Mask 3 keeps offers and loading; only progress comes from the action.
         var3 = OffersViewModel.OffersState.copy$default(var1, null, false, ((OffersViewModel.Action.Progress)var2).progress, 3);
      } else if(Intrinsics.areEqual(var2, OffersViewModel.Action.Loading.INSTANCE)) {
         // Mask 5 keeps offers and progress. Loading sets loading to true, while Empty, Failure
         // and Idle below set it to false.
         var3 = OffersViewModel.OffersState.copy$default(var1, null, true, 0, 5);
      } else if(Intrinsics.areEqual(var2, OffersViewModel.Action.Empty.INSTANCE)) {
         var3 = OffersViewModel.OffersState.copy$default(var1, null, false, 0, 5);
      } else if(var2 instanceof OffersViewModel.Action.Failure) {
         var3 = OffersViewModel.OffersState.copy$default(var1, null, false, 0, 5);
      } else {
         if(!Intrinsics.areEqual(var2, OffersViewModel.Action.Idle.INSTANCE)) {
            // Any other Action subtype, or a null action, ends here with
            // NoWhenBranchMatchedException.
            throw new kotlin.NoWhenBranchMatchedException();
         }

         var3 = OffersViewModel.OffersState.copy$default(var1, null, false, 0, 5);
      }

      return var3;
   }
}
