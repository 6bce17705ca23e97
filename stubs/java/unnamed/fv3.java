// Stand-in for gRPC's LoadBalancerProvider under its shrunk name (PickFirstLoadBalancerProvider
// extends it): a policy's name, priority and availability and the balancer it makes.
package unnamed;

import java.util.Map;

public abstract class fv3 {
    /** Makes the policy's balancer for a channel's helper. */
    public abstract ev3 a(ev3.d helper);

    /** The policy's name. */
    public abstract String b();

    /** The policy's priority: the higher one wins among providers of the same name. */
    public abstract int c();

    /** Whether the policy can be used here. */
    public abstract boolean d();

    /** Parses the policy's part of a service config. */
    public abstract nv3.b e(Map<String, ?> config);
}
