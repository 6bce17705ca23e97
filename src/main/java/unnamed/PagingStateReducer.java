package unnamed;
import kotlin.NoWhenBranchMatchedException;

public final class PagingStateReducer extends Lambda implements Function2<PagingViewModel3.State, PagingViewModel3.Action, PagingViewModel3.State> {

   public static final PagingStateReducer INSTANCE = new PagingStateReducer();

   public PagingStateReducer() {
      super(2);
   }

   public PagingViewModel3.State invoke(PagingViewModel3.State state, PagingViewModel3.Action action) {
      // Only PagingStateLoaded is handled, and any other Action throws
      // NoWhenBranchMatchedException.
      if (!(action instanceof PagingViewModel3.Action.PagingStateLoaded)) {
         throw new NoWhenBranchMatchedException();
      } else {
         PagingState<MyPurchaseItem.Booster> st = ((PagingViewModel3.Action.PagingStateLoaded) action).pagingState;
         // Language and project are copied unchanged, so only the paging state changes.
         Language loadedData = state.language;
         Project project = state.project;
         return new PagingViewModel3.State(st, loadedData, project);
      }
   }
}
