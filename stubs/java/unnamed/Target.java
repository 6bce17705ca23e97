// Stand-in for Firebase components' optional provider as its provide step uses it: the provider,
// the empty one until a value is provided, and the handler waiting for it; only what the first
// commit's copies call.
package unnamed;

public final class Target {
    /** The class's state that the copies touch when they first use it; nothing reads its value. */
    public static int state;

    public Provider supplier = EmptySupplier.INSTANCE;
    public Singleton delegate = Singletons.INSTANCE;
}
