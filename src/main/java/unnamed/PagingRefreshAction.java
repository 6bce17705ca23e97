/*
 * Runs the effect that ArchiveViewModel pairs with each throttled view stream. The Unit input is
 * ignored. Each call does exactly one thing, chosen by index, and returns Unit. viewModel is
 * stored as Object and cast on every call, so a value of the wrong type fails only when invoke
 * runs.
 */
package unnamed;
import kotlin.Unit;

/**
 * index 0 goes back on the channel, 1 pushes REFRESH and 2 pushes LOAD_NEXT_PAGE. Any other index
 * throws NullPointerException. viewModel must be a ArchiveViewModel.
 */
public final class PagingRefreshAction extends Lambda implements Function1<Unit, Unit> {

   public final Unit invoke(Unit value) {
      int kind = this.index;
      Unit result;
      // The index is fixed at construction, so every call on one instance takes the same branch.
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               throw null;
            }

            ((ArchiveViewModel) this.viewModel).pager.commands.onNext(PagingCommand.LOAD_NEXT_PAGE);
            result = Unit.INSTANCE;
         } else {
            ((ArchiveViewModel) this.viewModel).pager.commands.onNext(PagingCommand.REFRESH);
            result = Unit.INSTANCE;
         }
      } else {
         ((ArchiveViewModel) this.viewModel).analytics.navigateBack();
         result = Unit.INSTANCE;
      }

      return result;
   }

   public final int index;
   public final Object viewModel;

   public PagingRefreshAction(int index, Object viewModel) {
      super(1);
      this.index = index;
      this.viewModel = viewModel;
   }
}
