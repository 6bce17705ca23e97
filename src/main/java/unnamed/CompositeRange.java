package unnamed;

/**
 * A range that CompositeRangeFactory makes: from a start, a size and a part count, or from its
 * parts with the highest level and flag among them.
 */
public final class CompositeRange {
    public final int first;
    public final int size;
    public final int part;
    public final RangePart[] parts;
    public final int level;
    public final int flag;

    public CompositeRange(int first, int size, int part) {
        this.first = first;
        this.size = size;
        this.part = part;
        this.parts = new RangePart[0];
        this.level = 0;
        this.flag = 0;
    }

    public CompositeRange(RangePart[] parts, int level, int flag) {
        this.first = 0;
        this.size = parts.length;
        this.part = 0;
        this.parts = parts;
        this.level = level;
        this.flag = flag;
    }
}
