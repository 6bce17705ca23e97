// Stand-in for the set of response headers Firestore's stream logs at debug level (HeadersLogger):
// the server's date and content type.
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HeaderNames {
    public static final Set<String> LOGGED_HEADERS =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("date", "content-type")));

    private HeaderNames() {
    }
}
