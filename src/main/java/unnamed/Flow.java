package unnamed;

/**
 * A source of at most one result (a value, completion or an error) for any Observer2.
 */
public interface Flow<T> extends Publisher<Observer2> {
}
