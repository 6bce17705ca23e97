package unnamed;

/**
 * The issues screen (IssuesFragment) under its own names: the view model's PagingIntents are its
 * toolbar events, item clicks, the retry of a failed first load (the list again), the retry of a
 * failed next page (that page again) and its scroll events.
 */
public interface IssuesView extends PagingIntents {
    SubscribableSource<UnitValue> getToolbarEvents();

    SubscribableSource getItemClicks();

    SubscribableSource getRetryEvents();

    SubscribableSource getRefreshEvents();

    SubscribableSource<Integer> getScrollEvents();

    void renderState(Object state);

    @Override
    default void render(IssuesViewModel.PagingUiState state) {
        renderState(state);
    }

    @Override
    default SubscribableSource<UnitValue> clearRequests() {
        return getToolbarEvents();
    }

    @Override
    default SubscribableSource<HistoryItem> itemClicks() {
        return getItemClicks();
    }

    @Override
    default SubscribableSource<UnitValue> refreshRequests() {
        return getRetryEvents();
    }

    @Override
    default SubscribableSource<UnitValue> loadMoreRequests() {
        return getRefreshEvents();
    }

    @Override
    default SubscribableSource<Integer> scrollPositions() {
        return getScrollEvents();
    }
}
