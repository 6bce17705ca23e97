/*
 * A page of chat messages with a flag telling whether more pages follow; items is the same list
 * object as rawItems, seen as MessageState values.
 */
package unnamed;

import java.util.List;

public final class MessagePage implements PagedList<MessageState> {
    public final List rawItems;
    public final List<MessageState> items;
    public final boolean hasMore;

    public MessagePage(List rawItems, boolean hasMore) {
        this.rawItems = rawItems;
        this.items = rawItems;
        this.hasMore = hasMore;
    }

    @Override
    public List<MessageState> getItems() {
        return this.items;
    }

    @Override
    public boolean hasMore() {
        return this.hasMore;
    }
}
