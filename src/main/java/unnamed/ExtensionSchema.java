package unnamed;

/**
 * How a protobuf runtime handles a message's extensions; ExtensionSchemas holds the lite one and,
 * where the full runtime is present, the full one.
 */
public abstract class ExtensionSchema<T> {
}
