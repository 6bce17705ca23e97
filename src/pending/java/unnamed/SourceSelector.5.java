package unnamed;

/**
 * Index 0 selects back clicks and index 1 confirm clicks. Any other index throws a
 * NullPointerException through throw null.
 */
public final class SourceSelector extends Lambda implements Function1<MapScreenView, SubscribableSource<? extends UnitValue>> {
    public static final SourceSelector FIRST_SOURCE = new SourceSelector(0);
    public static final SourceSelector SECOND_SOURCE = new SourceSelector(1);
    public final int index;

    public SourceSelector(final int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final SubscribableSource<? extends UnitValue> invoke(MapScreenView view) {
        int i = this.index;
        if (i == 0) {
            return view.backClicks();
        }
        if (i == 1) {
            return view.confirmClicks();
        }
        throw null;
    }
}
