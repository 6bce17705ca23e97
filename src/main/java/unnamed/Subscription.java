package unnamed;

/**
 * A source of completion or an error, that any Observer2 subscribes to.
 */
public interface Subscription extends Publisher<Observer2> {
}
