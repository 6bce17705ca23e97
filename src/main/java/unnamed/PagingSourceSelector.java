/*
 * Maps the view to one of three Unit streams by index. The three shared instances use indexes 0, 1
 * and 2: loadInitial selects trackRequests, loadNext selects refreshRequests and loadCount selects
 * loadMoreRequests. An instance built with any other index throws NullPointerException when
 * invoked.
 */
package unnamed;
import kotlin.Unit;

public final class PagingSourceSelector extends Lambda implements Function1<ArchiveView, SubscribableSource<? extends Unit>> {

   public static final PagingSourceSelector loadInitial = new PagingSourceSelector(0);
   public static final PagingSourceSelector loadNext = new PagingSourceSelector(1);
   public static final PagingSourceSelector loadCount = new PagingSourceSelector(2);
   public PagingSourceSelector(int index) {
      super(1);
      this.index = index;
   }

   /**
    * Only reads the stream from the view; subscribing and throttling are left to ArchiveViewModel.
    */
   public final SubscribableSource<? extends Unit> invoke(ArchiveView event) {
      int kind = this.index;
      SubscribableSource<? extends Unit> result;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               throw null;
            }

            result = event.loadMoreRequests();
         } else {
            result = event.refreshRequests();
         }
      } else {
         result = event.trackRequests();
      }

      return result;
   }

   public final int index;
}
