package unnamed;

/**
 * The reader a message schema (MessageSchema.mergeFrom) merges a message's fields from.
 */
public interface MessageReader {
}
