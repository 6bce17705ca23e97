package unnamed;

/**
 * The issues screen as its view model (PagingViewModel2) sees it: the toolbar's back taps, the
 * tapped issue, the retry of a failed first load, the retry of a failed next page, the list's
 * scroll position and the state it shows. clearRequests/itemClicks/refreshRequests/
 * loadMoreRequests/scrollPositions are the view model's names for the same streams.
 */
public interface IssuesView extends StateView<PagingViewModel2.PagingUiState> {
    SubscribableSource<UnitValue> getToolbarEvents();

    SubscribableSource getItemClicks();

    SubscribableSource getRetryEvents();

    SubscribableSource getRefreshEvents();

    SubscribableSource<Integer> getScrollEvents();

    void renderState(Object state);

    @Override
    default void render(PagingViewModel2.PagingUiState state) {
        renderState(state);
    }

    default SubscribableSource<UnitValue> clearRequests() {
        return getToolbarEvents();
    }

    default SubscribableSource<HistoryItem> itemClicks() {
        return getItemClicks();
    }

    /** A failed first load's retry loads the list again. */
    default SubscribableSource<UnitValue> refreshRequests() {
        return getRetryEvents();
    }

    /** A failed page's retry asks for that page again. */
    default SubscribableSource<UnitValue> loadMoreRequests() {
        return getRefreshEvents();
    }

    default SubscribableSource<Integer> scrollPositions() {
        return getScrollEvents();
    }
}
