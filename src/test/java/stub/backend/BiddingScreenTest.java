package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.LinkedHashMap;
import java.util.Map;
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
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.BiddingFragment;
import unnamed.Booking;
import unnamed.ClientOrderFragment;
import unnamed.MainFragment;
import unnamed.OkHttpCallFactory;
import unnamed.TaxiUtils;

/**
 * From the app's start: a signed-in client's searched order gets drivers' price offers
 * (bidding/bet at the stand-in), which the active order opens over itself: "decline all" turns the
 * offers down (bidding/declinebet) and closes it; with two new offers, taking one declines the
 * other and closes it, and the stand-in gives the order to the taken offer's driver. An offer's
 * car reads colour, brand, model.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingScreenTest {
    private static final MediaType JSON = MediaType.parse("application/json");
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void theClientTakesOneOfferAndDeclinesTheRest() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        AppComponent component = SignedIn.component();
        String client = component.authStorage().getAccessToken();
        JsonObject order = post(client, "order/create", "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},"
                + "{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],\"payment_type\":1}");
        int orderId = order.get("id").getAsInt();
        component.bookingRepository().setBooking(new Booking(order.get("project_id").getAsInt(), orderId));
        SignedIn.await(() -> find(main.getChildFragmentManager(), ClientOrderFragment.class) != null);

        String first = driver("79001112233", "Ivan");
        String second = driver("79001112244", "Oleg");
        OrderDesk.Order stored = backend.orders.orders.get(orderId);

        // One offer opens the offers screen; "decline all" turns it down and the screen closes.
        post(first, "bidding/bet", "{\"order_id\":" + orderId + ",\"price\":350}");
        offersList(main, 1);
        find(main.getChildFragmentManager(), BiddingFragment.class).requireView()
                .findViewById(com.vtaxi.app.R.id.rejectAllOffersButton).performClick();
        SignedIn.await(() -> stored.bids.isEmpty()
                && find(main.getChildFragmentManager(), BiddingFragment.class) == null);

        // Two new offers open it again; taking the first row's declines the other and closes it.
        post(first, "bidding/bet", "{\"order_id\":" + orderId + ",\"price\":380}");
        post(second, "bidding/bet", "{\"order_id\":" + orderId + ",\"price\":400}");
        View row = offersList(main, 2).getChildAt(0);
        // The offer's car reads as the order screen's does: colour, brand, model.
        assertEquals("white Lada Vesta", ((TextView) row.findViewById(com.vtaxi.app.R.id.carDescriptionText)).getText().toString());
        row.findViewById(com.vtaxi.app.R.id.acceptOfferButton).performClick();
        SignedIn.await(() -> stored.bids.size() == 1
                && find(main.getChildFragmentManager(), BiddingFragment.class) == null);
        // The offer left is the pick: the stand-in gives the order to its driver, whom the order
        // screen shows on the way.
        SignedIn.await(() -> stored.driver != null && stored.bids.containsKey(stored.driver.id));
        ClientOrderFragment screen = find(main.getChildFragmentManager(), ClientOrderFragment.class);
        androidx.appcompat.widget.Toolbar toolbar = screen.requireView().findViewById(com.vtaxi.app.R.id.toolbar);
        SignedIn.await(() -> screen.getString(com.vtaxi.app.R.string.client_driver_found_driving).contentEquals(toolbar.getTitle()));
    }

    /** The offers screen, once the active order has opened it and it lists this many offers. */
    private RecyclerView offersList(MainFragment main, int count) throws InterruptedException {
        SignedIn.await(() -> find(main.getChildFragmentManager(), BiddingFragment.class) != null);
        BiddingFragment screen = find(main.getChildFragmentManager(), BiddingFragment.class);
        RecyclerView list = screen.requireView().findViewById(com.vtaxi.app.R.id.offersList);
        SignedIn.await(() -> layOut(list).getChildCount() == count);
        return list;
    }

    /** A driver with a car, signed in at the stand-in: its access token. */
    private String driver(String phone, String name) {
        TaxiBackend.User user = backend.findOrCreate(phone);
        user.mode = "driver";
        user.name = name;
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("vehicle_type_id", 1);
        car.put("brand", "Lada");
        car.put("model", "Vesta");
        car.put("color_rgb", "#FFFFFF");
        car.put("color_short", "white");
        car.put("gos_number", "a123bc");
        user.car = car;
        return backend.issueTokens(user).get("token").getAsString();
    }

    private static JsonObject post(String token, String feature, String json) throws Exception {
        OkHttpClient client = ((OkHttpCallFactory) SignedIn.component().httpClient()).client;
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl(feature, 3).toString())
                .header("Authorization", "Bearer " + token).post(RequestBody.create(json, JSON)).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            JsonElement value = JsonParser.parseString(body);
            JsonObject object = value.isJsonObject() ? value.getAsJsonObject() : value.getAsJsonArray().get(0).getAsJsonObject();
            return object.has("data") ? object.getAsJsonObject("data") : object;
        }
    }

    /** The first fragment of the type in the manager's tree (screens nest in their parents). */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            if (fragment.isAdded()) {
                T nested = find(fragment.getChildFragmentManager(), type);
                if (nested != null) return nested;
            }
        }
        return null;
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }
}
