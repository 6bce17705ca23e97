package unnamed;

/**
 * A range part of level 3, flagged, as CompositeRangeFactory counts it.
 */
public final class StandardRangePart implements RangePart {
}
