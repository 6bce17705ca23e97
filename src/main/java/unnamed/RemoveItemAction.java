package unnamed;

public final class RemoveItemAction extends Lambda implements UnaryFunction<Integer, PagingViewModel2.PagingAction.ItemUpdateAction> {
  public final PagingViewModel2 host;

  public RemoveItemAction(final PagingViewModel2 host) {
    super(1);
    this.host = host;
  }

  @Override
  public Object invoke(final Object o) {
    final int itemId = ((Number) o).intValue();
    final PagingViewModel2 pagingViewModel2 = this.host;
    final Iterable items = ((PagingViewModel2.PagingUiState) pagingViewModel2.getState()).pagingState.content;
    // Stays null when items is null or no item has this id; the page index is then set to its
    // current value.
    HistoryItem found = null;
    if (items != null) {
      for (final Object item : items) {
        // Only the first item with this id is used.
        if (((HistoryItem) item).getId() == itemId) {
          found = (HistoryItem) item;
          break;
        }
      }
    }
    // Move the page index back by the count of the matching item, if any.
    pagingViewModel2.repository.setPageIndex(((Number) pagingViewModel2.repository.pageIndex.getValue()).intValue() - ((found != null) ? found.getCount() : 0));
    return new PagingViewModel2.PagingAction.ItemUpdateAction(itemId);
  }
}
