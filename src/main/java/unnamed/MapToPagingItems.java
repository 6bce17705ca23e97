/*
 * Turns a page of Slot sections into a ListPage of boosters. Each section is converted with
 * ModelMappersKt.toListItem and keeps its input order, and the page is built with a size of 50.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MapToPagingItems extends Lambda implements Function1<List<? extends Slot>, ListPage<MyPurchaseItem.Booster>> {

   public static final MapToPagingItems INSTANCE = new MapToPagingItems();

   public MapToPagingItems() {
      super(1);
   }

   public ListPage<MyPurchaseItem.Booster> invoke(List<? extends Slot> sections) {
      ArrayList items = new ArrayList<>(Checks.sizeOrDefault(sections, 10));
      for (Slot section : sections) {
         items.add(ModelMappersKt.toListItem(section));
      }

      // The 50 matches the page size ArchiveViewModel requests.
      return new ListPage<>(items, 50);
   }
}
