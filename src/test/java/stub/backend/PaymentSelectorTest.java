package stub.backend;

import static launcher.SignedIn.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import java.util.List;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import launcher.SignedIn;
import ru.syrelio.screens.launch.LaunchActivity;
import unnamed.ApiHosts;
import unnamed.Booking;
import unnamed.CardBindingViewModel;
import unnamed.ClientOrderFragment;
import unnamed.CreateOrderFragment;
import unnamed.OrderViewModel;
import unnamed.PaymentMethod;
import unnamed.PaymentMethodItem;
import unnamed.PaymentSelectorComponent;
import unnamed.PaymentSelectorFragment;

/**
 * From the app's start: a signed-in client's create-order screen opens the payment sheet
 * from its payment button. The sheet lists the project's methods with the order's cash checked;
 * its add-card row registers a card at the stand-in (acquiring/cards/register) and opens the
 * card's page; back from it, the sheet loads the cards again (acquiring/cards) and lists the new
 * card. Picking the card closes the sheet, and the order goes to the stand-in paid by that card.
 * The active order's payment button opens the sheet again, where a card order may not switch to
 * cash.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentSelectorTest {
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
    public void aCardAddedInTheSheetPaysTheOrder() throws Exception {
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        CreateOrderFragment screen = SignedIn.createOrderScreen(controller);
        OrderViewModel model = screen.getPresenterProvider().get().viewModel();
        PaymentSelectorFragment sheet = openSheet(screen);
        CardBindingViewModel sheetModel = ((PaymentSelectorComponent) sheet.getPresenterProvider().get()).getViewModel();
        RecyclerView list = sheet.requireView().findViewById(R.id.paymentList);
        // Cash (checked), then the add-card row: the project takes cash and cards, the client has none.
        await(() -> list.getAdapter().getItemCount() == 2 ? true : null);
        assertEquals(PaymentMethodItem.Selection.CHECK, sheetModel.getState().paymentMethods.get(0).selection);
        layout(list);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Activities started before (none is the card's page yet).
        }
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The registered card's page opens; the client comes back from it.
        Intent page = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().startsWith(backend.baseUrl() + "acquiring/confirm/"));
        controller.pause().resume();
        await(() -> list.getAdapter().getItemCount() == 3 ? true : null);
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> find(screen.getChildFragmentManager(), PaymentSelectorFragment.class) == null ? true : null);
        assertTrue(model.getState().getPayment() instanceof PaymentMethod.CardMethod);

        SignedIn.orderReal(screen);
        Booking booking = await(() -> SignedIn.component().bookingRepository().currentBooking());
        OrderDesk.Order order = backend.orders.orders.get(booking.getOrderId());
        assertEquals(2, order.payment.get("type").getAsInt());
        assertEquals(((PaymentMethod.CardMethod) model.getState().getPayment()).uid, order.payment.get("token").getAsString());
        assertFalse(model.getState().getOrdering());

        // The active order's payment button: the sheet allows no switch away from the card.
        ClientOrderFragment active = await(() -> (ClientOrderFragment) find(SignedIn.mainScreen(controller).getChildFragmentManager(), ClientOrderFragment.class));
        await(() -> active.requireView().findViewById(R.id.paymentButton).isShown() ? true : null);
        active.requireView().findViewById(R.id.paymentButton).performClick();
        PaymentSelectorFragment orderSheet = await(() -> (PaymentSelectorFragment) find(active.getChildFragmentManager(), PaymentSelectorFragment.class));
        List<PaymentMethodItem> items = ((PaymentSelectorComponent) orderSheet.getPresenterProvider().get()).getViewModel().getState().paymentMethods;
        assertEquals(PaymentMethod.CashMethod.INSTANCE, items.get(0).method);
        assertFalse(items.get(0).enabled);
        assertEquals(PaymentMethodItem.Selection.CHECK, items.get(1).selection);
    }

    /**
     * A cash order's payment button on the active order: picking the client's card there sends it
     * (orders/{id}/payment/method), and the stand-in's order is paid by that card.
     */
    @Test
    public void theActiveOrderSwitchesFromCashToACard() throws Exception {
        com.google.gson.JsonObject card = new com.google.gson.JsonObject();
        card.addProperty("uid", "card-1");
        card.addProperty("card_mask", "220000******1234");
        card.addProperty("card_type", "Mir");
        card.addProperty("acquiring_id", 1);
        backend.findOrCreate(SignedIn.PHONE).cards.put("card-1", card);
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        SignedIn.orderReal(SignedIn.createOrderScreen(controller));
        Booking booking = await(() -> SignedIn.component().bookingRepository().currentBooking());
        OrderDesk.Order order = backend.orders.orders.get(booking.getOrderId());
        assertEquals(1, order.payment.get("type").getAsInt());

        ClientOrderFragment active = await(() -> (ClientOrderFragment) find(SignedIn.mainScreen(controller).getChildFragmentManager(), ClientOrderFragment.class));
        await(() -> active.requireView().findViewById(R.id.paymentButton).isShown() ? true : null);
        active.requireView().findViewById(R.id.paymentButton).performClick();
        PaymentSelectorFragment sheet = await(() -> (PaymentSelectorFragment) find(active.getChildFragmentManager(), PaymentSelectorFragment.class));
        RecyclerView list = sheet.requireView().findViewById(R.id.paymentList);
        await(() -> list.getAdapter().getItemCount() >= 2 ? true : null);
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> order.payment.get("type").getAsInt() == 2 ? true : null);
        assertEquals("card-1", order.payment.get("token").getAsString());
    }

    /** The payment button's sheet, its list shown. */
    private static PaymentSelectorFragment openSheet(CreateOrderFragment screen) throws InterruptedException {
        screen.requireView().findViewById(R.id.paymentButton).performClick();
        return await(() -> (PaymentSelectorFragment) find(screen.getChildFragmentManager(), PaymentSelectorFragment.class));
    }

    /** A shown text of the view or the views it holds. */
    private static boolean shows(View view, CharSequence text) {
        if (view instanceof TextView && view.isShown() && text.toString().equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** With the stand-in out of reach, the add-card row ends in the sheet's no-network message (the app's client fails the call as a NetworkError); the list stays. */
    @Test
    public void theAddCardRowTellsOfAnUnreachableBackend() throws Exception {
        PaymentSelectorFragment sheet = openSheet(SignedIn.createOrderScreen(SignedIn.start(backend, false)));
        RecyclerView list = sheet.requireView().findViewById(R.id.paymentList);
        await(() -> list.getAdapter().getItemCount() == 2 ? true : null);
        backend.stop();
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        View window = sheet.getDialog().getWindow().getDecorView();
        await(() -> shows(window, sheet.getString(R.string.network_unavailable)) ? true : null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(((SwipeRefreshLayout) sheet.requireView().findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 600);
    }

    /** Lets the main thread and the device clock run until the supplier gives a value. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        return SignedIn.awaitValue(value);
    }
}
