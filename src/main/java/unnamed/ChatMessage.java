package unnamed;

/**
 * A message of a chat as ChatEventListener is told it (onMessage); no file reads a member of it.
 */
public final class ChatMessage {
}
