package unnamed;

import java.util.List;

public final class PagedList2<T> {
    @JsonName("items")
    private List<T> items;
    @JsonName("limit")
    private int limit;
    @JsonName("offset")
    private int offset;
    @JsonName("count")
    private int count;

    /**
     * Returns null when the JSON has no "items" key.
     */
    public final List<T> getItems() {
        return this.items;
    }
}
