/*
 * Stateless singleton that builds CompositeRange values in two ways: from a count split into
 * parts, or from an array of RangePart whose concrete types decide the range's level and flag.
 * readResolve makes deserialization return the shared INSTANCE.
 */
package unnamed;

import java.io.Serializable;

public final class CompositeRangeFactory implements RangeFactory, Serializable {
    private static final long serialVersionUID = -4099577099607551657L;
    public static final CompositeRangeFactory INSTANCE = new CompositeRangeFactory();

    private Object readResolve() {
        return CompositeRangeFactory.INSTANCE;
    }

    @Override
    public CompositeRange create(int first, int total, int part) {
        // part is capped at 1, and the remainder is held between 2 and 3. For example, create(f,
        // 5, 2) gives rest 3 and part 1, producing a range of (f, 4, 1). create(f, 2, 0) gives (f,
        // 2, 0).
        int rest = total - part;
        if (part > 1) {
            part = 1;
        }
        if (rest > 3) {
            rest = 3;
        }
        int clamped = rest < 2 ? 2 : rest;
        return new CompositeRange(first, clamped + part, part);
    }

    @Override
    public CompositeRange createFrom(RangePart[] rangeList) {
        int maxFlag;
        int maxLevel;
        if (rangeList.length != 0) {
            // The level is the highest over all parts: 2 for BasicRangePart, 4 for
            // ExtendedRangePart, and 3 for anything else. An empty array also yields 3.
            maxLevel = 0;
            for (RangePart part : rangeList) {
                maxLevel = Math.max(
                        maxLevel,
                        (part instanceof BasicRangePart
                                ? 2
                                : part instanceof StandardRangePart ? 3 : part instanceof ExtendedRangePart ? 4 : part instanceof RangePart ? 3 : 3)
                );
            }
        } else {
            maxLevel = 3;
        }
        if (rangeList.length != 0) {
            // The flag is 1 if any part is a StandardRangePart or ExtendedRangePart, and 0
            // otherwise, including for an empty array.
            maxFlag = 0;
            for (RangePart part : rangeList) {
                maxFlag = Math.max(
                        maxFlag,
                        (part instanceof BasicRangePart
                                ? 0
                                : (part instanceof StandardRangePart ? 1 : part instanceof ExtendedRangePart ? 1 : part instanceof RangePart ? 0 : 0))
                );
            }
        } else {
            maxFlag = 0;
        }
        return new CompositeRange(rangeList, maxLevel, maxFlag);
    }
}
