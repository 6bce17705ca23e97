/*
 * Provider for the "round_robin" policy at priority 5. It always reports itself available, creates
 * a RoundRobinLoadBalancer for each helper, and returns a fixed "no service config" result for any
 * config map without reading it.
 */
package unnamed;

import java.util.Map;

public final class RoundRobinLoadBalancerProvider extends ServiceConfig {
    @Override
    public Balancer newLoadBalancer(Balancer.Helper helper) {
        return new RoundRobinLoadBalancer(helper);
    }

    @Override
    public NameResolver.ConfigResult parseConfig(Map<String, ?> config) {
        return new NameResolver.ConfigResult("no service config");
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public String getPolicyName() {
        return "round_robin";
    }
}
