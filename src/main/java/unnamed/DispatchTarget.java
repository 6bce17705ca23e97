package unnamed;

/** Processes the item at an index when a delayed dispatch comes due. */
public interface DispatchTarget {
    void process(int index);
}
