package unnamed;

public final class ItemRetryAction implements ResultProvider.Supplier {
    public final Poster owner;
    public final Item item;
    public final int position;

    public ItemRetryAction(Poster poster, Item item, int position) {
        this.owner = poster;
        this.item = item;
        this.position = position;
    }

    @Override
    public Object get() {
        // Schedules attempt position plus one, so the next attempt is one past the stored one.
        this.owner.scheduler.accept(this.item, this.position + 1);
        return null;
    }
}
