/*
 * Checks how each navigation app enum value turns a list of points into a view intent's URI, and
 * which store URI its install intent opens. The selectors map to their enum values, and the order
 * of the points decides which one is the destination or start and which are waypoints.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Navigating in an outside app: each navigator button picks its app, whose route intent
 * carries the order's points in that app's own URL form, and whose fallback opens its store page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigatorRoutesTest {
    private final List<GeoPoint> route = Arrays.asList(
            new GeoPoint(55.75, 37.61), new GeoPoint(55.76, 37.62), new GeoPoint(55.77, 37.63));

    /**
     * Every route or store intent must be a view intent; only its data URI is compared.
     */
    private static String uri(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData().toString();
    }

    @Test
    public void eachAppBuildsItsRouteAndStoreIntents() {
        assertEquals(NavigationApp.GOOGLE, MapProviderSelector.GOOGLE.invoke(UnitValue.INSTANCE));
        assertEquals(NavigationApp.YANDEX, MapProviderSelector.YANDEX.invoke(UnitValue.INSTANCE));
        assertEquals(NavigationApp.DOUBLE_GIS, MapProviderSelector.DOUBLE_GIS.invoke(UnitValue.INSTANCE));

        // GOOGLE takes the first point as the destination and joins the rest, in order, as
        // waypoints.
        assertEquals("https://www.google.com/maps/dir/?api=1&travelmode=driving&dir_action=navigate"
                        + "&destination=55.75,37.61&waypoints=55.76,37.62|55.77,37.63",
                uri(NavigationApp.GOOGLE.buildRouteIntent(route)));
        // 2GIS takes longitude first and only the first two points.
        assertEquals("dgis://2gis.ru/routeSearch/rsType/car/from/37.61,55.75/to/37.62,55.76",
                uri(NavigationApp.DOUBLE_GIS.buildRouteIntent(route)));
        // YANDEX puts the first point in lat_to and lon_to and numbers the rest as via points from
        // 0.
        assertEquals("yandexnavi://build_route_on_map?rtt=auto&lat_to=55.75&lon_to=37.61"
                        + "&lat_via_0=55.76&lon_via_0=37.62&lat_via_1=55.77&lon_via_1=37.63",
                uri(NavigationApp.YANDEX.buildRouteIntent(route)));

        // Only the YANDEX and DOUBLE_GIS store intents are checked.
        assertEquals("market://details?id=ru.yandex.yandexnavi", uri(NavigationApp.YANDEX.getInstallIntent()));
        assertEquals("market://details?id=ru.dublgis.dgismobile", uri(NavigationApp.DOUBLE_GIS.getInstallIntent()));
    }

    @Test
    public void aSinglePointIsOnlyTheDestination() {
        List<GeoPoint> one = Collections.singletonList(new GeoPoint(55.75, 37.61));
        // With one point, GOOGLE drops the waypoints parameter altogether and DOUBLE_GIS drops its
        // from segment.
        assertEquals("https://www.google.com/maps/dir/?api=1&travelmode=driving&dir_action=navigate"
                + "&destination=55.75,37.61", uri(NavigationApp.GOOGLE.buildRouteIntent(one)));
        assertEquals("dgis://2gis.ru/routeSearch/rsType/car/to/37.61,55.75",
                uri(NavigationApp.DOUBLE_GIS.buildRouteIntent(one)));
    }
}
