package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import unnamed.ApiHosts;
import unnamed.BaseOrder;
import unnamed.CommentScreen;
import unnamed.OrderDetailsFragment;
import unnamed.RatingOption;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.Booking;
import unnamed.ChangePriceFragment;
import unnamed.ClientOrderFragment;
import unnamed.MainFragment;
import unnamed.OkHttpCallFactory;
import unnamed.TaxiUtils;

/**
 * From the start: a signed-in client's booked order shows on the main screen's
 * order screen as it goes from the search to the driver on the way and to the completed order,
 * where its details open over the main screen, a star rating offers its options, the comment sheet
 * fills the rating's comment, and a high rating runs the in-app review before the rating reaches the
 * stand-in and the booking goes; the searched order's price sheet raises the price by the project's step.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientOrderScreenTest {
    private static final MediaType JSON = MediaType.parse("application/json");

    private TaxiBackend backend;
    private AppComponent component;
    private MainFragment main;
    private String client;
    private String driver;
    private int orderId;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        main = SignedIn.mainScreen(SignedIn.start(backend, false));
        component = SignedIn.component();
        client = component.authStorage().getAccessToken();
        driver = SignedIn.signIn(backend, "+7 900 111-22-33");
        component.authStorage().setAccessToken(client);
        TaxiBackend.User user = backend.findOrCreate("79001112233");
        user.mode = "driver";
        java.util.Map<String, Object> car = new java.util.LinkedHashMap<>();
        car.put("vehicle_type_id", 1);
        car.put("brand", "Lada");
        car.put("model", "Vesta");
        car.put("color_rgb", "#FFFFFF");
        car.put("color_short", "white");
        car.put("gos_number", "a123bc");
        user.car = car;
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    /** The client's order at the stand-in, booked as the order form books it; its screen. */
    private ClientOrderFragment orderScreen() throws Exception {
        JsonObject order = post(client, "order/create", 3,
                "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],"
                        + "\"payment_type\":1}");
        orderId = order.get("id").getAsInt();
        component.bookingRepository().setBooking(new Booking(order.get("project_id").getAsInt(), orderId));
        SignedIn.await(() -> find(main.getChildFragmentManager(), ClientOrderFragment.class) != null
                && find(main.getChildFragmentManager(), ClientOrderFragment.class).getView() != null);
        return find(main.getChildFragmentManager(), ClientOrderFragment.class);
    }

    @Test
    public void showsTheOrderFromSearchToRating() throws Exception {
        ClientOrderFragment screen = orderScreen();
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        SignedIn.await(() -> screen.getString(R.string.search_title).contentEquals(toolbar.getTitle()));
        post(driver, "order/driver/booking/create", 2, "{\"order_id\":" + orderId + "}");
        SignedIn.await(() -> screen.getString(R.string.client_driver_found_driving).contentEquals(toolbar.getTitle()));
        assertTrue(screen.requireView().findViewById(R.id.cancelOrderButton).isShown());

        patch("orders/" + orderId + "/state/complete");
        SignedIn.await(() -> screen.getString(R.string.client_driver_found_completed).contentEquals(toolbar.getTitle()));
        ViewGroup stars = screen.requireView().findViewById(R.id.rateBarLayout);
        stars.getChildAt(4).performClick();
        ViewGroup chips = screen.requireView().findViewById(R.id.rateChipsLayout);
        SignedIn.await(() -> chips.getChildCount() > 0);
        // The five-star options as the app's start stored them from the stand-in.
        int options = JsonParser.parseString(((AppComponentImpl) component).preferences.getString("RATE", "{}"))
                .getAsJsonObject().getAsJsonArray("5").size();
        assertEquals(options, chips.getChildCount());
        chips.getChildAt(0).performClick();
        screen.requireView().findViewById(R.id.rateCommentInput).performClick();
        CommentScreen sheet = SignedIn.awaitValue(() ->
                (CommentScreen) screen.getChildFragmentManager().findFragmentByTag(CommentScreen.class.getName()));
        ((TextView) sheet.requireView().findViewById(R.id.commentInput)).setText("Smooth ride");
        sheet.requireView().findViewById(R.id.saveButton).performClick();
        TextView comment = screen.requireView().findViewById(R.id.rateCommentInput);
        SignedIn.await(() -> "Smooth ride".contentEquals(comment.getText()));

        screen.requireView().findViewById(R.id.orderDetailsButton).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof OrderDetailsFragment);
        assertEquals(orderId, SignedIn.top(main).requireArguments().<BaseOrder>getParcelable("ORDER").getId());
        main.onBackPressed();
        SignedIn.await(() -> !(SignedIn.top(main) instanceof OrderDetailsFragment));

        // Five stars ask for an in-app review first; with no Play Store it ends quietly, the rating
        // is sent and the booking goes.
        screen.requireView().findViewById(R.id.rateOrderButton).performClick();
        SignedIn.await(() -> component.bookingRepository().currentBooking() == null);
        JsonObject mark = backend.orders.orders.get(orderId).mark;
        assertEquals(5, mark.get("mark").getAsInt());
        assertEquals(((RatingOption) chips.getChildAt(0).getTag()).id, mark.getAsJsonArray("descriptions").get(0).getAsInt());
        assertEquals("Smooth ride", mark.get("comment").getAsString());
    }

    /**
     * The searched order's price button opens the price sheet at the order's price (the
     * minimum, so minus and change are off); plus raises it by the project's step and change
     * offers the new price at the stand-in, after which the sheet goes.
     */
    @Test
    public void raisesThePriceOfTheSearchedOrder() throws Exception {
        ClientOrderFragment screen = orderScreen();
        View priceButton = screen.requireView().findViewById(R.id.changePriceButton);
        SignedIn.await(priceButton::isShown);
        int price = backend.orders.orders.get(orderId).price;
        priceButton.performClick();
        SignedIn.await(() -> screen.getChildFragmentManager().findFragmentByTag(ChangePriceFragment.class.getName()) != null);
        ChangePriceFragment sheet = (ChangePriceFragment) screen.getChildFragmentManager()
                .findFragmentByTag(ChangePriceFragment.class.getName());
        View minus = sheet.requireView().findViewById(R.id.minusButton);
        View change = sheet.requireView().findViewById(R.id.changeButton);
        assertFalse(minus.isEnabled());
        assertFalse(change.isEnabled());

        sheet.requireView().findViewById(R.id.plusButton).performClick();
        SignedIn.await(() -> minus.isEnabled() && change.isEnabled());
        int step = 10; // the stand-in's projects' bidding_step
        assertTrue(((TextView) sheet.requireView().findViewById(R.id.priceText)).getText().toString().startsWith((price + step) + " "));
        change.performClick();
        SignedIn.await(() -> backend.orders.orders.get(orderId).price == price + step
                && screen.getChildFragmentManager().findFragmentByTag(ChangePriceFragment.class.getName()) == null);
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

    private JsonObject post(String token, String path, int version, String json) throws Exception {
        return send(token, new Request.Builder().url(TaxiUtils.buildApiUrl(path, version).toString())
                .post(RequestBody.create(json, JSON)));
    }

    private void patch(String path) throws Exception {
        send(driver, new Request.Builder().url(TaxiUtils.buildApiUrl(path, 3).toString())
                .patch(RequestBody.create("{}", JSON)));
    }

    private JsonObject send(String token, Request.Builder request) throws Exception {
        OkHttpClient client = ((OkHttpCallFactory) component.httpClient()).client;
        try (Response response = client.newCall(request.header("Authorization", "Bearer " + token).build()).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            JsonElement value = JsonParser.parseString(body);
            JsonObject result = value.isJsonObject() ? value.getAsJsonObject() : value.getAsJsonArray().get(0).getAsJsonObject();
            return result.has("data") && result.get("data").isJsonObject() ? result.getAsJsonObject("data") : result;
        }
    }
}
