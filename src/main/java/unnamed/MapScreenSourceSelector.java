/*
 * Picks one of two streams of an AddressMapView by the index fixed at construction; the two shared
 * instances cover both handled indices.
 */
package unnamed;

/**
 * Index 0 selects back clicks and index 1 confirm clicks. Any other index throws a
 * NullPointerException through throw null.
 */
public final class MapScreenSourceSelector extends Lambda implements Function1<AddressMapView, SubscribableSource<? extends UnitValue>> {
    public static final MapScreenSourceSelector FIRST_SOURCE = new MapScreenSourceSelector(0);
    public static final MapScreenSourceSelector SECOND_SOURCE = new MapScreenSourceSelector(1);
    public final int index;

    public MapScreenSourceSelector(final int index) {
        // The 1 is the arity handed to Lambda: invoke takes one argument, the view.
        super(1);
        this.index = index;
    }

    @Override
    public final Object invoke(Object screen) {
        AddressMapView view = (AddressMapView) screen;
        int i = this.index;
        if (i == 0) {
            // Index 0 hands back the view's getAllEvents() stream as is.
            return view.getAllEvents();
        }
        if (i == 1) {
            return view.getSelectButtonClicks();
        }
        throw null;
    }
}
