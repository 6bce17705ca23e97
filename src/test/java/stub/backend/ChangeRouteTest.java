/*
 * Drives a Robolectric run of the app against a TaxiBackend started fresh for each test, whose
 * base URL reaches the app through the ApiHosts system property. The test first prepares its data
 * on the backend and over HTTP: a driver account with a car, and a client's three-point order that
 * the driver books and confirms. Only then does it start the signed-in app and work the
 * change-route screen through its views. Each step polls with SignedIn.await and checks both the
 * screen and the backend's OrderDesk order.
 */
package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
import launcher.SignedIn;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.ChangeRouteFragment;
import unnamed.DriverOrderFragment;
import unnamed.MainFragment;
import unnamed.OkHttpCallFactory;
import unnamed.TaxiUtils;

/**
 * From the app's start: a signed-in driver on an accepted order of three points opens the
 * order menu's "change the route", deletes the middle stop (the stand-in quotes the shorter route,
 * POST orders/{id}/price), is refused a one-point route (the error dialog; cancel keeps the list),
 * and changes the route (PUT orders/{id}/price): the order has two points and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeRouteTest {
    /**
     * Created in setUp and stopped in tearDown, so no users or orders carry over between runs.
     */
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        // The app builds its API URLs from this property, so it must be set before SignedIn.start
        // issues any request.
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void theDriverDeletesAStopAndChangesTheRoute() throws Exception {
        // Using SignedIn.PHONE makes this the same account the app later signs in with, so the
        // mode and car set here are what the app sees.
        TaxiBackend.User driver = backend.findOrCreate(SignedIn.PHONE);
        driver.mode = "driver";
        // The LinkedHashMap copy keeps the listed key order and, unlike the Map.of result, can be
        // changed later.
        driver.car = new java.util.LinkedHashMap<>(java.util.Map.of("vehicle_type_id", 1, "brand", "Lada",
                "model", "Vesta", "color_rgb", "#FFFFFF", "color_short", "white", "gos_number", "a123bc"));
        // The driver starts on the order: the order screen is the main screen's root.
        AppComponent component = SignedIn.component();
        String client = backend.issueTokens(backend.findOrCreate("+7 900 222-33-44")).get("access_token").getAsString();
        // Only the first of the three points carries a street and house, which is why row 0 later
        // reads "Tverskaya 7".
        JsonObject created = post(component, client, "order/create", "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\",\"street\":\"Tverskaya\",\"house\":\"7\"},"
                + "{\"lat\":\"55.7800\",\"lon\":\"37.7000\"},{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],\"payment_type\":1}");
        int orderId = created.get("id").getAsInt();
        // Booking and then confirming with the driver's own token leaves the order accepted before
        // the app starts, so the app opens straight on DriverOrderFragment.
        String token = backend.issueTokens(driver).get("access_token").getAsString();
        post(component, token, "order/driver/booking/create", "{\"order_id\":" + orderId + "}");
        post(component, token, "order/driver/booking/confirm", "{\"order_id\":" + orderId + "}");
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        SignedIn.await(() -> SignedIn.top(main) instanceof DriverOrderFragment);
        OrderDesk.Order order = backend.orders.orders.get(orderId);
        // Read before the screen opens; the change-route screen must show this same price.
        int price = order.price;

        DriverOrderFragment orderScreen = (DriverOrderFragment) SignedIn.top(main);
        SignedIn.await(() -> orderScreen.requireView().findViewById(R.id.menuButton).isShown());
        orderScreen.requireView().findViewById(R.id.menuButton).performClick();
        LinearLayout tiles = (LinearLayout) SignedIn.<android.view.View>awaitValue(() -> SignedIn.shownView(R.id.actionsList));
        // Matches tiles by the change-route string and clicks each match; there is no break, so a
        // second tile with that text would be clicked too.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView title = tiles.getChildAt(i).findViewById(R.id.actionText);
            if (title.getText().toString().equals(main.getString(R.string.driver_action_change_route))) {
                tiles.getChildAt(i).performClick();
            }
        }
        SignedIn.await(() -> SignedIn.top(main) instanceof ChangeRouteFragment);
        ChangeRouteFragment screen = (ChangeRouteFragment) SignedIn.top(main);
        RecyclerView rows = screen.requireView().findViewById(R.id.addressesRecycler);
        // One row per route point, so three rows means the screen has loaded the whole route.
        SignedIn.await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(String.valueOf(price), ((TextView) screen.requireView().findViewById(R.id.priceText)).getText().toString());
        // Change stays off while the list still equals the order's route.
        assertFalse(screen.requireView().findViewById(R.id.changeButton).isEnabled());

        // Deleting position 1 removes the middle stop, so the first point stays in row 0.
        delete(rows, 1);
        assertEquals("Tverskaya 7", ((TextView) rows.getChildAt(0).findViewById(R.id.addressText)).getText().toString());
        SignedIn.await(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(screen.requireView().findViewById(R.id.changeButton).isEnabled());
        // The deletion only asked for a price, so the backend's order still has all three points.
        assertEquals("only quoted", 3, order.route.size());

        // One point is no route: the stand-in refuses, the dialog offers repeat or cancel (a tap
        // within half a second of the last is dropped).
        SignedIn.run(6);
        // Deleting position 1 of the two remaining rows would leave a single point, which the
        // backend refuses.
        delete(rows, 1);
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancel must leave the two-point list as it was before the refused delete.
        SignedIn.await(() -> rows.getAdapter().getItemCount() == 2);

        SignedIn.run(6);
        screen.requireView().findViewById(R.id.changeButton).performClick();
        // Success needs both the backend's route cut to two points and the change-route screen
        // closed back to the order screen.
        SignedIn.await(() -> order.route.size() == 2 && SignedIn.top(main) instanceof DriverOrderFragment);
    }

    private static void delete(RecyclerView rows, int position) throws InterruptedException {
        // Without a measure and layout pass the RecyclerView may have no child views, and
        // getChildAt would return null; child indexes match adapter positions only while every row
        // fits in the 800 px height.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(position).findViewById(R.id.deleteButton).performClick();
        SignedIn.run(2);
    }

    private static JsonObject post(AppComponent component, String token, String feature, String json) throws Exception {
        // Reuses the app's own OkHttpClient, so the calls go out with the app's HTTP setup but
        // carry the token passed in.
        OkHttpClient http = ((OkHttpCallFactory) component.httpClient()).client;
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl(feature, 3).toString())
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        try (Response response = http.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            JsonElement value = JsonParser.parseString(body);
            // Unwraps a response like {"data":{"id":5}} to {"id":5}; a bare array such as
            // [{"id":5}] yields its first object.
            if (value.isJsonObject() && value.getAsJsonObject().has("data")) value = value.getAsJsonObject().get("data");
            return value.isJsonObject() ? value.getAsJsonObject() : value.getAsJsonArray().get(0).getAsJsonObject();
        }
    }
}
