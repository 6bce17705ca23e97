package unnamed;

/*
 * Stand-in for the message that a message router (RoutingDispatcher) dispatches: a payload that
 * names its route. Only what the project's copy calls.
 */
public final class IncomingMessage {
    public final Payload payload;

    public IncomingMessage(Payload payload) {
        this.payload = payload;
    }

    public interface Payload {
        Route getRoute();
    }

    /** In the order RoutingDispatcher routes them: FIRST to its first handler, SECOND to its second. */
    public enum Route {
        FIRST,
        SECOND
    }
}
