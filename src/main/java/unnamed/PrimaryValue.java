package unnamed;

/** The primary value of a keyed offer. */
public abstract class PrimaryValue {
}
