package unnamed;

import java.util.Map;

/**
 * Named pick_first. a builds a new lz3 per call, and e ignores its map and always returns the same
 * result.
 */
public final class PickFirstLoadBalancerProvider extends fv3 {
    @Override
    public ev3 a(ev3.d dVar) {
        return new lz3(dVar);
    }

    @Override
    public nv3.b e(Map<String, ?> map) {
        return new nv3.b("no service config");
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
