/*
 * Exposes one AppInstance through a public static field, which is null until something assigns it.
 */
package unnamed;

public class AppInstance {
    public static AppInstance instance;
}
