/*
 * Wraps a LocaleListDelegate so one type serves every SDK level. forLocales chooses a delegate
 * backed by the platform LocaleList on API 24 and later and a plain array-based one on earlier
 * releases. Lookups, equality, hashing and text all go to the delegate, so two wrappers are equal
 * when their delegates are.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final int DEFAULT_INDEX;
    public LocaleListDelegate delegate;
    public LocaleListCompat(LocaleListDelegate delegate) {
        this.delegate = delegate;
    }

    public static LocaleListCompat forLocales(Locale... locales) {
        // android.os.LocaleList exists only from API 24, so older devices take the LocaleListBase
        // path.
        if (Build.VERSION.SDK_INT >= 24) {
            return new LocaleListCompat(new LocaleListApi24(new LocaleList(locales)));
        }
        return new LocaleListCompat(new LocaleListBase(locales));
    }

    public Locale getLocale(int index) {
        return delegate.getLocale(index);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListCompat && delegate.equals(((LocaleListCompat)other).delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    static {
        DEFAULT_INDEX = 0;
        forLocales();
    }

}
