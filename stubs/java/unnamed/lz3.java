// Stand-in for gRPC's pick-first balancer under its shrunk name (PickFirstLoadBalancerProvider
// makes it): it keeps its channel's helper; no channel runs here, so it picks nothing.
package unnamed;

public final class lz3 extends ev3 {
    public final ev3.d helper;

    public lz3(ev3.d helper) {
        this.helper = helper;
    }
}
