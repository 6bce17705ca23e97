package unnamed;

/**
 * A guideline of the constraint solver copies: a line at a fixed distance from its parent's start
 * (guideBegin) or end (guideEnd), or at a fraction of its size (guidePercent); -1 means unset.
 * Orientation 1 places it along x.
 */
public class Guideline extends ConstraintWidget {
    public int orientation;
    public float guidePercent = -1f;
    public int guideBegin = -1;
    public int guideEnd = -1;
}
