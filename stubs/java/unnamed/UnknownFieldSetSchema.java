// Stand-in for protobuf-lite's package-private UnknownFieldSetLiteSchema base as its copy
// UnknownFieldSetSchema2 extends it: the built UnknownFieldsHandler (protobuf's UnknownFieldSchema)
// with the two members the copy names otherwise.
package unnamed;

public abstract class UnknownFieldSetSchema extends UnknownFieldSchema<Object, Object> {
    /** The message's unknown fields (getFromMessage under the copy's name). */
    public abstract Object fieldSetFromMessage(Object message);

    public abstract boolean shouldDiscardUnknownFields(ExtensionRegistry registry);

    @Override
    public Object getFromMessage(Object message) {
        return fieldSetFromMessage(message);
    }

    /** A field reader carries no extension registry: the empty one is asked. */
    @Override
    public boolean shouldDiscardUnknownFields(FieldReader input) {
        return shouldDiscardUnknownFields(ExtensionRegistry.EMPTY);
    }
}
