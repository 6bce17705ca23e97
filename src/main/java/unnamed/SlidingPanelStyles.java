package unnamed;

/** Attributes that SlidingPanelBase's layout params read: index 0 is the child's layout_gravity. */
public final class SlidingPanelStyles {
    public static final int[] ATTRS = {android.R.attr.layout_gravity};

    private SlidingPanelStyles() {
    }
}
