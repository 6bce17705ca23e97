package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Accessibility notices of the kit's views.
 */
public final class AccessibilityUtil {
    private AccessibilityUtil() {
    }

    /** Tells accessibility services that the view's state changed; a given text is announced. */
    public static void notifyChanged(View view, CharSequence announcement) {
        if (announcement != null) {
            view.announceForAccessibility(announcement);
        }
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }
}
