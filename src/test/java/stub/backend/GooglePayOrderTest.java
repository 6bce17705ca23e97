package stub.backend;

import static launcher.SignedIn.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.android.controller.ActivityController;
import launcher.SignedIn;
import ru.syrelio.screens.launch.LaunchActivity;
import standin.wallet.StandInGooglePay;
import unnamed.ApiHosts;
import unnamed.Booking;
import unnamed.CreateOrderFragment;
import unnamed.OrderViewModel;
import unnamed.PaymentMethod;
import unnamed.PaymentMethodItem;
import unnamed.PaymentSelectorComponent;
import unnamed.PaymentSelectorFragment;

/**
 * Paying with Google Pay, from the app's start on a phone ready for it: the client picks Google
 * Pay in the create-order screen's payment sheet; ordering opens Google Pay's payment sheet
 * (PaymentTokenProvider and GooglePayRequester, whose helper fragment hands the sheet's answer to
 * the activity's result) and the order goes to the stand-in with the sheet's token. A sheet closed
 * unpaid sends no order.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayOrderTest {
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        StandInGooglePay.setReadyToPay(true);
    }

    @After
    public void tearDown() {
        StandInGooglePay.reset();
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void theOrderGoesWithTheTokenOfGooglePaysSheet() throws Exception {
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        CreateOrderFragment screen = SignedIn.createOrderScreen(controller);
        // The view model is read once here and checked after the unpaid attempt for a null payment
        // token.
        OrderViewModel model = screen.getPresenterProvider().get().viewModel();
        screen.requireView().findViewById(R.id.paymentButton).performClick();
        PaymentSelectorFragment sheet = await(() -> (PaymentSelectorFragment) find(screen.getChildFragmentManager(), PaymentSelectorFragment.class));
        // Yields null until the selector's state lists a Google Pay method, so the wait lasts
        // until the methods have loaded.
        List<PaymentMethodItem> items = await(() -> {
            List<PaymentMethodItem> shown = ((PaymentSelectorComponent) sheet.getPresenterProvider().get()).getViewModel().getState().paymentMethods;
            return shown.stream().anyMatch(item -> item.method instanceof PaymentMethod.GooglePayMethod) ? shown : null;
        });
        // Index of the first Google Pay item; the wait above guarantees one exists, so the loop
        // stops inside the list.
        int googlePay = 0;
        while (!(items.get(googlePay).method instanceof PaymentMethod.GooglePayMethod)) googlePay++;
        RecyclerView list = sheet.requireView().findViewById(R.id.paymentList);
        // Measuring and laying out the list creates its row views; without this the view holder
        // lookup below can return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 600);
        list.findViewHolderForAdapterPosition(googlePay).itemView.performClick();
        // The selector leaving the child fragment manager shows the pick was taken.
        await(() -> find(screen.getChildFragmentManager(), PaymentSelectorFragment.class) == null ? true : null);

        // Closed unpaid: no order.
        SignedIn.orderReal(screen);
        SignedIn.run(2);
        assertTrue(backend.orders.orders.isEmpty());
        assertNull(model.getState().getPayment().getToken());

        // The JSON follows Google Pay's payment data shape, with the token under
        // paymentMethodData.tokenizationData.token.
        StandInGooglePay.setPaymentData("{\"paymentMethodData\":{\"tokenizationData\":{\"token\":\"gpay-token-1\"}}}");
        SignedIn.orderReal(screen);
        // The order id is taken from the app's current booking, so the order fetched is the one
        // this attempt created.
        Booking booking = await(() -> SignedIn.component().bookingRepository().currentBooking());
        OrderDesk.Order order = backend.orders.orders.get(booking.getOrderId());
        assertEquals(6, order.payment.get("type").getAsInt());
        assertEquals("gpay-token-1", order.payment.get("token").getAsString());
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        return SignedIn.awaitValue(value);
    }
}
