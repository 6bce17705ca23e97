/*
 * Drives the app from launch against a TaxiBackend that each test starts itself and points the app
 * at through ApiHosts.PROPERTY. The test feeds a pickup and a destination into the map's request
 * subject and waits on the order view model's state. It then picks the second tariff row and sends
 * the order twice: the first send opens the delivery form, which is filled in two rounds, and the
 * second books the order. Finally it reads that order back from the backend's order desk.
 */
package stub.backend;

import static launcher.SignedIn.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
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
import unnamed.ClientMapScreen;
import unnamed.ComponentAccess;
import unnamed.CreateOrderFragment;
import unnamed.DeliveryFormFragment;
import unnamed.EventSubjectImpl;
import unnamed.GeoPoint;
import unnamed.ItemType;
import unnamed.MapScreenFragment;
import unnamed.OrderType;
import unnamed.OrderViewModel;
import unnamed.TokenItem;

/**
 * Ordering with the delivery tariff, from the app's start: a signed-in client orders from one Minsk
 * address to another (Minsk offers delivery at the stand-in) and picks the delivery tariff. Order
 * opens the delivery form, whose Done refuses a form without the recipient; filled, the form goes
 * back into the order, and the order reaches the stand-in as a delivery with the sender and the
 * recipient in its comment.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryOrderTest {
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        // The property is set before the app is launched in the test, so the app's requests go to
        // this backend's base URL.
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        // System properties are global to the JVM, so it is cleared here or a later test would
        // still see this backend's URL.
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void theDeliveryFormGoesIntoTheOrder() throws Exception {
        // The false flag is the one the client tests here use; the driver tests pass true.
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        // The map and the delivery form are looked up in the activity's own fragment manager,
        // while the create-order screen lives in the map's child manager.
        FragmentManager screens = controller.get().getSupportFragmentManager();
        ClientMapScreen map = await(() -> (ClientMapScreen) find(screens, ClientMapScreen.class));
        MapScreenFragment pickup = await(() -> (MapScreenFragment) find(map.getChildFragmentManager(), MapScreenFragment.class));
        // The two items pushed next must keep their order: the first is taken as the pickup and
        // the second as the destination, which is what opens the create-order screen.
        ComponentAccess access = (ComponentAccess) pickup.componentHolder().get();
        ((EventSubjectImpl<TokenItem>) access.requestSubject).onNext(new TokenItem(-2, minsk("Nezavisimosti", 53.9045, 27.5615), null));
        ((EventSubjectImpl<TokenItem>) access.requestSubject).onNext(new TokenItem(-1, minsk("Pobeditelei", 53.9200, 27.5400), null));
        CreateOrderFragment screen = await(() -> (CreateOrderFragment) find(map.getChildFragmentManager(), CreateOrderFragment.class));
        OrderViewModel model = screen.getPresenterProvider().get().viewModel();
        // Waiting for the minimum price makes sure the backend's estimate has arrived before any
        // tariff is tapped.
        await(() -> model.getState().getMinimumPrice());

        // The tariffs: the car, delivery, buy and deliver; delivery picked.
        RecyclerView tariffs = screen.requireView().findViewById(R.id.orderTypeList);
        // Without a measure and layout pass the RecyclerView has bound no rows, and
        // findViewHolderForAdapterPosition would return null.
        tariffs.measure(0, 0);
        tariffs.layout(0, 0, 1000, 200);
        tariffs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The wait also needs a price, because switching tariffs must leave the state priced for
        // delivery before the order is sent.
        await(() -> model.getState().tariff() == OrderType.DELIVERY && model.getState().price != null ? true : null);

        // Order opens the form; Done without the recipient keeps it open and marks the recipient's name.
        SignedIn.orderReal(screen);
        DeliveryFormFragment form = await(() -> (DeliveryFormFragment) find(screens, DeliveryFormFragment.class));
        type(form, R.id.deliveryFromNameInput, "Oleg");
        type(form, R.id.deliveryFromPhoneInput, "+375 29 000-00-01");
        // Only the sender is filled at this point, so Done must set an error on the recipient's
        // name and leave the form showing.
        form.requireView().findViewById(R.id.deliveryDoneButton).performClick();
        await(() -> ((EditText) form.requireView().findViewById(R.id.deliveryToNameInput)).getError() != null ? true : null);
        assertNotNull(find(screens, DeliveryFormFragment.class));

        type(form, R.id.deliveryToNameInput, "Anna");
        type(form, R.id.deliveryToPhoneInput, "+375 29 111-22-33");
        type(form, R.id.deliveryToCommentInput, "Fragile");
        // Extra main-thread steps run after the last field is typed, before the second Done.
        SignedIn.run(6);
        form.requireView().findViewById(R.id.deliveryDoneButton).performClick();
        // Both conditions are needed: the form has closed and its data has reached the order's
        // state.
        await(() -> find(screens, DeliveryFormFragment.class) == null && model.getState().getDelivery() != null ? true : null);

        SignedIn.orderReal(screen);
        Booking booking = await(() -> SignedIn.component().bookingRepository().currentBooking());
        OrderDesk.Order order = backend.orders.orders.get(booking.getOrderId());
        // The first attribute the backend stored for the order is checked against the delivery
        // tariff's code.
        assertEquals(8, order.attributes.get(0).getAsInt());
        // Each assertion uses the whole comment as its failure message. The comment is built from
        // labelled lines, and the recipient's own comment comes last.
        assertTrue(order.comment, order.comment.contains("Sender: Oleg\nPhone: +375 29 000-00-01\n"));
        assertTrue(order.comment, order.comment.contains("Recipient: Anna\nPhone: +375 29 111-22-33\n"));
        assertTrue(order.comment, order.comment.endsWith("Comment: Fragile\n"));
    }

    /**
     * Builds an address with city Minsk, the given street, house "1", country "BY" and the point,
     * leaving the other fields null. The city matters because the backend offers delivery there.
     */
    private static ItemType minsk(String street, double lat, double lon) {
        return new ItemType(2, null, null, null, "Minsk", street, "1", null, null, null, new GeoPoint(lat, lon), "BY");
    }

    /**
     * Each field is followed by one step so the form takes in the text before the next action.
     */
    private static void type(DeliveryFormFragment form, int id, String text) throws InterruptedException {
        ((EditText) form.requireView().findViewById(id)).setText(text);
        SignedIn.run(1);
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        return SignedIn.awaitValue(value);
    }
}
