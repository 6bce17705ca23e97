package unnamed;

/**
 * Self-typed builder. It passes the channel and call options straight to its base.
 */
public abstract class ComponentBuilder<S extends ComponentBuilder<S>> extends StubBase<S> {
    public ComponentBuilder(CallChannel channel, CallConfig callOptions) {
        super(channel, callOptions);
    }
}
