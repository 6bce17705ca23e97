/*
 * Static helpers over a Context's resources. All dp conversions go through
 * TypedValue.applyDimension with the display metrics, and drawables load through
 * AppCompatResources. appendIcon builds on requireDrawable to place a tinted drawable inside
 * styled text.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Sizes, drawables and theme colours from resources.
 */
public final class ResourcesUtil {
    private ResourcesUtil() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dpToPx(Context context, int dp) {
        // This rounds to the nearest pixel: at density 2.5, 3 dp gives 7.5 px, which rounds to 8.
        return Math.round(dimenToFloat(context, dp));
    }

    /** Density-independent pixels (fractional, as the order screens give them) to pixels. */
    public static float dpToPx(Context context, float dp) {
        return dimenToFloat(context, dp);
    }

    /**
     * This takes dp, not a dimension resource id, and simply forwards to the rounding dpToPx.
     */
    public static int dimenToPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /** Density-independent pixels to pixels. */
    public static float dimenToFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }

    /**
     * A non-null form of getDrawable: a missing drawable throws IllegalArgumentException naming
     * the resource id.
     */
    public static Drawable requireDrawable(Context context, int drawableRes) {
        Drawable drawable = getDrawable(context, drawableRes);
        if (drawable == null) {
            throw new IllegalArgumentException("No drawable for resource " + drawableRes);
        }
        return drawable;
    }

    /** The colour that the theme gives the attribute. */
    public static int resolveColorAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows references. An attribute the theme does not set throws instead
        // of falling back to a default.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("Attribute not set in the theme: " + attr);
        }
        // A colour given as a resource reference is resolved through ColorResolver. An inline
        // colour value is already held in data.
        return value.resourceId != 0 ? ColorResolver.resolveColor(context, value.resourceId) : value.data;
    }

    public static int resolveColor(Context context, int attr) {
        return resolveColorAttribute(context, attr);
    }

    /** Appends the drawable, tinted with the colour, as an icon in the text. */
    public static SpannableStringBuilder appendIcon(SpannableStringBuilder builder, int drawableRes, int color, Context context) {
        // mutate stops the tint from reaching other drawables that share the same constant state.
        Drawable icon = requireDrawable(context, drawableRes).mutate();
        icon.setTint(color);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        int start = builder.length();
        // A single space is the placeholder, and the span covers exactly that one character.
        builder.append(" ");
        builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
