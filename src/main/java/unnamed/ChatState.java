package unnamed;

/**
 * A chat's state as ChatEventListener is told it (onStateChanged); no file reads a member of it.
 */
public final class ChatState {
}
