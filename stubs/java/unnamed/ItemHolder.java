// Stand-in for the list adapter behind ClickForwarder and ClickForwarder2 (copies of its click listeners): only what they call.
package unnamed;

/**
 * A list row: the item it shows and the list whose clicks it reports.
 */
public final class ItemHolder<T> {
    public final ItemClickOwner<T> outer;
    public final T item;

    public ItemHolder(ItemClickOwner<T> outer, T item) {
        this.outer = outer;
        this.item = item;
    }

    public T getItem() {
        return item;
    }
}
