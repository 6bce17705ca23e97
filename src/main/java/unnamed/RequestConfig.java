/*
 * Immutable settings that name a route between two endpoints, with a shape policy and a retry
 * flag. As a SessionFactory it creates a new RequestSession for each call, passing the loader, the
 * layer and this config.
 */
package unnamed;

public class RequestConfig implements SessionFactory {
    public final String name;
    public final RouteEndpoint from;
    public final RouteEndpoint to;
    public final ShapeData policy;
    public final boolean retryable;

    public RequestConfig(String name, RouteEndpoint from, RouteEndpoint to, ShapeData policy, boolean retryable) {
        this.name = name;
        this.from = from;
        this.to = to;
        this.policy = policy;
        this.retryable = retryable;
    }

    @Override
    public MergeableItem createSession(AnimatedLoaderDrawable loader, DrawLayer data) {
        return new RequestSession(loader, data, this);
    }
}
