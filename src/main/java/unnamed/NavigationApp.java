/*
 * Three navigation targets, each able to build an intent that opens its store listing and a route
 * intent from an ordered list of GeoPoints. Each route builder starts from a fixed base URI and
 * appends optional segments, and a missing point appends nothing, so an empty list still yields an
 * intent with just the base. GOOGLE and YANDEX treat the first point as the destination and later
 * points as waypoints. DOUBLE_GIS instead reads the first two points as origin and destination.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;

public enum NavigationApp {
    GOOGLE(null) {
        @Override
        public final Intent getInstallIntent() {
            // A VIEW action on a market URI asks the device to show the app's store page.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=com.google.android.apps.maps"));
            return intent;
        }

        @Override
        public final Intent buildRouteIntent(List<GeoPoint> points) {
            Intent intent = new Intent();
            String str = null;
            // firstOrNull gives null on an empty list, which later drops the destination segment.
            GeoPoint firstOrNull = CollectionUtils.firstOrNull(
                    points
            );
            // Waypoints exist only with two or more points; with one point drop stays null and no
            // waypoints parameter is added.
            List drop = points.size() > 1 ? CollectionUtils.drop(
                    points,
                    1
            ) : null;
            intent.setAction("android.intent.action.VIEW");
            StringBuilder append = new StringBuilder().append("https://www.google.com/maps/dir/?api=1&travelmode=driving&dir_action=navigate");
            Object stringBuilder;
            if (firstOrNull != null) {
                // Latitude comes first here: the point (55.75, 37.61) gives
                // &destination=55.75,37.61.
                stringBuilder = TextUtils2.newBuilder("&destination=").append(firstOrNull.latitude).append(',').append(firstOrNull.longitude).toString();
            } else {
                stringBuilder = null;
            }
            if (stringBuilder == null) {
                stringBuilder = "";
            }
            append = append.append(stringBuilder);
            if (drop != null) {
               // For waypoints A and B this appends &waypoints=latA,lonA|latB,lonB; limit -1 means
               // no truncation, so the "..." marker never appears.
               str = kotlin.collections.CollectionsKt.joinToString(
                       drop,
                    "|", "&waypoints=", "", -1, "...",
                    point -> (CharSequence) WaypointFormatter.INSTANCE.invoke(point)
               );
            }
            intent.setData(Uri.parse(append.append(str != null ? str : "").toString()));
            return intent;
        }
    },
    DOUBLE_GIS(null) {
        @Override
        public final Intent getInstallIntent() {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=ru.dublgis.dgismobile"));
            return intent;
        }

        @Override
        public final Intent buildRouteIntent(List<GeoPoint> points) {
            Intent intent = new Intent();
            GeoPoint singleOrNull;
            GeoPoint geoPoint = null;
            // With two or more points the first is the origin and the second the destination;
            // points after index 1 are ignored.
            if (points.size() > 1) {
                GeoPoint first = CollectionUtils.first(
                        points
                );
                singleOrNull = points.get(
                        1
                );
                geoPoint = first;
            } else {
                // singleOrNull yields the lone point of a one-element list and null for an empty
                // one, so a single point becomes a destination with no origin.
                singleOrNull = CollectionUtils.singleOrNull(
                        points
                );
            }
            intent.setAction("android.intent.action.VIEW");
            StringBuilder append = new StringBuilder().append("dgis://2gis.ru/routeSearch/rsType/car");
            String str = null;
            Object stringBuilder;
            if (geoPoint != null) {
                // This scheme puts longitude first: a point at latitude 55.75, longitude 37.61
                // gives /from/37.61,55.75.
                stringBuilder = TextUtils2.newBuilder("/from/").append(geoPoint.longitude).append(',').append(geoPoint.latitude).toString();
            } else {
                stringBuilder = null;
            }
            if (stringBuilder == null) {
                stringBuilder = "";
            }
            append = append.append(stringBuilder);
            if (singleOrNull != null) {
                str = TextUtils2.newBuilder("/to/").append(singleOrNull.longitude).append(',').append(singleOrNull.latitude).toString();
            }
            intent.setData(Uri.parse(append.append(str != null ? str : "").toString()));
            return intent;
        }
    },
    YANDEX(null) {
        @Override
        public final Intent getInstallIntent() {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=ru.yandex.yandexnavi"));
            return intent;
        }

        @Override
        public final Intent buildRouteIntent(List<GeoPoint> points) {
            Intent intent = new Intent();
            GeoPoint firstOrNull = CollectionUtils.firstOrNull(
                    points);
            // As with GOOGLE, only points after the first become via points, and only when there
            // are at least two.
            Iterable drop = points.size() > 1 ? CollectionUtils.drop(
                    points,
                    1) : null;
            intent.setAction("android.intent.action.VIEW");
            StringBuilder append = new StringBuilder().append("yandexnavi://build_route_on_map?rtt=auto");
            Object stringBuilder;
            if (firstOrNull != null) {
                // The destination goes in separate lat_to and lon_to parameters, not a combined
                // pair.
                stringBuilder = TextUtils2.newBuilder("&lat_to=").append(firstOrNull.latitude).append("&lon_to=").append(firstOrNull.longitude).toString();
            } else {
                stringBuilder = null;
            }
            if (stringBuilder == null) {
                stringBuilder = "";
            }
            append = append.append(stringBuilder);
            StringBuilder stringBuilder2 = new StringBuilder();
            if (drop != null) {
                Iterator it = drop.iterator();
                int i = 0;
                while (it.hasNext()) {
                    GeoPoint geoPoint = (GeoPoint) it.next();
                    int i2 = i + 1;
                    // The counter starts at 0, so for points [D, A, B] the first waypoint A
                    // becomes lat_via_0 and lon_via_0 and B becomes index 1; the negative check
                    // only trips after int overflow.
                    if (i < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    stringBuilder2.append("&lat_via_" + i + "=" + geoPoint.latitude);
                    stringBuilder2.append("&lon_via_" + i + "=" + geoPoint.longitude);
                    i = i2;
                }
            }
            Uri parse = Uri.parse(append.append(stringBuilder2.toString()).toString());
            intent.setData(
                    parse
            );
            return intent;
        }
    }
    ;

    /**
     * Callers pass points in route order; every constant accepts an empty list and then returns
     * the base URI alone.
     */
    public abstract Intent buildRouteIntent(
            List<GeoPoint> list
    );

    public abstract Intent getInstallIntent();

    /**
     * The marker argument is ignored; each constant passes null.
     */
    NavigationApp(ConstructorMarker marker) {
    }
}
