package unnamed;

/**
 * gRPC's load-balancer types under the name the copies give them (ServiceConfig, a policy's
 * provider).
 */
public final class PolicyTypes {
    private PolicyTypes() {
    }

    /**
     * Makes a policy's load balancer (gRPC's LoadBalancer.Factory); ServiceConfig is one. Nothing
     * builds a channel here (the Firestore stand-in replaces the transport).
     */
    public abstract static class Entry {
        public abstract Balancer newLoadBalancer(Balancer.Helper helper);
    }
}
