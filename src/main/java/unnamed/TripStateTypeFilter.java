/*
 * A shared predicate that returns true only for TripState instances; null and any other value give
 * false.
 */
package unnamed;

public final class TripStateTypeFilter extends Lambda implements Function1<Object, Boolean> {

    public static final TripStateTypeFilter INSTANCE = new TripStateTypeFilter();

    @Override
    public Object invoke(Object value) {
        return value instanceof TripState;
    }

    public TripStateTypeFilter() {
        super(1);
    }
}
