package unnamed;

/** A booster package that costs more than the driver's balance. */
public final class ExceedsHeightError extends Exception {
}
