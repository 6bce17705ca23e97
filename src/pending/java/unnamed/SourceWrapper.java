package unnamed;

/**
 * A listener holder that also keeps its ClientRegistry.
 */
public final class SourceWrapper extends ListenerHolder2 {
    public final ClientRegistry source;

    public SourceWrapper(ClientRegistry source, ListenerSlot.Key listener) {
        super(listener);
        this.source = source;
    }

}
