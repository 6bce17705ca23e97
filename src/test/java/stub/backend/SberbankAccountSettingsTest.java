/*
 * Starts the app with SignedIn.start(backend, true), which must land on the FreeOrdersFragment
 * feed, and signs in a second phone only to get a client token. That token posts an order with
 * payment_type 13 straight to the backend over the app's OkHttp client. The test waits for the
 * feed to hold exactly that one order, lays the list out by hand and clicks its row. It then finds
 * the dialog by its title, presses the positive button and expects ProfileFragment with its
 * sberButton. The list and shown helpers search the view tree and the shown dialogs, since more
 * than one page or dialog may be present.
 */
package stub.backend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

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
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiHosts;
import unnamed.FreeOrdersFragment;
import unnamed.MainFragment;
import unnamed.OkHttpCallFactory;
import unnamed.ProfileFragment;
import unnamed.TaxiUtils;

/**
 * The Sberbank account settings from the start: a client's order paid through Sberbank Online comes
 * into a driver's free-order feed; the driver, with no Sberbank phone, taps it, the feed asks for
 * the phone (OrdersEventsHandler), and "indicate" opens the account settings (OrdersPresenter's
 * ActionHandler kind 5: ProfileFragment with its Sberbank row).
 */
@RunWith(RobolectricTestRunner.class)
public class SberbankAccountSettingsTest {
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        // Set before SignedIn.start so the app's requests reach this backend; tearDown clears it.
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void aSberbankOrderAsksForThePhoneAndOpensTheAccountSettings() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, true));
        String client = SignedIn.signIn(backend, "+7 900 222-33-44");
        // payment_type 13: Sberbank Online.
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl("order/create", 3).toString())
                .header("Authorization", "Bearer " + client)
                .post(RequestBody.create("{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},"
                        + "{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],\"payment_type\":13}", MediaType.parse("application/json")))
                .build();
        // try-with-resources closes the response; only its success is checked.
        try (Response response = ((OkHttpCallFactory) SignedIn.component().httpClient()).client.newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
        Fragment feed = SignedIn.top(main);
        // The feed must be the top screen right after the post, or the rest of the test has
        // nothing to click.
        assertTrue(feed instanceof FreeOrdersFragment);
        // list may return null before the page is shown, so it is checked before getItemCount; a
        // count of exactly 1 is the order just created.
        SignedIn.await(() -> list(feed.requireView()) != null && list(feed.requireView()).getAdapter().getItemCount() == 1);
        SignedIn.run(10);
        RecyclerView list = list(feed.requireView());
        // Measuring at 480 by 2000 and laying out by hand creates the row views, so getChildAt(0)
        // is the single order's row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).performClick();

        String asked = feed.getString(R.string.driver_sberbank_required_title);
        // The title is read from the app's resources, so the lookup matches whatever language they
        // give.
        SignedIn.await(() -> shown(asked) != null);
        AlertDialog dialog = shown(asked);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof ProfileFragment && SignedIn.top(main).getView() != null);
        assertNotNull(SignedIn.top(main).requireView().findViewById(R.id.sberButton));
    }

    /** The showing dialog of that title (the map's location rationale may show too). */
    private static AlertDialog shown(String title) {
        // Only a showing AlertDialog whose title view matches is returned; the first match wins,
        // and null lets await keep polling.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            if (dialog instanceof AlertDialog && dialog.isShowing() && text != null && title.equals(text.getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** The shown page's free-order list. */
    private static RecyclerView list(View view) {
        // Depth-first search that accepts only a shown RecyclerView with the freeOrdersList id, so
        // a list on a hidden page is passed over; null when none is found.
        if (view instanceof RecyclerView && view.getId() == R.id.freeOrdersList && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
