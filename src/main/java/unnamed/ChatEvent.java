package unnamed;

/**
 * An event of a chat as ChatEventListener is told it (onEvent); no file reads a member of it.
 */
public final class ChatEvent {
}
