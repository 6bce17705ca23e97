package unnamed;

/**
 * The state MessageSchema.mergeFromBytes carries while it decodes a message from an array.
 */
public final class DecodeState {
}
