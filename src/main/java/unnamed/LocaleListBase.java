/*
 * Keeps an ordered list of distinct locales. The constructor rejects null and collects the locales
 * in a LinkedHashSet, which keeps a repeated locale only at its first place, then copies the set
 * into an array. getLocale, equals, hashCode and toString all read that array.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * LocaleListCompat's list before API 24: the given locales in order, a repeated locale kept only
 * at its first place, null rejected.
 */
public final class LocaleListBase implements LocaleListDelegate {
    private final Locale[] locales;

    public LocaleListBase(Locale... locales) {
        LinkedHashSet<Locale> unique = new LinkedHashSet<>();
        for (Locale locale : locales) {
            if (locale == null) {
                throw new NullPointerException("list contains a null locale");
            }
            unique.add(locale);
        }
        this.locales = unique.toArray(new Locale[0]);
    }

    @Override
    public Locale getLocale(int index) {
        // An index outside 0 to length-1 gives null instead of throwing, e.g. index 2 of a
        // two-locale list.
        return index >= 0 && index < locales.length ? locales[index] : null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListBase && Arrays.equals(locales, ((LocaleListBase) other).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < locales.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            // Joins the language tags with commas, e.g. Locale.US and Locale.GERMANY give
            // [en-US,de-DE].
            sb.append(locales[i].toLanguageTag());
        }
        return sb.append(']').toString();
    }
}
