// The key SortKeyComparator2 sorts (SortKey is another class, an order-by's
// direction and field): a priority, and a name that breaks ties; only what its comparator reads.
package unnamed;

public final class RankedKey {
    public final int priority;
    public final String name;

    public RankedKey(int priority, String name) {
        this.priority = priority;
        this.name = name;
    }
}
