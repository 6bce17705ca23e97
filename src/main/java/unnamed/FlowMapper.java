/*
 * Stateless singleton function that maps an IntPairSource to the Observable of integer pairs
 * returned by its observeIntPairs.
 */
package unnamed;

public final class FlowMapper extends Lambda implements Function1<IntPairSource, Observable<? extends kotlin.Pair<? extends Integer, ? extends Integer>>> {
    public static final FlowMapper INSTANCE = new FlowMapper();

    @Override
    public Object invoke(Object obj) {
        return ((IntPairSource) obj).observeIntPairs();
    }

    public FlowMapper() {
        super(1);
    }
}
