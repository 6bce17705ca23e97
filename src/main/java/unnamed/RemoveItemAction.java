/*
 * Given an item id, finds the matching HistoryItem in the current paging content, lowers the
 * repository's page index by that item's count, and returns an ItemUpdateAction for the same id.
 */
package unnamed;

public final class RemoveItemAction extends Lambda implements UnaryFunction<Integer, IssuesViewModel.PagingAction.ItemUpdateAction> {
  public final IssuesViewModel host;

  public RemoveItemAction(final IssuesViewModel host) {
    super(1);
    this.host = host;
  }

  @Override
  public Object invoke(final Object o) {
    final int itemId = ((Number) o).intValue();
    final IssuesViewModel pagingViewModel2 = this.host;
    final Iterable items = pagingViewModel2.getState().pagingState.content;
    HistoryItem found = null;
    // Null content or no matching id leaves found null, so the index drops by zero; when ids
    // repeat, only the first match counts.
    if (items != null) {
      for (final Object item : items) {
        if (((HistoryItem) item).getId() == itemId) {
          found = (HistoryItem) item;
          break;
        }
      }
    }
    // Move the page index back by the count of the matching item, if any.
    pagingViewModel2.repository.setPageIndex(((Number) pagingViewModel2.repository.pageIndex.getValue()).intValue() - ((found != null) ? found.getCount() : 0));
    return new IssuesViewModel.PagingAction.ItemUpdateAction(itemId);
  }
}
