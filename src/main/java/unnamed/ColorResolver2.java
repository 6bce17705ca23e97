/*
 * Turns colour resource ids into colour ints through ContextCompat.getColor, with resolve and
 * resolveColor only forwarding to getColor; the two drawable methods hand off to ResourcesUtil,
 * getDrawable to its getDrawable and resolveDrawable to its requireDrawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colours and drawables from resources, as plain values.
 */
public final class ColorResolver2 {
    private ColorResolver2() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int resolve(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static int resolveColor(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ResourcesUtil.getDrawable(context, drawableRes);
    }

    public static Drawable resolveDrawable(Context context, int drawableRes) {
        return ResourcesUtil.requireDrawable(context, drawableRes);
    }
}
