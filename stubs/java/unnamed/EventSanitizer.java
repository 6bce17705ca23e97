// Stand-in for the analytics connector's event-name rule: the characters that an event name may
// not hold, and what stands in their place.
package unnamed;

import java.util.regex.Pattern;

public final class EventSanitizer {
    public static final Pattern NAME_PATTERN = Pattern.compile("[^a-zA-Z0-9_]");
    public static final String REPLACEMENT = "_";

    private EventSanitizer() {
    }
}
