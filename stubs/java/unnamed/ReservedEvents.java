// Stand-in for the analytics connector's set of event names that are not handed on: the event
// names that Firebase Analytics reserves for its own automatic events.
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ReservedEvents {
    public static final Set<String> NAMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "ad_activeview", "ad_click", "ad_exposure", "ad_impression", "ad_query",
            "adunit_exposure", "app_clear_data", "app_exception", "app_install", "app_remove",
            "app_update", "app_upgrade", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open",
            "notification_receive", "os_update", "screen_view", "session_start",
            "user_engagement")));

    private ReservedEvents() {
    }
}
