package androidx.appcompat.app;

import android.view.View;

/**
 * The project's way into appcompat's package-private AlertController (used by the copies
 * DialogScrollListener, ScrollShadowListener and ViewClickRunnable): its rule for showing the
 * scroll indicators and its scroll view.
 */
public final class AlertControllerAccess {
    private AlertControllerAccess() {
    }

    public static void manageScrollIndicators(View content, View top, View bottom) {
        AlertController.manageScrollIndicators(content, top, bottom);
    }

    public static View scrollView(Object controller) {
        return ((AlertController) controller).mScrollView;
    }
}
