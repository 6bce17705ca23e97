package unnamed;

/**
 * A screen's scope that takes results back from the screens it opened: flow() receives them (the
 * issues list takes the id of an issue whose chat was read, to clear its unread count).
 */
public interface StateSource {
    ResultCallback7 flow();
}
