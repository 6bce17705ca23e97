package unnamed;

import java.util.Map;

/**
 * Named pick_first. a builds a new PickFirstLoadBalancer per call, and e ignores its map and always
 * returns the same result.
 */
public final class PickFirstLoadBalancerProvider extends LoadBalancerProvider {
    @Override
    public Balancer a(Balancer.Helper dVar) {
        return new PickFirstLoadBalancer(dVar);
    }

    @Override
    public NameResolver.ConfigResult e(Map<String, ?> map) {
        return new NameResolver.ConfigResult("no service config");
    }

    @Override
    public String b() {
        return "pick_first";
    }

    @Override
    public int c() {
        return 5;
    }

    @Override
    public boolean d() {
        return true;
    }
}
