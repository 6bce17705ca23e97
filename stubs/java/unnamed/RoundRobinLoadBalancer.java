// Stand-in for gRPC's round-robin balancer (RoundRobinLoadBalancerProvider makes it): it keeps its
// channel's helper; no channel runs here, so it picks nothing.
package unnamed;

public final class RoundRobinLoadBalancer extends Balancer {
    public RoundRobinLoadBalancer(Helper helper) {
        super(helper);
    }
}
