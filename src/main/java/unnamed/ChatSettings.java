package unnamed;

/**
 * A chat's settings as ChatEventListener is told them (onSettings); no file reads a member of them.
 */
public final class ChatSettings {
}
