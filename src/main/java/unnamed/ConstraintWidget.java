package unnamed;

/**
 * A widget of the constraint solver copies: its anchors on four sides, its runs along both axes,
 * its position, visibility and the widget it sits in.
 */
public class ConstraintWidget {
    public final ConstraintAnchor left = new ConstraintAnchor(this, ConstraintAnchor.Type2.LEFT);
    public final ConstraintAnchor top = new ConstraintAnchor(this, ConstraintAnchor.Type2.TOP);
    public final ConstraintAnchor right = new ConstraintAnchor(this, ConstraintAnchor.Type2.RIGHT);
    public final ConstraintAnchor bottom = new ConstraintAnchor(this, ConstraintAnchor.Type2.BOTTOM);
    public final BaseRun horizontalAnchor = new HorizontalRun(this);
    public final BaseRun verticalAnchor = new BaseRun(this);
    public ConstraintWidget parent;
    public int x;
    public int y;
    /** A View visibility: 8 (GONE) takes the widget's margins out. */
    public int visibility = 0;
    public boolean hasBaseline;
    public String debugName;

    /**
     * The widget's step in the layout solver, under the shrunk name its subclasses override
     * (ChildLayoutPass); a plain widget adds nothing to the system.
     */
    public void a(LinearSystem system) {
    }
}
