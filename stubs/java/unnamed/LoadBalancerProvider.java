// Stand-in for gRPC's LoadBalancerProvider as PickFirstLoadBalancerProvider extends it (by shrunk
// method names): a policy's name, priority and availability and the balancer it makes.
package unnamed;

import java.util.Map;

public abstract class LoadBalancerProvider {
    /** Makes the policy's balancer for a channel's helper. */
    public abstract Balancer a(Balancer.Helper helper);

    /** The policy's name. */
    public abstract String b();

    /** The policy's priority: the higher one wins among providers of the same name. */
    public abstract int c();

    /** Whether the policy can be used here. */
    public abstract boolean d();

    /** Parses the policy's part of a service config. */
    public abstract NameResolver.ConfigResult e(Map<String, ?> config);
}
