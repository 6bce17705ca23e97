package androidx.appcompat.app;

import android.view.View;

/**
 * The project's way into appcompat's package-private AlertController (used by the copies
 * DialogScrollListener and ScrollShadowListener): its rule for showing the scroll indicators.
 */
public final class AlertControllerAccess {
    private AlertControllerAccess() {
    }

    public static void manageScrollIndicators(View content, View top, View bottom) {
        AlertController.manageScrollIndicators(content, top, bottom);
    }
}
