package stub.backend;

import static launcher.SignedIn.find;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import java.util.function.Supplier;
import launcher.SignedIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ApiHosts;
import unnamed.BiddingScreen;
import unnamed.ClientMapScreen;
import unnamed.TrainingRideFragment;
import unnamed.CreateOrderFragment;

/**
 * From the app's start: a client who has not had the training ride orders; the order
 * sheet's test order and its message's go-on open the training ride, which searches, shows the
 * sample drivers' offers with their two messages (again after all are refused), takes the accepted
 * driver, and on its end message goes back to the create-order screen, whose next order goes to
 * the stand-in at once.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingRideTest {
    private final Application app = RuntimeEnvironment.getApplication();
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
    public void theTestOrderRunsTheTrainingRide() throws Exception {
        CreateOrderFragment screen = SignedIn.createOrderScreen(SignedIn.start(backend, false));
        ClientMapScreen map = (ClientMapScreen) screen.requireParentFragment();

        // Ordering asks: the test order, whose message's go-on starts the ride.
        screen.requireView().findViewById(R.id.createOrderButton).performClick();
        await(() -> SignedIn.shownView(R.id.testOrderButton)).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing() ? true : null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TrainingRideFragment ride = await(() -> (TrainingRideFragment) find(map.getChildFragmentManager(), TrainingRideFragment.class));
        Toolbar toolbar = ride.requireView().findViewById(R.id.toolbar);
        SignedIn.await(() -> app.getString(R.string.search_title).contentEquals(toolbar.getTitle()));

        // The search's message; its next brings the drivers' offers and their two messages.
        next(app.getString(R.string.message_test_client_order));
        BiddingScreen refused = await(() -> (BiddingScreen) find(ride.getChildFragmentManager(), BiddingScreen.class));
        next(app.getString(R.string.first_message_test_client_order_bidding));
        next(app.getString(R.string.second_message_test_client_order_bidding));
        // All refused: the offers come again.
        refused.requireView().findViewById(R.id.rejectAllOffersButton).performClick();
        BiddingScreen bidding = await(() -> {
            BiddingScreen shown = (BiddingScreen) find(ride.getChildFragmentManager(), BiddingScreen.class);
            return shown != refused ? shown : null;
        });
        next(app.getString(R.string.first_message_test_client_order_bidding));
        next(app.getString(R.string.second_message_test_client_order_bidding));
        RecyclerView offers = bidding.requireView().findViewById(R.id.offersList);
        SignedIn.await(() -> offers.getAdapter().getItemCount() == 3);
        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 3000);
        offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.acceptOfferButton).performClick();

        // The accepted driver comes; the end message's close goes back to the create-order screen.
        SignedIn.await(() -> find(ride.getChildFragmentManager(), BiddingScreen.class) == null);
        SignedIn.await(() -> app.getString(R.string.client_driver_found_driving_with_arrival_time, 5).contentEquals(toolbar.getTitle()));
        assertTrue(((TextView) ride.requireView().findViewById(R.id.nameText)).getText().toString()
                .startsWith(app.getString(R.string.first_name_driver)));
        next(app.getString(R.string.end_message_test_client_order));
        SignedIn.await(() -> find(map.getChildFragmentManager(), TrainingRideFragment.class) == null);
        assertTrue(SignedIn.component().appSettings().isTestRideViewed());

        screen.requireView().findViewById(R.id.createOrderButton).performClick();
        assertNotNull(await(() -> SignedIn.component().bookingRepository().currentBooking()));
    }

    /** Waits for the message dialog with the text and taps its button. */
    private static void next(String message) throws InterruptedException {
        Dialog dialog = await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            TextView text = latest == null || !latest.isShowing() ? null : latest.findViewById(android.R.id.message);
            return text != null && message.contentEquals(text.getText()) ? latest : null;
        });
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.run(1);
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        return SignedIn.awaitValue(value);
    }
}
