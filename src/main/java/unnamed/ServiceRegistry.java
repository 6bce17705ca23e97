package unnamed;

import java.util.Set;

/**
 * Synchronous lookups built on the async providers. provideSync returns null when there is no
 * provider, while provideSetSync calls get on provideSet's result directly.
 */
public abstract class ServiceRegistry implements ServiceLocator {
    @Override
    public <T> Set<T> provideSetSync(Class<T> cls) {
        return (Set) provideSet(cls).get();
    }

    @Override
    public <T> T provideSync(Class<T> cls) {
        Provider provideAsync = provide(cls);
        if (provideAsync == null) {
            return null;
        }
        return (T) provideAsync.get();
    }
}
