package unnamed;

/* Stand-in for the handler of a message router's second route (RoutingDispatcher). */
public interface SecondMessageHandler {
    void handle(IncomingMessage message, boolean isOffline);
}
