// Stand-in for gRPC's Attributes as a client transport and TransportFactory's options give them:
// values by key name.
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class Attributes {
    public static final Attributes EMPTY = new Attributes(Collections.emptyMap());

    public final Map<String, Object> values;

    public Attributes(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Attributes && values.equals(((Attributes) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
