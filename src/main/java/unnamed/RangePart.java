package unnamed;

/**
 * A part of a CompositeRange; its kind (BasicRangePart, StandardRangePart, ExtendedRangePart)
 * sets the range's level and flag (CompositeRangeFactory).
 */
public interface RangePart {
}
