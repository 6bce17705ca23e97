package unnamed;

/**
 * The run of a constraint widget along the horizontal axis; any other run counts as vertical.
 */
public class HorizontalRun extends BaseRun {
    public HorizontalRun(ConstraintWidget widget) {
        super(widget);
    }
}
