package unnamed;

import java.util.List;

/**
 * A loaded page of at most pageSize items: a full page means more may follow, a shorter one ends
 * the list.
 */
public final class ListPage<T> implements PagedList<T> {
    public final List<T> items;
    public final int pageSize;

    public ListPage(List<T> items, int pageSize) {
        this.items = items;
        this.pageSize = pageSize;
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    public boolean hasMore() {
        return items.size() >= pageSize;
    }
}
