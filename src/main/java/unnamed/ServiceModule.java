package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The module that ApiServiceProvider makes an ApiService from: it creates the service's HTTP client
 * and keeps the parts the service is made with, one of each type.
 */
public final class ServiceModule {
    public static final ServiceModule INSTANCE = new ServiceModule();

    public final Container container = new Container();

    public OkHttpClient createClient() {
        return new OkHttpClient();
    }

    /** One instance per type, made by its no-argument constructor when first asked for. */
    public static final class Container {
        private final Map<Class<?>, Object> instances = new HashMap<>();

        public synchronized <T> T resolve(Class<T> type) {
            Object instance = instances.get(type);
            if (instance == null) {
                try {
                    instance = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot make " + type.getName(), e);
                }
                instances.put(type, instance);
            }
            return type.cast(instance);
        }
    }
}
