// Stand-in for the list adapter behind ClickForwarder and ClickForwarder2 (copies of its click listeners): only what they call.
package unnamed;

/**
 * What a row's click goes to: the list that owns the row, and the row.
 */
public final class ClickTarget<T> {
    public final ItemClickOwner<T> owner;
    public final ItemHolder<T> itemHolder;

    public ClickTarget(ItemClickOwner<T> owner, ItemHolder<T> itemHolder) {
        this.owner = owner;
        this.itemHolder = itemHolder;
    }
}
