package unnamed;

/**
 * Accepts only IssueItem instances, routing them to the issue row delegate.
 */
public final class ItemFilter extends Lambda implements Function1<Object, Boolean> {
    public static final ItemFilter INSTANCE = new ItemFilter();

    public ItemFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        return item instanceof IssueItem;
    }
}
