// Stand-in for gRPC's LoadBalancer as the round-robin and pick-first provider copies name it: a
// balancer keeps the helper of the channel it balances for.
package unnamed;

public abstract class Balancer {
    public final Helper helper;

    public Balancer(Helper helper) {
        this.helper = helper;
    }

    /** The channel's side of a balancer (gRPC's LoadBalancer.Helper). */
    public abstract static class Helper {
    }
}
