package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vtaxi.app.R;

import launcher.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiHosts;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.DriverOrdersFragment;
import unnamed.FreeOrdersFragment;
import unnamed.TrainingOrderDetailsFragment;
import unnamed.TestDriverOrderViewModel;
import unnamed.TestDriverOrderFragment;

import com.google.android.material.slider.Slider;

/**
 * The driver training, from the start: a registered driver opens the drawer's training row;
 * the start dialog, then the test orders' message, lead to the three test orders in the driver's
 * project; the feed's other controls only say that they are not available on a test ride. A tapped
 * order's details show the training's two messages and the bidding range; taking the order at its
 * own price only hints to bargain; at another price it opens the fake trip, which runs from the way
 * to the client through waiting (the free waiting's countdown), the ride and the rating, each state
 * after its message, on the app's store of it (TestDriverOrderViewModel); the rating's message is followed
 * by the end message, and sending the rating goes back over the details and the test orders to the
 * driver's feed that the training was opened from.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverTrainingTest {
    private TaxiBackend backend;
    private unnamed.MainFragment main;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        main = SignedIn.mainScreen(SignedIn.start(backend, true));
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    /** The latest dialog shows the message; its one button is tapped. */
    private static void tapDialog(String message) throws InterruptedException {
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.run(2);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static RecyclerView firstPage(Fragment screen) {
        ViewPager2 pager = screen.requireView().findViewById(R.id.viewPager);
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 2400);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.getLayoutManager().findViewByPosition(0);
        return page == null ? null : page.findViewById(R.id.freeOrdersList);
    }

    @Test
    public void theTrainingRowShowsTheTestOrdersAfterItsTwoMessages() throws Exception {
        Fragment screen = SignedIn.openDrawerItem(main, DrawerItemType.TRAINING);
        assertTrue(screen instanceof DriverOrdersFragment);
        int underTraining = main.getChildFragmentManager().getBackStackEntryCount() - 1;
        tapDialog(screen.getString(R.string.start_message_test_driver_order));
        tapDialog(screen.getString(R.string.message_test_driver_orders));

        SignedIn.await(() -> firstPage(screen) != null && firstPage(screen).getChildCount() == 3);
        RecyclerView list = firstPage(screen);
        String currency = ((DriverOrdersFragment) screen).getProject().currencySymbol;
        String rowCurrency = currency == null ? "" : currency;
        String[] routes = {"Central Street 12 → Park Avenue 3", "River Lane 7 → Station Square 1",
                "Garden Street 25 → Airport Road 2"};
        int[] prices = {120, 150, 130};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(routes[i], ((TextView) row.findViewById(R.id.addressText)).getText().toString());
            assertEquals(screen.getString(R.string.price_pattern, String.valueOf(prices[i]), rowCurrency),
                    ((TextView) row.findViewById(R.id.priceText)).getText().toString());
        }

        // The balance, like the feed's other controls, is not available on a test ride.
        screen.requireView().findViewById(R.id.balanceText).performClick();
        View window = screen.requireActivity().getWindow().getDecorView();
        SignedIn.await(() -> shows(window, screen.getString(R.string.not_available_on_test_ride)));

        list.getChildAt(0).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof TrainingOrderDetailsFragment);
        Fragment details = SignedIn.top(main);
        tapDialog(details.getString(R.string.first_message_test_driver_order_details));
        tapDialog(details.getString(R.string.second_message_test_driver_order_details));
        View accept = details.requireView().findViewById(R.id.primaryActionButton);
        accept.performClick();
        SignedIn.await(() -> shows(window, details.getString(R.string.test_order_lets_bargain_with_client)));

        // 20 % over 120 at the project's step of 10: the slider goes up to 140.
        Slider slider = details.requireView().findViewById(R.id.sliderView);
        assertEquals(120f, slider.getValueFrom(), 0f);
        assertEquals(140f, slider.getValueTo(), 0f);

        // A bid at another price opens the trip (the button takes one tap each 500 ms).
        slider.setValue(130f);
        Thread.sleep(500);
        SignedIn.run(6);
        accept.performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof TestDriverOrderFragment);
        Fragment trip = SignedIn.top(main);
        assertTrue(((TestDriverOrderFragment) trip).getPresenterProvider().get().store() instanceof TestDriverOrderViewModel);
        View tripView = trip.requireView();
        assertEquals("Anna", ((TextView) tripView.findViewById(R.id.clientNameText)).getText().toString());
        tapDialog(trip.getString(R.string.first_message_test_driver_order_driving));
        tapDialog(trip.getString(R.string.second_message_test_driver_order_driving));
        TextView action = tripView.findViewById(R.id.actionButton);
        assertEquals(trip.getString(R.string.driver_order_wait_client), action.getText().toString());
        assertEquals(View.GONE, tripView.findViewById(R.id.timerLayout).getVisibility());

        action.performClick();
        tapDialog(trip.getString(R.string.message_test_driver_order_waiting));
        assertEquals(trip.getString(R.string.driver_order_transporting_client), action.getText().toString());
        // The free waiting (the project's 180 s) counts down from a second after the arrival.
        TextView timer = tripView.findViewById(R.id.timerText);
        SignedIn.await(() -> tripView.findViewById(R.id.timerLayout).getVisibility() == View.VISIBLE
                && "02:58".equals(timer.getText().toString()));

        action.performClick();
        tapDialog(trip.getString(R.string.message_test_driver_order_transporting));
        assertEquals(trip.getString(R.string.driver_order_complete), action.getText().toString());
        assertEquals(View.GONE, tripView.findViewById(R.id.timerLayout).getVisibility());

        SignedIn.run(5);
        action.performClick();
        tapDialog(trip.getString(R.string.message_test_driver_order_rate));
        tapDialog(trip.getString(R.string.end_message_test_driver_order));
        TextView complete = tripView.findViewById(R.id.completeButton);
        assertEquals(trip.getString(R.string.skip), complete.getText().toString());
        ViewGroup stars = tripView.findViewById(R.id.rateBarLayout);
        stars.getChildAt(3).performClick();
        SignedIn.await(() -> trip.getString(R.string.to_send).equals(complete.getText().toString()));
        for (int i = 0; i < 5; i++) {
            assertEquals(i < 4, ((android.widget.Checkable) stars.getChildAt(i)).isChecked());
        }

        complete.performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof FreeOrdersFragment);
        assertEquals(underTraining, main.getChildFragmentManager().getBackStackEntryCount());
    }

    /**
     * The first test order's details show its route (4900 m) in the route row and the distance to
     * its pickup (3800 m) in the pickup row (TrainingOrderDetailsFragment must not swap them).
     */
    @Test
    public void theTestOrderDetailsShowTheRouteAndPickupDistancesInTheirRows() throws Exception {
        Fragment screen = SignedIn.openDrawerItem(main, DrawerItemType.TRAINING);
        tapDialog(screen.getString(R.string.start_message_test_driver_order));
        tapDialog(screen.getString(R.string.message_test_driver_orders));
        SignedIn.await(() -> firstPage(screen) != null && firstPage(screen).getChildCount() == 3);
        firstPage(screen).getChildAt(0).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof TrainingOrderDetailsFragment);
        View details = SignedIn.top(main).requireView();
        assertEquals("4.9 km", ((TextView) details.findViewById(R.id.distanceOfRouteText)).getText().toString());
        assertEquals("3.8 km", ((TextView) details.findViewById(R.id.distanceToFromText)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.distanceToFromText).getVisibility());
    }
}
