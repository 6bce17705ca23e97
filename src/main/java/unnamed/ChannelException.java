package unnamed;

/**
 * Checked exception that adds no fields or message of its own.
 */
public final class ChannelException extends Exception {
}
