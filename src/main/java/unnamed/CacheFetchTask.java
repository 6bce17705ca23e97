/*
 * Defers a store lookup: each get call asks the owner's store to fetch the held key and returns
 * whatever that fetch yields.
 */
package unnamed;

public final class CacheFetchTask implements ResultProvider.Supplier {
    public final Poster owner;
    public final Item key;

    public CacheFetchTask(Poster poster, Item item) {
        this.owner = poster;
        this.key = item;
    }

    @Override
    public final Object get() {
        return this.owner.store.fetch(this.key);
    }
}
