package unnamed;

/*
 * Stand-in for a message router's dispatcher (RoutingDispatcher): hands an incoming message to
 * the handler of its route; true when one handled it. Only what the project's copy calls.
 */
public interface MessageDispatcher {
    boolean dispatch(IncomingMessage message, boolean isOffline);
}
