package unnamed;

import java.util.Locale;

/** Writes a point as "lat,lon" for query strings such as settings/countries/at_and_list?point=. */
public final class PointFormatter {
    private PointFormatter() {
    }

    public static String format(GeoPoint point) {
        return String.format(Locale.US, "%s,%s", point.latitude, point.longitude);
    }
}
