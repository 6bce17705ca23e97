package unnamed;

/**
 * A counter that amounts can be added to.
 */
public interface Counter {

    /**
     * In ReflectiveLongAdder a negative amount lowers the total.
     */
    void add(long amount);
}
