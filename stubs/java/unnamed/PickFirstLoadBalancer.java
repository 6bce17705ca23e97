// Stand-in for gRPC's pick-first balancer (PickFirstLoadBalancerProvider makes it): it keeps its
// channel's helper; no channel runs here, so it picks nothing.
package unnamed;

public final class PickFirstLoadBalancer extends Balancer {
    public PickFirstLoadBalancer(Helper helper) {
        super(helper);
    }
}
