/*
 * Process-wide runtime that builds transports. initialize creates the AppComponent2 once, and
 * getInstance works only after that call, fetching the runtime from the component's router.
 * Constructing a runtime stores the two clocks, the encoder and the scheduler, and queues a
 * CacheLoadTask on the event store's executor. newTransport chooses the supported encodings and
 * builds an Item with backend name cct and the bytes from the extras. It returns a
 * DefaultTransport bound to this runtime.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public class TransportRuntime implements TransportRuntimeApi {
    public static volatile ComponentBase instance = null;

    public final Clock wallClock;

    public final Clock monotonicClock;

    public final Dispatcher2 encoder;

    public final Poster scheduler;

    /**
     * Get TransportRuntime instance
     *
     * @return instance of {@link TransportRuntime}
     * @throws IllegalStateException if {@link TransportRuntime#initialize(Context)} wasn't called
     */
    public static TransportRuntime getInstance() {
        // The volatile field is read once into a local, so the null check and the use below see
        // the same component.
        ComponentBase component = instance;
        if (component == null) {
            throw new IllegalStateException("Not initialized!");
        }

        // The component is treated as an AppComponent2, which is the only type initialize stores.
        return ((AppComponent2) component).router.get();
    }

    /**
     * Explicit time to initialize the component.
     *
     * @param applicationContext The application context
     */
    public static void initialize(Context applicationContext) {
        // The unlocked check skips locking once the runtime is initialized. The second check
        // inside the lock stops two racing callers from both creating a component. Later calls
        // with a different context have no effect.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    Objects.requireNonNull(applicationContext);
                    instance =
                            new AppComponent2(applicationContext, null);
                }
            }
        }
    }

    public TransportRuntime(
            Clock wallClock,
            Clock monotonicClock,
            Dispatcher2 encoder,
            Poster scheduler,
            Worker eventStore) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.encoder = encoder;
        this.scheduler = scheduler;

        // The cache load runs on the store's executor, so the constructor returns without waiting
        // for it to finish.
        eventStore.executor.execute(new CacheLoadTask(eventStore));
    }

    public TransportFactory2 newTransport(
            Encodable extras) {
        Set<Encoding> encodings;
        if (extras instanceof Encodable) {
            Objects.requireNonNull((ProtoEncodable) extras);
            encodings = Collections.unmodifiableSet(ProtoEncodable.SUPPORTED_ENCODINGS);
        } else {
            encodings = Collections.singleton(new Encoding("proto"));
        }
        Item.Builder builder = Item.builder();
        Objects.requireNonNull(extras);
        builder.setBackendName("cct");
        // The extras must be a ProtoEncodable here; any other Encodable causes a
        // ClassCastException.
        byte[] extrasBytes = ((ProtoEncodable) extras).getExtras();
        // The concrete ItemImpl builder is needed because the extras are set directly on its field
        // before build.
        ItemImpl.ItemBuilder itemBuilder = (ItemImpl.ItemBuilder) builder;
        itemBuilder.extras = extrasBytes;
        Item item = itemBuilder.build();
        return new DefaultTransport(encodings, item, this);
    }


}
