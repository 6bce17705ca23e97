/*
 * Stand-in for the access marker that the report model's generated constructors take (the value
 * classes' synthetic accessor); it carries nothing.
 */
package unnamed;

public final class FilesPayloadAccessor {
    private FilesPayloadAccessor() {
    }
}
