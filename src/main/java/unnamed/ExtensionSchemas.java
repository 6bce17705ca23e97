package unnamed;

/**
 * The extension schemas of the lite and the full runtime.
 */
public final class ExtensionSchemas {
    public static final ExtensionSchema<?> LITE_SCHEMA = new LiteExtensionSchema();

    /**
     * This can be null at runtime, so callers must check before use.
     */
    public static final ExtensionSchema<?> FULL_SCHEMA;

    static {
        // The full runtime is optional; the schema stays null when it cannot be loaded.
        ExtensionSchema schema = null;
        try {
            // Loaded by name, so only the lite schema is required. Any exception from lookup or
            // construction leaves null.
            schema = (ExtensionSchema) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
        }
        FULL_SCHEMA = schema;
    }
}
