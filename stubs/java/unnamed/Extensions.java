// Stand-in for protobuf-lite's ExtendableMessage as MessageFieldSerializer reads it: a message with
// its extension fields and unknown fields; its builder, its freezing, the thawing of its extensions
// for a parse, and an extension's descriptor.
package unnamed;

public abstract class Extensions extends GeneratedMessage {
    public ExtensionFieldSet<FieldInfo> extensions = new ExtensionFieldSet<>();

    public void makeImmutable() {
        extensions.makeImmutable();
        unknownFields.isMutable = false;
    }

    public interface Builder {
        Object build();
    }

    /** The extensions, first copied when they are frozen, so that a parse can add to them. */
    public ExtensionFieldSet<FieldInfo> ensureExtensionsAreMutable() {
        if (extensions.fields.immutable) {
            ExtensionFieldSet<FieldInfo> copy = new ExtensionFieldSet<>();
            copy.mergeFrom(extensions);
            extensions = copy;
        }
        return extensions;
    }

    /** An extension of a containing message: its field number and the message it extends. */
    public static class Extension<C, T> {
        public final C containingTypeDefaultInstance;
        public final int number;

        public Extension(C containingTypeDefaultInstance, int number) {
            this.containingTypeDefaultInstance = containingTypeDefaultInstance;
            this.number = number;
        }
    }
}
