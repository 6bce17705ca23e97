/*
 * Checks three order rules on plain values. DrawingRoute throws IllegalArgumentException for a
 * single point or for too few legs between points. Route2 rejects a single address and must come
 * back equal from writeToParcel and CREATOR. CancelOrderReason.BY_CODE maps client cancel codes to
 * their reasons and labels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Rules an order rests on: a drawn route needs two points and a leg per pair; the route handed to
 * the create-order screen needs two addresses and crosses the screen's arguments whole; cancel
 * reasons by code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClientOrderRulesTest {
    private static final GeoPoint A = new GeoPoint(55.75, 37.61);
    private static final GeoPoint B = new GeoPoint(55.76, 37.62);
    private static final GeoPoint C = new GeoPoint(55.77, 37.64);

    /**
     * Fails unless the constructor throws IllegalArgumentException; any other exception propagates
     * and fails the test differently.
     */
    private static void assertRejected(List<GeoPoint> points, List<List<GeoPoint>> legs) {
        try {
            new DrawingRoute(points, legs);
            fail("route accepted: " + points);
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void routeNeedsTwoPointsAndOneLegBetweenEachPair() {
        assertRejected(Collections.singletonList(A), Collections.emptyList());
        // Three points form two adjacent pairs, so the single leg A to C is rejected, while legs
        // A-B and B-C are accepted.
        assertRejected(Arrays.asList(A, B, C), Collections.singletonList(Arrays.asList(A, C)));
        DrawingRoute route = new DrawingRoute(Arrays.asList(A, B, C),
                Arrays.asList(Arrays.asList(A, B), Arrays.asList(B, C)));
        assertEquals(2, route.routes.size());
    }

    @Test
    public void anOrdersRouteNeedsTwoAddressesAndCrossesAParcelWhole() {
        ItemType from = new ItemType(1, "Russia", null, null, "Moscow", "Tverskaya", "7", "2", null, null, A, "RU");
        ItemType to = new ItemType(1, "Russia", null, null, "Moscow", "Arbat", "12", null, null, null, C, "RU");
        try {
            new Route2(Collections.singletonList(from), new Factor(0));
            fail("route of one address accepted");
        } catch (IllegalArgumentException expected) {
        }
        Route2 route = new Route2(Arrays.asList(from, to), new Factor(5300));
        Parcel parcel = Parcel.obtain();
        route.writeToParcel(parcel, 0);
        // The position must be rewound to 0 before reading, or createFromParcel would start after
        // the written data.
        parcel.setDataPosition(0);
        Route2 copy = (Route2) Route2.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Equality with the original, the same first address and the distance 5300 together show
        // nothing was lost in the parcel.
        assertEquals(route, copy);
        assertEquals(from, copy.getFirstAddress());
        assertEquals(5300, copy.distance.value);
    }

    @Test
    public void clientCancelReasonsAreFoundByTheirCodeAndNamed() {
        Context context = RuntimeEnvironment.getApplication();
        // 504 finds WRONG_ROUTE. Its primary is a CancelReason with the same code, and its
        // secondary resolves through the context's resources to the English label.
        CancelOrderReason reason = CancelOrderReason.BY_CODE.get(504);
        assertSame(CancelOrderReason.WRONG_ROUTE, reason);
        assertEquals(new CancelReason(504), reason.getPrimary());
        assertEquals("Wrong route", reason.getSecondary().resolve(context).toString());
        assertEquals(5, CancelOrderReason.BY_CODE.size());
        // Driver reasons' codes are not the client's.
        assertNull(CancelOrderReason.BY_CODE.get(500));
    }
}
