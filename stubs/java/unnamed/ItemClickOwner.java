// Stand-in for the list adapter behind ClickForwarder and ClickForwarder2 (copies of its click listeners): only what they call.
package unnamed;

/**
 * A list's click outputs as its rows use them: the callback given the clicked row's item, and the
 * stream that gets a unit for each click.
 */
public final class ItemClickOwner<T> {
    public final Function1<T, ?> onItemClick;
    public final EventSubject<UnitValue> clicks = EventRelay.create();

    public ItemClickOwner(Function1<T, ?> onItemClick) {
        this.onItemClick = onItemClick;
    }
}
