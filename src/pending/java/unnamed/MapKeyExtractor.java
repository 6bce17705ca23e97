package unnamed;

/**
 * Shared stateless instance that maps each ProfileView to its enabledChanges().
 */
public final class MapKeyExtractor extends Lambda implements Function1<ProfileView, Observable<? extends Boolean>> {
    public static final MapKeyExtractor INSTANCE = new MapKeyExtractor();
    @Override
    public Object invoke(final Object o) {
        return ((ProfileView)o).enabledChanges();
    }
    public MapKeyExtractor() {
        super(1);
    }
}
