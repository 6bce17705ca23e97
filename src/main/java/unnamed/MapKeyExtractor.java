package unnamed;

/**
 * Shared stateless instance that maps each OrderRouter to its enabledChanges().
 */
public final class MapKeyExtractor extends Lambda implements Function1<OrderRouter, Observable<? extends Boolean>> {
    public static final MapKeyExtractor INSTANCE = new MapKeyExtractor();
    @Override
    public Object invoke(final Object o) {
        return ((OrderRouter)o).enabledChanges();
    }
    public MapKeyExtractor() {
        super(1);
    }
}
