package unnamed;

/**
 * The font size screen's toolbar back (FontSizeStore.onBind): leaves the screen through the
 * store's navigation queue.
 */
public final class EventHandler extends Lambda implements Function1<UnitValue, UnitValue> {
    public final FontSizeStore store;

    public EventHandler(FontSizeStore store) {
        super(1);
        this.store = store;
    }

    @Override
    public Object invoke(Object event) {
        store.dispatcher.back();
        return UnitValue.INSTANCE;
    }
}
