package unnamed;

/**
 * Material's progress-indicator spec as DrawingDelegate reads it: the track's thickness and the
 * radius of its corners, in pixels. validateSpec checks the values before a frame is drawn.
 */
public abstract class ProgressIndicatorSpec {
    public int trackThickness;
    public int trackCornerRadius;

    /** Throws IllegalArgumentException when the values can't be drawn. */
    public abstract void validateSpec();
}
