package unnamed;

/**
 * An item whose child items come as a stream (ChildItemsSelector maps it to that stream).
 */
public interface ParentItem {
    SubscribableSource<? extends ChildItem> getChildItems();
}
