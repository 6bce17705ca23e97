package unnamed;

/**
 * Accepts only HistoryItem instances (the issues), routing them to the issue row delegate.
 */
public final class ItemFilter extends Lambda implements Function1<Object, Boolean> {
    public static final ItemFilter INSTANCE = new ItemFilter();

    public ItemFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        return item instanceof HistoryItem;
    }
}
