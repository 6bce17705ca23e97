package unnamed;
import androidx.collection.SimpleArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class FactoryHolder {
    /**
     * Fallback factory with Object for all three types and a single entry that has no
     * dependencies.
     */
    public static final GeneratedFactory<?, ?, ?> EMPTY_FACTORY = new GeneratedFactory(Object.class, Object.class, Object.class, Collections.singletonList(new FactoryEntry(Object.class, Object.class, Object.class, Collections.emptyList(), new FactoryMapper(), null)), null);
    public final SimpleArrayMap<FactoryKey, GeneratedFactory<?, ?, ?>> factories = new SimpleArrayMap<>();
    /**
     * Lets threads replace the current key atomically without locking.
     */
    public final AtomicReference<FactoryKey> currentKey = new AtomicReference<>();
}
