package launcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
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
import stub.backend.TaxiBackend;
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.Booking;
import unnamed.CancelOrderFragment;
import unnamed.ClientOrderFragment;
import unnamed.MainFragment;
import unnamed.OkHttpCallFactory;
import unnamed.TaxiUtils;

/**
 * From the app's start: a signed-in client whose order is searched sees it on the main
 * screen (the map shows the active order while a booking exists); its menu button opens the drawer;
 * the order screen's cancel button
 * opens the cancel screen, a reason and done cancel it at the stand-in, and the client is back on
 * the map without a booking.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveOrderTest {
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        // The property is cleared before the backend stops, so a later test does not see this
        // backend's URL.
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void theClientCancelsTheSearchedOrderWithAReason() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        AppComponent component = SignedIn.component();
        // The order is created over HTTP rather than through the UI, so the test starts with an
        // order that already exists.
        JsonObject order = createOrder(component);
        // The booking is built from the answer's project_id and id. The awaits below then wait for
        // ClientOrderFragment to appear under the main screen.
        component.bookingRepository().setBooking(new Booking(order.get("project_id").getAsInt(), order.get("id").getAsInt()));
        SignedIn.await(() -> find(main.getChildFragmentManager(), ClientOrderFragment.class) != null);
        SignedIn.await(() -> find(main.getChildFragmentManager(), ClientOrderFragment.class).requireView()
                .findViewById(R.id.cancelOrderButton).getVisibility() == View.VISIBLE);
        ClientOrderFragment screen = find(main.getChildFragmentManager(), ClientOrderFragment.class);
        DrawerLayout drawer = main.requireView().findViewById(R.id.drawerLayout);
        screen.requireView().findViewById(R.id.menuButton).performClick();
        // The drawer slides in as it is drawn (computeScroll), which the host does not do by itself.
        SignedIn.await(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        // Passing false closes the drawer at once, with no animation, before the cancel button is
        // clicked.
        drawer.closeDrawer(GravityCompat.START, false);

        screen.requireView().findViewById(R.id.cancelOrderButton).performClick();
        // The cancel screen is nested in the order screen's own child manager, not in the main
        // screen's.
        SignedIn.await(() -> find(screen.getChildFragmentManager(), CancelOrderFragment.class) != null);
        CancelOrderFragment cancel = find(screen.getChildFragmentManager(), CancelOrderFragment.class);
        RecyclerView reasons = cancel.requireView().findViewById(R.id.cancelReasonsList);
        // The client's reasons as the app's start stored them (init).
        SignedIn.await(() -> layOut(reasons).getChildCount() > 0);
        // The first reason row is picked. Done is then awaited until it is enabled before the
        // comment is typed and done is clicked.
        reasons.getChildAt(0).performClick();
        View done = cancel.requireView().findViewById(R.id.doneButton);
        SignedIn.await(done::isEnabled);
        ((TextView) cancel.requireView().findViewById(R.id.commentInput)).setText("changed my mind");
        done.performClick();
        // The test passes once the booking repository is empty and no cancel screen is left
        // anywhere under the main screen.
        SignedIn.await(() -> component.bookingRepository().currentBooking() == null
                && find(main.getChildFragmentManager(), CancelOrderFragment.class) == null);
    }

    private static JsonObject createOrder(AppComponent component) throws Exception {
        // The cast reaches the OkHttpClient behind the app's call factory, so this request uses
        // the same client as the app.
        OkHttpClient client = ((OkHttpCallFactory) component.httpClient()).client;
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl("order/create", 3).toString())
                .header("Authorization", "Bearer " + component.authStorage().getAccessToken())
                .post(RequestBody.create("{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},"
                        + "{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],\"payment_type\":1}", MediaType.parse("application/json")))
                .build();
        // try-with-resources closes the response. The body is read before the assertion so that a
        // failure message shows the server's answer.
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            JsonObject value = JsonParser.parseString(body).getAsJsonObject();
            // The order is taken from the "data" object when the answer wraps it there, and
            // otherwise from the whole object.
            return value.has("data") ? value.getAsJsonObject("data") : value;
        }
    }

    /** The first fragment of the type in the manager's tree (screens nest in their parents). */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // The search is depth-first. For example, looking for CancelOrderFragment from the main
        // screen finds no match among main's fragments, then descends into ClientOrderFragment's
        // child manager and finds it there.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            // Fragments that are not added are not descended into, because a fragment without a
            // host throws from getChildFragmentManager.
            if (fragment.isAdded()) {
                T nested = find(fragment.getChildFragmentManager(), type);
                if (nested != null) return nested;
            }
        }
        // A null result lets the await lambdas keep polling until the screen appears.
        return null;
    }

    /**
     * Nothing lays the list out during the test, so rows appear only after this exact 480 by 800
     * measure and layout. The list is returned so a call to getChildCount can be chained after it.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }
}
