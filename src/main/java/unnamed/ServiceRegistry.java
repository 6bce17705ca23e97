package unnamed;

import java.util.Set;

public abstract class ServiceRegistry implements ServiceLocator {
    @Override
    public <T> Set<T> provideSet(Class<T> cls) {
        return (Set) provideSetAsync(cls).get();
    }

    @Override
    public <T> T provide(Class<T> cls) {
        // Returns null instead of throwing when cls has no provider.
        Provider provideAsync = provideAsync(cls);
        if (provideAsync == null) {
            return null;
        }
        return (T) provideAsync.get();
    }
}
