// Stand-in for protobuf-lite's ExtendableMessage as MessageFieldSerializer reads it: a message with
// its extension fields and unknown fields; its builder, its freezing, and an extension's descriptor.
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

    /** A message that can be frozen (the copy casts its message to it). */
    public interface Mutable {
        void makeImmutable();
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
