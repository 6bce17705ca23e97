package unnamed;

/**
 * A range part of the highest level (4), flagged, as CompositeRangeFactory counts it.
 */
public final class ExtendedRangePart implements RangePart {
}
