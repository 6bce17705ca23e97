/*
 * Wraps a platform LocaleList and hands each call to it.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/** LocaleListCompat's list from API 24 on: the platform LocaleList. */
public final class LocaleListApi24 implements LocaleListDelegate {
    private final LocaleList localeList;

    public LocaleListApi24(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public Locale getLocale(int index) {
        return localeList.get(index);
    }

    @Override
    public boolean equals(Object other) {
        // The object equals only another wrapper of this type holding an equal list. Its hashCode
        // is the list's own, which keeps it consistent with equals.
        return other instanceof LocaleListApi24 && localeList.equals(((LocaleListApi24) other).localeList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
