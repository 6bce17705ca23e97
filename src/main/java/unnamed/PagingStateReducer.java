/*
 * Reduces archive actions into a new State.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;

public final class PagingStateReducer extends Lambda implements Function2<ArchiveViewModel.State, ArchiveViewModel.Action, ArchiveViewModel.State> {

   public static final PagingStateReducer INSTANCE = new PagingStateReducer();

   public PagingStateReducer() {
      super(2);
   }

   /**
    * Returns a fresh State that takes the action's paging state and copies language and project
    * from the old state; any action other than PagingStateLoaded throws
    * NoWhenBranchMatchedException.
    */
   public ArchiveViewModel.State invoke(ArchiveViewModel.State state, ArchiveViewModel.Action action) {
      if (!(action instanceof ArchiveViewModel.Action.PagingStateLoaded)) {
         throw new NoWhenBranchMatchedException();
      } else {
         PagingState<MyPurchaseItem.Booster> st = ((ArchiveViewModel.Action.PagingStateLoaded) action).pagingState;
         Language loadedData = state.language;
         Project project = state.project;
         return new ArchiveViewModel.State(st, loadedData, project);
      }
   }
}
