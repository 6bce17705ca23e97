/*
 * Stateless Singleton implementation reached through its one shared INSTANCE.
 */
package unnamed;

public final class DefaultProvider implements Singleton {

    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
