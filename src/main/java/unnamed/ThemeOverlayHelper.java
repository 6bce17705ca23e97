/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute, looked up
 * through the given attributes and default styles. When no overlay is set, or the context is
 * already a wrapper with that same theme, the original context is returned. Otherwise a new
 * wrapper is created, and a theme given in the attributes is applied on top of it so that the
 * view's own theme keeps precedence over the overlay.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.appsflyer.R;

public class ThemeOverlayHelper {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] MATERIAL_OVERLAY_ATTRS = {com.vtaxi.app.R.attr.materialThemeOverlay};

    public static Context createOverlayContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int resourceId;
        Context themedContext;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, MATERIAL_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId2 = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // This check stops the same overlay from being wrapped twice, for example when nested
        // views resolve the same attribute.
        boolean z = (context instanceof ThemedContextWrapper) && ((ThemedContextWrapper) context).themeResId == resourceId2;
        if (resourceId2 == 0 || z) {
            themedContext = context;
        } else {
            themedContext = new ThemedContextWrapper(context, resourceId2);
            // Only the attribute set is read here, with no default styles, so only themes written
            // on the view itself count.
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
            int resourceId3 = obtainStyledAttributes2.getResourceId(0, 0);
            int resourceId4 = obtainStyledAttributes2.getResourceId(1, 0);
            obtainStyledAttributes2.recycle();
            // android:theme wins when both are set; the second attribute is used only when the
            // first resolves to 0.
            if (resourceId3 != 0) {
                resourceId = resourceId3;
            } else {
                resourceId = resourceId4;
            }
            if (resourceId != 0) {
                themedContext.getTheme().applyStyle(resourceId, true);
            }
        }
        return themedContext;
    }
}
