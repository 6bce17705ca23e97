/*
 * Insets listener that substitutes the owner's resolved top inset for the system top inset and
 * then lets the view consume the result. When the two tops differ, it rebuilds the insets with the
 * original left, right and bottom and the resolved top, using the builder that matches the API
 * level. On API 21 and later, it dispatches the platform insets to the view and returns the view's
 * result if the view changed them, and otherwise the adjusted insets.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.concurrent.atomic.AtomicInteger;

public class ResolvedTopInsetsListener implements InsetsApplyListener {
    public final InsetsOwner owner;

    public ResolvedTopInsetsListener(InsetsOwner owner){
        this.owner = owner;
    }

    @Override
    public CompatWindowInsets onApplyWindowInsets(View view, CompatWindowInsets windowInsets) {
        int sdkInt = Build.VERSION.SDK_INT;
        int top = windowInsets.getSystemWindowInsetTop();
        int resolvedTop = owner.resolveInsets(windowInsets, null);
        // If the owner resolves to the same top, the incoming insets are reused unchanged; for
        // example, a system top of 24 resolved to 0 produces insets with top 0 and the other edges
        // kept.
        if (top != resolvedTop) {
            int left = windowInsets.getSystemWindowInsetLeft();
            int right = windowInsets.getSystemWindowInsetRight();
            int bottom = windowInsets.getSystemWindowInsetBottom();
            CompatWindowInsets.Builder builder;
            if (sdkInt >= 29) {
                builder = new CompatWindowInsets.BuilderApi29(windowInsets);
            } else if (sdkInt >= 20) {
                builder = new CompatWindowInsets.BuilderApi20(windowInsets);
            } else {
                builder = new CompatWindowInsets.Builder(windowInsets);
            }

            builder.setSystemWindowInsets(EdgeInsets.of(left, resolvedTop, right, bottom));
            windowInsets = builder.build();
        }

        AtomicInteger nextViewId = ViewIds.nextId;
        CompatWindowInsets windowInsetsCompat = windowInsets;
        if (Build.VERSION.SDK_INT >= 21) {
            WindowInsets platformWindowInsets = windowInsets.toPlatformInsets();
            windowInsetsCompat = windowInsets;
            // toPlatformInsets can yield null, in which case the view is not called and the
            // adjusted insets are returned.
            if (platformWindowInsets != null) {
                WindowInsets platformWindowInsetsApplied = view.onApplyWindowInsets(platformWindowInsets);
                windowInsetsCompat = windowInsets;
                // A new wrapper is created only when the view's result differs from what it
                // received; otherwise, the adjusted insets are returned.
                if (!platformWindowInsetsApplied.equals(platformWindowInsets)) {
                    windowInsetsCompat = new CompatWindowInsets(platformWindowInsetsApplied);
                }
            }
        }

        return windowInsetsCompat;
    }
}
