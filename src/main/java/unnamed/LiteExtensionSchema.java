package unnamed;

/**
 * The extension schema of the lite protobuf runtime (ExtensionSchemas.LITE_SCHEMA).
 */
public final class LiteExtensionSchema extends ExtensionSchema<FieldDescriptor> {
}
