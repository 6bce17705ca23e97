// Stand-in for gRPC's LoadBalancer under its shrunk name: a balancer keeps the helper of the channel
// it balances for; only what the project's copies call.
package unnamed;

public abstract class ev3 {
    /** The channel's side of a balancer (gRPC's LoadBalancer.Helper). */
    public abstract static class d {
    }
}
