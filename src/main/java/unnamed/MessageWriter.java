package unnamed;

/**
 * The writer a message schema (MessageSchema.writeTo) writes a message's fields to.
 */
public interface MessageWriter {
}
