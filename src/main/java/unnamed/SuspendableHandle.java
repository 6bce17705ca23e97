package unnamed;

/**
 * Holds a chat store; DelegatingWrapper2 hands on the one it wraps.
 */
public interface SuspendableHandle {
    ChatStore getPrimary();
}
