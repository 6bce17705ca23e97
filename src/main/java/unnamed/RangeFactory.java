package unnamed;

/**
 * Makes a CompositeRange from a start and counts, or from its parts (CompositeRangeFactory).
 */
public interface RangeFactory {
    CompositeRange create(int first, int total, int part);

    CompositeRange createFrom(RangePart[] parts);
}
