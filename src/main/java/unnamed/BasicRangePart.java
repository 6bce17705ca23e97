package unnamed;

/**
 * A range part of the lowest level (2), no flag, as CompositeRangeFactory counts it.
 */
public final class BasicRangePart implements RangePart {
}
