/*
 * Sends a message to one of two handlers chosen by the ordinal of its payload's route, and reports
 * whether a handler took it.
 */
package unnamed;

public class RoutingDispatcher implements MessageDispatcher {

    public final FirstMessageHandler firstHandler;
    public final SecondMessageHandler secondHandler;

    public RoutingDispatcher(FirstMessageHandler firstHandler, SecondMessageHandler secondHandler) {
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
    }

    @Override
    public boolean dispatch(IncomingMessage message, boolean isOffline) {
        int ordinal = message.payload.getRoute().ordinal();
        // Ordinal 0 goes to firstHandler and 1 to secondHandler. Any other ordinal, such as 2,
        // returns false without handling.
        if (ordinal != 0) {
            if (ordinal != 1) {
                return false;
            }
            secondHandler.handle(message, isOffline);
            return true;
        }
        firstHandler.handle(message, isOffline);
        return true;
    }
}
