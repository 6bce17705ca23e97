/*
 * Static helpers for string building, API URL assembly, media type charsets, preference edits,
 * collection filling, view inflation and small arithmetic; the builder helpers append to the
 * caller's StringBuilder, so the order of calls sets the text.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import okhttp3.HttpUrl;
import org.xmlpull.v1.XmlPullParser;

public class TextUtils2 {
    /**
     * Appends to the caller's builder, which is changed too: "orders/" with 42 and
     * "/payment/method" gives "orders/42/payment/method" before buildApiUrl receives it with the
     * code.
     */
    public static HttpUrl buildRequest(StringBuilder sb, int value, String suffix, int code) {
        sb.append(value);
        sb.append(suffix);
        return TaxiUtils.buildApiUrl(sb.toString(), code);
    }

    /**
     * Reparses the media type's text plus the suffix: "application/json" with "; charset=utf-8"
     * becomes "application/json; charset=utf-8".
     */
    public static MediaType withCharset(MediaType mediaType, String str) {
        return MediaType.Companion.parse(mediaType + str);
    }

    /**
     * Applies the CircleCrop transformation chosen by circleTransform and z to the given Glide
     * request.
     */
    public static com.bumptech.glide.RequestBuilder chainSubscription(CircleTransform circleTransform, boolean z, com.bumptech.glide.RequestBuilder imageRequestBuilder2) {
        return imageRequestBuilder2.apply(circleTransform.apply(new com.bumptech.glide.load.resource.bitmap.CircleCrop(), z));
    }

    /**
     * Pairs i with str, i2 with str2 and so on; a repeated key keeps the later value.
     */
    public static void putEntries(int i, HashMap hashMap, String str, int i2, String str2, int i3, String str3, int i4, String str4) {
        hashMap.put(str, Integer.valueOf(i));
        hashMap.put(str2, Integer.valueOf(i2));
        hashMap.put(str3, Integer.valueOf(i3));
        hashMap.put(str4, Integer.valueOf(i4));
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background,
     * without reporting a result.
     */
    public static void removePreference(SharedPreferences sharedPreferences, String str) {
        sharedPreferences.edit().remove(str).apply();
    }

    public static void putBooleanPreference(SharedPreferences sharedPreferences, String str, boolean z) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(str, z);
        edit.apply();
    }

    /**
     * Throws NullPointerException on a null num; appends the number, then the localized text of
     * resource i for the locale.
     */
    public static void appendFormatted(Integer num, StringBuilder sb, Context context, int i, Locale locale) {
        sb.append(String.valueOf(num.intValue()));
        sb.append(SpannableUtilsKt.getLocaleText(context, i, locale));
    }

    /**
     * Example: "key", '=', "value" appends "key=value".
     */
    public static void appendSeparated(StringBuilder sb, String str, char c, String str2) {
        sb.append(str);
        sb.append(c);
        sb.append(str2);
    }

    public static String appendViewDescription(RecyclerView recyclerView, StringBuilder sb) {
        // RecyclerView's own exceptionLabel() is package-private; the same label from its getters.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * Appends four strings in order; nothing is returned, so the caller reads sb.
     */
    public static void appendAll(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * str4 is the log tag and is not appended; the warning holds all of sb, including any text it
     * had before.
     */
    public static void appendAndLogWarning(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        Log.w(str4, sb.toString());
    }

    /**
     * Duplicates among the four strings collapse into one entry.
     */
    public static void addAllStrings(HashSet hashSet, String str, String str2, String str3, String str4) {
        hashSet.add(str);
        hashSet.add(str2);
        hashSet.add(str3);
        hashSet.add(str4);
    }

    /**
     * The app's default locale, its first language (AppLocales.DEFAULT): a device whose locale
     * matches no served country signs in with the country of this language.
     */
    public static final Locale defaultLocale = AppLocales.DEFAULT;

    /** The locale's BCP 47 language tag, the form Country2.languageTag holds. */
    public static String toTag(Locale locale) {
        return locale.toLanguageTag();
    }

    /**
     * The concat helpers use Java string conversion, so null arguments appear as "null".
     */
    public static StringBuilder concatToBuilder(String str, String str2) {
        return new StringBuilder(str).append(str2);
    }

    public static String concatChar(String str, char c) {
        return str + c;
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    public static String concatIntString(String str, int i, String str2) {
        return str + i + str2;
    }

    public static String concatIntPair(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    public static String concatLong(String str, long j) {
        return str + j;
    }

    /**
     * Example: f 5, f2 1, f3 2, f4 3 gives (5 - 1) * 2 + 3 = 11.
     */
    public static float lerp(float f, float f2, float f3, float f4) {
        return (f - f2) * f3 + f4;
    }

    /**
     * Integer math: 7 * 3 / 2 + 1 gives 11, because the division truncates; an i3 of 0 throws
     * ArithmeticException, and a large product overflows.
     */
    public static int scaleOffset(int i, int i2, int i3, int i4) {
        return (i * i2) / i3 + i4;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatObject(String str, BaseFragment baseFragment, String str2) {
        return str + baseFragment + str2;
    }

    public static String concatClass(String str, Class cls, String str2) {
        return str + cls + str2;
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    public static String concatThreeStrings(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concatLabel(String str, Label label) {
        return str + label;
    }

    /**
     * Appends the calling thread's name and returns the whole text.
     */
    public static String appendThreadName(StringBuilder sb) {
        sb.append(Thread.currentThread().getName());
        return sb.toString();
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Example: a string with hash 10, i 1 and i2 31 gives 341; the arithmetic wraps on overflow.
     */
    public static int hashMix(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    /**
     * Booleans append as "true" or "false".
     */
    public static String appendBoolean(StringBuilder sb, boolean z, String str) {
        sb.append(z);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Appends the fully qualified class name, such as "java.lang.String".
     */
    public static String appendClassName(Object entity, StringBuilder sb) {
        sb.append(entity.getClass().getName());
        return sb.toString();
    }

    /**
     * Appends the parser's current position description, then str.
     */
    public static String appendPosition(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Starts a fresh builder: "a", 1, "b" gives "a1b".
     */
    public static StringBuilder newBuilderWithInt(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    /**
     * Example: "(", 2, ",", 3, ")" yields "(2,3)".
     */
    public static StringBuilder newBuilderWithIntPair(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder().append(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder newBuilderTwo(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder newBuilderThree(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    public static StringBuilder newBuilderWithObject(String str, Object entity, String str2) {
        return new StringBuilder().append(str).append(entity).append(str2);
    }

    /**
     * Maps i to arrayList, replacing any list already there, then returns a new list with capacity
     * i2 that holds only str; a negative i2 throws IllegalArgumentException.
     */
    public static ArrayList putAndCreateList(int i, HashMap hashMap, ArrayList arrayList, int i2, String str) {
        hashMap.put(Integer.valueOf(i), arrayList);
        ArrayList arrayList2 = new ArrayList(i2);
        arrayList2.add(str);
        return arrayList2;
    }

    /**
     * Inflates with viewGroup's context but into viewGroup2, attaching when z is true; a null
     * result throws NullPointerException with message str.
     */
    public static View inflateNonNull(ViewGroup viewGroup, int i, ViewGroup viewGroup2, boolean z, String str) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z);
        Objects.requireNonNull(inflate, str);
        return inflate;
    }

    /**
     * Adds str to the first list, maps i to the second list, and returns a fresh empty list with
     * capacity i2.
     */
    public static ArrayList addAndPut(ArrayList arrayList, String str, int i, HashMap hashMap, ArrayList arrayList2, int i2) {
        arrayList.add(str);
        hashMap.put(Integer.valueOf(i), arrayList2);
        return new ArrayList(i2);
    }

    /**
     * Same as buildRequest but without a suffix: "orders/" with 42 becomes "orders/42".
     */
    public static HttpUrl buildRequestInt(StringBuilder sb, int value, int code) {
        sb.append(value);
        return TaxiUtils.buildApiUrl(sb.toString(), code);
    }
}
