package unnamed;

/**
 * A source of name resolvers; registries try the available ones in order of priority (0 to 10).
 */
public abstract class NameResolverProvider extends NameResolver.Factory {
    public boolean isAvailable() {
        return true;
    }

    public abstract int getPriority();

    public final int priority() {
        return getPriority();
    }
}
