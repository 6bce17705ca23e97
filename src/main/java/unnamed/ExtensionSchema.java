package unnamed;

/**
 * How a protobuf runtime handles a message's extensions; ExtensionSchemas holds the lite one and,
 * where the full runtime is present, the full one.
 */
public abstract class ExtensionSchema<T> {
    /** Whether messages of the default instance's type can carry extensions. */
    public abstract boolean hasExtensions(DefaultInstanceProvider defaultInstance);

    public abstract ExtensionFieldSet<T> getExtensions(Object message);

    /** The registry's extension of the default instance's type with the field number, or null. */
    public abstract Object findExtensionByNumber(ExtensionRegistry registry, DefaultInstanceProvider defaultInstance, int number);

    public abstract void makeImmutable(Object message);
}
