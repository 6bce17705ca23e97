/*
 * FULL_SCHEMA is loaded by reflection and is null if the class is absent or cannot be created.
 * LITE_SCHEMA is always a new MutableInstanceFactory.
 */
package unnamed;

public final class ProtoSchemas {

    public static final NewInstanceSchema FULL_SCHEMA = getSchemaForFullRuntime();
    public static final NewInstanceSchema LITE_SCHEMA = new MutableInstanceFactory();

    private static NewInstanceSchema getSchemaForFullRuntime() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
            return (NewInstanceSchema) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
            return null;
        }
    }
}
