/*
 * Theme helpers that check for an AppCompat theme and resolve color attributes from a context,
 * including a disabled variant of a color. The color methods share the static SINGLE_ATTR array as
 * a one-entry attribute list that is rewritten on each call. getDisabledColor also reuses a
 * per-thread TypedValue. Each TypedArray is recycled in a finally block, so it is released even
 * when a lookup throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public class ThemeUtils {

    /**
     * Each thread gets its own TypedValue, created on first use in getDisabledColor and kept for
     * later calls on that thread.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Logs an error when the context is not using an AppCompat theme.
     */
    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray a = context.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme);
        try {
            // The check only logs when index 115 of the styleable has no value; the view is still
            // built.
            boolean failed = !a.hasValue(115);
            if (failed) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can"
                        + " only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }
    }

    public static final int[] DISABLED_STATE_SET = new int[] {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = new int[] {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = new int[] {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = new int[] {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int [] {};

    public static int getDisabledColor(Context context, int attr) {
        final ColorStateList csl = resolveColorStateList(context, attr);
        // A stateful list gives its color for the disabled state, and falls back to its default
        // color when no entry matches.
        if (csl != null && csl.isStateful()) {
            return csl.getColorForState(DISABLED_STATE_SET, csl.getDefaultColor());
        }

        TypedValue typedValue = typedValueCache.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            typedValueCache.set(typedValue);
        }
        // Without a stateful list, the base color's alpha is scaled by the theme's disabledAlpha.
        // With alpha 255 and disabledAlpha 0.5, round(127.5) gives 128.
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        final float disabledAlpha = typedValue.getFloat();
        final int baseColor = resolveColorAttr(context, attr);
        return androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor, Math.round(Color.alpha(baseColor) * disabledAlpha));
    }

    public static int resolveColorAttr(Context context, int colorAttr) {
        // The shared array is rewritten here and read at once by obtainStyledAttributes.
        int[] attrs = SINGLE_ATTR;
        attrs[0] = colorAttr;
        TypedArray ta = context.obtainStyledAttributes(null, attrs);
        try {
            // Returns 0 when the attribute doesn't resolve to a color.
            return ta.getColor(0, 0);
        } finally {
            ta.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(Context context, int resId) {
        int[] attrs = SINGLE_ATTR;
        attrs[0] = resId;
        TypedArray ta = context.obtainStyledAttributes(null, attrs);
        try {
            if (ta.hasValue(0)) {
                // A resource id is first passed to ColorResolver; if it gives null or the id is 0,
                // the TypedArray's own color state list is returned instead.
                final int csId = ta.getResourceId(0, 0);
                if (csId != 0) {
                    final ColorStateList resolved = ColorResolver.resolve(context, csId);
                    if (resolved != null) {
                        return resolved;
                    }
                }
            }
            // This may be null when the attribute has no value.
            return ta.getColorStateList(0);
        } finally {
            ta.recycle();
        }
    }

    public static final int[] SINGLE_ATTR = new int[1];
}
