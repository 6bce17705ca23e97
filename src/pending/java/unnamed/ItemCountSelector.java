package unnamed;

public final class ItemCountSelector extends Lambda implements Function1<PagingEvent, EventStream<? extends Integer>> {

   public static final ItemCountSelector INSTANCE = new ItemCountSelector();

   public ItemCountSelector() {
      super(1);
   }

   public EventStream<? extends Integer> invoke(PagingEvent event) {
      // Supplies scroll positions, which LoadMoreTrigger compares against the item count.
      return event.scrollPositions();
   }
}
