package unnamed;

import java.util.List;

public final class PagedList2<T> {
    @SerializedName("items")
    private List<T> items;
    @SerializedName("limit")
    private int limit;
    @SerializedName("offset")
    private int offset;
    @SerializedName("count")
    private int count;

    /**
     * Returns null when the JSON has no "items" key.
     */
    public final List<T> getItems() {
        return this.items;
    }
}
