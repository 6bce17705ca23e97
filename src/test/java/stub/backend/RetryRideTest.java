/*
 * Runs the client's ride-back flow against a local TaxiBackend: the test creates a two-point order
 * over HTTP as the signed-in client, has a second signed-in user act as driver to book and
 * complete it, then opens the order history, taps the first row and presses the details screen's
 * secondary action. It then checks that the map's CreateOrderFragment receives the route's last
 * point as its "FROM" argument. setUp points ApiHosts.PROPERTY at the backend before any app
 * start, and tearDown clears it and stops the server. The send helper reuses the app's own OkHttp
 * client and unwraps a "data" envelope.
 */
package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import launcher.SignedIn;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ApiHosts;
import unnamed.ClientMapScreen;
import unnamed.CreateOrderFragment;
import unnamed.DelegatingAdapter;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.ItemType;
import unnamed.MainFragment;
import unnamed.OkHttpCallFactory;
import unnamed.OrderDetailsFragment;
import unnamed.TaxiUtils;
import unnamed.TripState;

/**
 * The order history's ride again from the start: a client's completed order, opened from the order history,
 * offers the ride again and the ride back; the ride back (StateChangeHandler2) hands the reversed
 * route to the map, whose create-order screen opens from the order's last point.
 */
@RunWith(RobolectricTestRunner.class)
public class RetryRideTest {
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        // Must be set before SignedIn.start so the app's requests go to this backend; tearDown
        // clears it so later tests don't inherit it.
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void theRideBackOpensTheCreateOrderScreenFromTheOrdersLastPoint() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        String client = SignedIn.component().authStorage().getAccessToken();
        // send returns the unwrapped "data" object, so get("id") reads the new order's id; the
        // route's last point, 55.7600 and 37.6400, is what the final assertions expect.
        int order = send(client, "POST", "order/create", "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},"
                + "{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],\"payment_type\":1}").getAsJsonObject().get("id").getAsInt();
        // A driver with a car takes the order and completes it; the app keeps the client's token.
        String driver = SignedIn.signIn(backend, "+7 900 111-22-33");
        // signIn stored the driver's token, so the client's is put back right away; the screens
        // opened below then act as the client.
        SignedIn.component().authStorage().setAccessToken(client);
        // The digits of the driver's sign-in phone, "+7 900 111-22-33" giving "79001112233", so
        // mode and car are set on that same backend user before it books.
        TaxiBackend.User user = backend.findOrCreate("79001112233");
        user.mode = "driver";
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("vehicle_type_id", 1);
        car.put("brand", "Lada");
        car.put("model", "Vesta");
        car.put("color_rgb", "#FFFFFF");
        car.put("color_short", "white");
        car.put("gos_number", "a123bc");
        user.car = car;
        // Booking comes before completion, and send asserts each response succeeded, so a rejected
        // step fails the test here.
        send(driver, "POST", "order/driver/booking/create", "{\"order_id\":" + order + "}");
        send(driver, "PATCH", "orders/" + order + "/state/complete", "{}");

        RecyclerView list = SignedIn.openDrawerItem(main, DrawerItemType.ORDER_HISTORIES).requireView().findViewById(R.id.historiesList);
        // Waits for a TripState as the first row, not just any row, since only that row is tapped.
        SignedIn.await(() -> {
            List<?> rows = ((DelegatingAdapter<?>) list.getAdapter()).getDiffer().getCurrentList();
            return !rows.isEmpty() && rows.get(0) instanceof TripState;
        });
        // The list laid out as a screen would (SignedIn.drawerRows does the same), then its first row tapped.
        SignedIn.awaitValue(() -> {
            // The list is measured exactly at 720 by 2400 and laid out by hand so that a view
            // holder exists for position 0; awaitValue retries until it is non-null.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 2400);
            return list.findViewHolderForAdapterPosition(0);
        }).itemView.performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof OrderDetailsFragment && SignedIn.top(main).getView() != null);
        View back = SignedIn.top(main).requireView().findViewById(R.id.secondaryActionButton);
        SignedIn.await(() -> back.getVisibility() == View.VISIBLE);
        // The secondary button must be the ride back, checked by its label, before it is clicked.
        assertEquals(main.getString(R.string.order_action_retry_ride_reversed), ((android.widget.TextView) back).getText().toString());
        back.performClick();

        SignedIn.await(() -> !(SignedIn.top(main) instanceof OrderDetailsFragment));
        ClientMapScreen map = (ClientMapScreen) SignedIn.find(main.getChildFragmentManager(), ClientMapScreen.class);
        // The create-order screen is a child of the map's fragment manager, not of main's; the
        // first match is taken, or null while it is still missing.
        CreateOrderFragment screen = SignedIn.awaitValue(() -> (CreateOrderFragment) map.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CreateOrderFragment).findFirst().orElse(null));
        ItemType from = screen.requireArguments().getParcelable("FROM");
        // The reversed route starts from the order's second point, so FROM is 55.7600 and 37.6400,
        // each within 1e-6.
        assertEquals(55.7600, from.getGeoPoint().latitude, 1e-6);
        assertEquals(37.6400, from.getGeoPoint().longitude, 1e-6);
    }

    private static JsonElement send(String token, String method, String feature, String json) throws Exception {
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl(feature, 3).toString())
                .header("Authorization", "Bearer " + token)
                .method(method, RequestBody.create(json, MediaType.parse("application/json"))).build();
        // The response is closed by try-with-resources; a failed status fails the assertion with
        // the body as its message.
        try (Response response = ((OkHttpCallFactory) SignedIn.component().httpClient()).client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            JsonElement value = JsonParser.parseString(body);
            // Bodies without a "data" field, or that are not objects, are returned whole.
            return value.isJsonObject() && value.getAsJsonObject().has("data") ? value.getAsJsonObject().get("data") : value;
        }
    }
}
