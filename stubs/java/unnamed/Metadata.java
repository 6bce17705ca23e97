// Stand-in for gRPC's InsightBuilder as NoopStreamListener names it: the entries that explain a
// call's timeout, in the order added.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Metadata {
    public final List<Object> entries = new ArrayList<>();

    @Override
    public String toString() {
        return entries.toString();
    }
}
