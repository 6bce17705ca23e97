package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MapToPagingItems extends Lambda implements Function1<List<? extends ItemDto>, PageResult<FeedItems.Item>> {

   public static final MapToPagingItems INSTANCE = new MapToPagingItems();

   public MapToPagingItems() {
      super(1);
   }

   public PageResult<FeedItems.Item> invoke(List<? extends ItemDto> sections) {
      // Sized up front from the list, and each ItemDto becomes one item in the same order.
      ArrayList items = new ArrayList<>(Checks.sizeOrDefault(sections, 10));
      for (ItemDto section : sections) {
         items.add(DependencyLocator.toSlot(section));
      }

      // The 50 matches the page size PagingViewModel3 requests.
      return new PageResult<>(items, 50);
   }
}
