package unnamed;

/** A booster package the driver's rating is too low for: it needs requiredRating. */
public final class ExceedsWidthError extends Exception {
    public final int requiredRating;

    public ExceedsWidthError(int requiredRating) {
        this.requiredRating = requiredRating;
    }
}
