package unnamed;

/**
 * The bus whose handlers derive from BaseEventHandler.
 */
public final class EventBus {
    /** Base of the bus's handlers. */
    public abstract static class Handler {
    }
}
