package unnamed;

import java.util.Locale;

/** What LocaleListCompat asks of its list: the locale at an index (with equals/hashCode/toString). */
public interface LocaleListDelegate {
    Locale getLocale(int index);
}
