package unnamed;

/**
 * A source that observers subscribe to.
 */
public interface Publisher<O extends Observer2> {
    void subscribe(O observer);
}
