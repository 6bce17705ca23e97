package unnamed;

/* Stand-in for the handler of a message router's first route (RoutingDispatcher). */
public interface FirstMessageHandler {
    void handle(IncomingMessage message, boolean isOffline);
}
