package unnamed;

/**
 * Each paging screen state is a separate source, and counts arrive as Integer values.
 */
public interface UiStateSource extends StateView<PagingViewModel.State> {
    SubscribableSource<UnitValue> loadingState();
    SubscribableSource<UnitValue> errorState();
    SubscribableSource<UnitValue> emptyState();
    SubscribableSource<Integer> countValue();
    SubscribableSource<UnitValue> successState();
    SubscribableSource<Integer> totalCount();
}
