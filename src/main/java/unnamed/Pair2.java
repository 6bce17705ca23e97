package unnamed;

/**
 * A reusable pair of values of one type (an animation's start and end values, refilled per frame).
 */
public final class Pair2<T> {
    public T first;
    public T second;
}
