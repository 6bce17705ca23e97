// Stand-in for the analytics connector's name utility: an event name with each character that the
// pattern matches replaced (null for no name).
package unnamed;

import java.util.regex.Pattern;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static String sanitizeName(String name, Pattern pattern, String replacement) {
        return name == null ? null : pattern.matcher(name).replaceAll(replacement);
    }
}
