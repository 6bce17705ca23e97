package unnamed;

/**
 * Where ResourceWriter reads a resource: its source's loader opens it by its key.
 */
public final class ResourceStorage {
    public final ResourceSource source;

    public ResourceStorage(ResourceSource source) {
        this.source = source;
    }
}
