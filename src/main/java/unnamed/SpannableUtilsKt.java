/*
 * Static helpers for Android text and resources: they add icon and bold spans to text, convert dp
 * to pixels from display metrics, read theme colors through TypedArrays, and fetch strings for a
 * chosen locale. The later methods are other names that forward to the earlier ones, except
 * resolveColor, which goes to ResourcesUtil instead.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class SpannableUtilsKt {
   public static final void append(SpannableStringBuilder builder, int drawableRes, int color, Context context) {
      // The appended space is the character the image span covers; flag 17 is
      // SPAN_INCLUSIVE_EXCLUSIVE, so text appended after the icon stays outside the span.
      builder.append(' ');
      Drawable drawable = requireDrawable(context, drawableRes);
      // The icon is drawn as a square 16 dp wide, for example 32 px on a screen with density 2.
      int size = (int)dpToPx(context, 16);
      drawable.setBounds(0, 0, size, size);
      Rx.tint(drawable, color);
      builder.setSpan(new ImageSpan(drawable, 0), builder.length() - 1, builder.length(), 17);
   }

   public static final CharSequence boldSpan(CharSequence text, String part) {
      // SpannableString.valueOf returns the argument itself when it is already a SpannableString,
      // so the caller's text may be changed in place. Style 1 is Typeface.BOLD and flag 33 is
      // SPAN_EXCLUSIVE_EXCLUSIVE.
      Spannable spannable = SpannableString.valueOf(text);
      StyleSpan span = new StyleSpan(1);
      int start = StringUtils.indexOf(spannable, part, 0, false, 6);
      spannable.setSpan(span, start, part.length() + start, 33);
      return spannable;
   }

   public static final int dpToPxInt(Context context, int dp) {
      // The cast truncates: 10 dp at density 2.625 gives 26.25 px and returns 26.
      return (int)dpToPx(context, dp);
   }

   public static final float dpToPx(Context context, float dp) {
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
   }

   public static final float dpToPxFloat(Context context, int dp) {
      return dpToPx(context, dp);
   }

   public static final int getColorFromAttr(Context context, int attr) {
      // obtainStyledAttributes resolves attr against the context's theme; the array is recycled
      // only after the color is read, because a recycled TypedArray must not be used.
      TypedArray array = context.obtainStyledAttributes(new int[]{attr});
      int color = ColorResolver.resolve(context, Rx.requireResourceId(array, 0)).getDefaultColor();
      array.recycle();
      return color;
   }

   public static final List<Integer> getColorsFromAttrs(Context context, int... attrs) {
      TypedArray array = context.obtainStyledAttributes(attrs);
      // With no attrs the range is 0..-1 and empty, so an empty list comes back; otherwise the
      // colors keep the order of attrs.
      kotlin.ranges.IntRange indices = new kotlin.ranges.IntRange(0, attrs.length - 1);
      ArrayList<Integer> colors = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(indices, 10));
      Iterator iterator = indices.iterator();

      while(iterator.hasNext()) {
         colors.add(Integer.valueOf(ColorResolver.resolve(context, Rx.requireResourceId(array, ((kotlin.collections.IntIterator)iterator).nextInt())).getDefaultColor()));
      }

      array.recycle();
      return colors;
   }

   public static final String getLocaleText(Context context, int textRes, Locale locale) {
      // A copy of the configuration is changed, so the context's own resources keep their locale;
      // toString drops any styling in the text.
      Configuration configuration = new Configuration(context.getResources().getConfiguration());
      configuration.setLocale(locale);
      return context.createConfigurationContext(configuration).getText(textRes).toString();
   }

   public static final Drawable requireDrawable(Context context, int drawableRes) {
      Drawable drawable = ColorResolver2.getDrawable(context, drawableRes);
      // A missing drawable throws IllegalArgumentException instead of returning null, so callers
      // such as append can use the result directly.
      if(drawable == null) {
         throw new IllegalArgumentException("Required value was null.".toString());
      } else {
         return drawable;
      }
   }

   // Other names that callers use.

   public static final void appendIcon(SpannableStringBuilder builder, int drawableRes, int color, Context context) {
      append(builder, drawableRes, color, context);
   }

   public static final CharSequence boldSubstring(CharSequence text, String part) {
      return boldSpan(text, part);
   }

   public static final int dimenToPx(Context context, int dp) {
      return dpToPxInt(context, dp);
   }

   public static final String getLocalizedText(Context context, int textRes, Locale locale) {
      return getLocaleText(context, textRes, locale);
   }

   public static final int getThemeColor(Context context, int attr) {
      return getColorFromAttr(context, attr);
   }

   public static final int resolveColor(Context context, int attr) {
      return ResourcesUtil.resolveColor(context, attr);
   }
}
