/*
 * A mutable holder that pairs a value, a version and a timestamp with a protobuf extension
 * registry, which must be non-null at construction.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;

import java.util.Objects;

public final class CachedValueHolder {
    public Object value;
    public final ExtensionRegistryLite settings;
    public int version;
    public long timestamp;

    public CachedValueHolder(ExtensionRegistryLite registry) {
        Objects.requireNonNull(registry);
        this.settings = registry;
    }
}
