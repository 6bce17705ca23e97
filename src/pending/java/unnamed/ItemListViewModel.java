package unnamed;

public interface ItemListViewModel extends StateView<ItemListState.Content> {
    /**
     * Each action returns a source that emits the unit value.
     */
    SubscribableSource<UnitValue> reload();
    SubscribableSource<UnitValue> clearCache();
    SubscribableSource<UnitValue> sync();

    SubscribableSource<Integer> getPendingCount();

    SubscribableSource<Integer> getItemCount();
}
