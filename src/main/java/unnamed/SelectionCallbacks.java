/*
 * Callbacks for loading items with a route, reporting a failure at a point, clearing, moving an
 * item and changing the selection.
 */
package unnamed;

import java.util.List;

public interface SelectionCallbacks {
  void onLoad();

  void onItemsLoaded(List<ItemType> items, DrawingRoute route);

  void onFailure(GeoPoint point, String message);

  void clear();

  void onItemMoved(ItemType item, List<ItemType> items, DrawingRoute route);

  void onSelectionChanged(DrawingRoute route);
}
