package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The last loaded page of a paging state with its items converted (ListResultMapper's mapped
 * state): whether more follow is the source page's.
 */
public final class LastPageSource implements PagedList<TripState> {
    public final PagingState<BaseOrder> state;
    public final ItemConverter mapper;

    public LastPageSource(PagingState<BaseOrder> state, ItemConverter mapper) {
        this.state = state;
        this.mapper = mapper;
    }

    @Override
    public List<TripState> getItems() {
        List<TripState> items = new ArrayList<>();
        for (BaseOrder order : state.lastPage.getItems()) {
            items.add((TripState) mapper.invoke(order));
        }
        return items;
    }

    @Override
    public boolean hasMore() {
        return state.lastPage.hasMore();
    }
}
