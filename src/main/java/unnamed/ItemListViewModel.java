/*
 * Exposes a view of the orders history model, streams of refresh, retry and navigation clicks, and
 * streams of pending and item counts.
 */
package unnamed;

public interface ItemListViewModel extends StateView<OrdersHistoryStore.Model> {
    SubscribableSource<UnitValue> refreshRequests();
    SubscribableSource<UnitValue> retryRequests();
    SubscribableSource<UnitValue> navigationClicks();

    SubscribableSource<Integer> getPendingCount();

    SubscribableSource<Integer> getItemCount();
}
