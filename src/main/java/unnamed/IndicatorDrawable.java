package unnamed;

/**
 * The progress indicator's drawable as DrawingDelegate reads it: whether it is running its show
 * (growing in) or its hide (shrinking out) animation.
 */
public interface IndicatorDrawable {
    boolean isShowing();

    boolean isHiding();
}
