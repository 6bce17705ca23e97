// Stand-in for gRPC's Attributes as a client transport gives them: values by key name.
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class Attributes {
    public static final Attributes EMPTY = new Attributes(Collections.emptyMap());

    public final Map<String, Object> values;

    public Attributes(Map<String, Object> values) {
        this.values = values;
    }
}
