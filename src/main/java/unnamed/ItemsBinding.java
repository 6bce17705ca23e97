package unnamed;

/** Selects the offers view's "decline all" clicks for addBinding, through one shared instance. */
public final class ItemsBinding extends Lambda implements Function1<OffersView, SubscribableSource<? extends UnitValue>> {
    public static final ItemsBinding INSTANCE = new ItemsBinding();

    public ItemsBinding() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((OffersView) view).getRejectAllClicks();
    }
}
