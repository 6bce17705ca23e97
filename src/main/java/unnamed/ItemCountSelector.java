/*
 * Picks the view's scrollPositions stream; ArchiveViewModel passes each emitted position to its
 * check for loading more.
 */
package unnamed;

public final class ItemCountSelector extends Lambda implements Function1<ArchiveView, SubscribableSource<? extends Integer>> {

   public static final ItemCountSelector INSTANCE = new ItemCountSelector();

   public ItemCountSelector() {
      super(1);
   }

   public SubscribableSource<? extends Integer> invoke(ArchiveView event) {
      return event.scrollPositions();
   }
}
