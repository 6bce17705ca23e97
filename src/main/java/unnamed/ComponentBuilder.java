/*
 * Abstract AbstractStub base that passes its channel and call options straight through.
 */
package unnamed;

public abstract class ComponentBuilder<S extends ComponentBuilder<S>> extends AbstractStub<S> {
    public ComponentBuilder(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
