/*
 * Maps an item source to its stream of item collections; the argument must be an ItemSource, or
 * the cast throws.
 */
package unnamed;

public final class ItemCollectionSelector extends LambdaBase implements Function1<ItemSource, ValueStream<? extends ItemCollection>> {
    public static final ItemCollectionSelector instance = new ItemCollectionSelector();

    public ItemCollectionSelector() {
        super(1);
    }

    @Override
    public ValueStream<? extends ItemCollection> invoke(Object list) {
        return ((ItemSource) list).observeItems();
    }
}
