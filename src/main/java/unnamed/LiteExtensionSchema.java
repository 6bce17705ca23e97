package unnamed;

/**
 * The extension schema of the lite protobuf runtime (ExtensionSchemas.LITE_SCHEMA): an extendable
 * message (Extensions) keeps its extensions in a field set; extensions are found in a registry by
 * containing type and field number.
 */
public final class LiteExtensionSchema extends ExtensionSchema<FieldDescriptor> {
    @Override
    public boolean hasExtensions(DefaultInstanceProvider defaultInstance) {
        return defaultInstance.getDefaultInstance() instanceof Extensions;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ExtensionFieldSet<FieldDescriptor> getExtensions(Object message) {
        return (ExtensionFieldSet) ((Extensions) message).extensions;
    }

    @Override
    public Object findExtensionByNumber(ExtensionRegistry registry, DefaultInstanceProvider defaultInstance, int number) {
        return registry.extensions.get(new ExtensionRegistry.ExtensionKey(defaultInstance.getDefaultInstance(), number));
    }

    @Override
    public void makeImmutable(Object message) {
        getExtensions(message).makeImmutable();
    }
}
