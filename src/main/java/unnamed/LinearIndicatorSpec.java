package unnamed;

/**
 * The spec of a linear progress indicator: whether it is drawn mirrored (inverse), and how it
 * grows in and out (Material's show and hide behaviours; DrawingDelegate grows the track from the
 * other edge, flipping it, for showBehavior 1 while showing and hideBehavior 2 while hiding).
 */
public final class LinearIndicatorSpec extends ProgressIndicatorSpec {
    public boolean inverse;
    public int showBehavior;
    public int hideBehavior;

    /** A track has no negative thickness, and its rounded ends are at most half as high as it. */
    @Override
    public void validateSpec() {
        if (trackThickness < 0) {
            throw new IllegalArgumentException("The track thickness must not be negative.");
        }
        if (trackCornerRadius < 0 || trackCornerRadius * 2 > trackThickness) {
            throw new IllegalArgumentException("The track's corner radius must be between 0 and half its thickness.");
        }
    }
}
