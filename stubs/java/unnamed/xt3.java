// Stand-in for gRPC's Attributes under its shrunk name, as TransportFactory's options hold them:
// values by key name; a is the empty set.
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class xt3 {
    public static final xt3 a = new xt3(Collections.emptyMap());

    public final Map<String, Object> values;

    public xt3(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof xt3 && values.equals(((xt3) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
