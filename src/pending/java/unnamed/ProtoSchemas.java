package unnamed;

public final class ProtoSchemas {

    public static final Mapper FULL_SCHEMA = getSchemaForFullRuntime();
    public static final Mapper LITE_SCHEMA = new MutableInstanceFactory();

    /**
     * Loads the full-runtime schema by reflection. It yields null when that class cannot be loaded
     * or instantiated.
     */
    private static Mapper getSchemaForFullRuntime() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
            return (Mapper) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
            return null;
        }
    }
}
