package unnamed;

/**
 * The state MessageSchema.mergeFromBytes carries while it decodes a message from an array: the
 * last varint read (a tag, or a number), the last value read and the registry of extensions.
 */
public final class DecodeState {
    public int tag;
    public Object value;
    public ExtensionRegistry extensionRegistry = ExtensionRegistry.EMPTY;
}
