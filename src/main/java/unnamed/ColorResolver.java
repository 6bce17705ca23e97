/*
 * Looks up colours by resource id. resolve and resolveColorStateList give the same ColorStateList
 * through getColorStateList, and resolveColor gives a single colour int.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/**
 * Colours from resources, in the current theme.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static ColorStateList resolve(Context context, int colorRes) {
        return getColorStateList(context, colorRes);
    }

    public static ColorStateList getColorStateList(Context context, int colorRes) {
        ColorStateList list = AppCompatResources.getColorStateList(context, colorRes);
        // A null answer becomes an IllegalArgumentException naming the id, so these three methods
        // never return null.
        if (list == null) {
            throw new IllegalArgumentException("No colour for resource " + colorRes);
        }
        return list;
    }

    public static ColorStateList resolveColorStateList(Context context, int colorRes) {
        return getColorStateList(context, colorRes);
    }

    public static int resolveColor(Context context, int colorRes) {
        // ContextCompat.getColor returns the colour of the default state only, unlike the state
        // lists above.
        return ContextCompat.getColor(context, colorRes);
    }
}
