package stub.backend;

import static launcher.SignedIn.find;
import static launcher.SignedIn.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.vtaxi.app.R;
import java.util.Arrays;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import launcher.SignedIn;
import unnamed.ApiHosts;
import unnamed.Attribute;
import unnamed.Booking;
import unnamed.ClientMapScreen;
import unnamed.CreateOrderFragment;
import unnamed.MainFragment;
import unnamed.ComponentAccess;
import unnamed.EventSubjectImpl;
import unnamed.MapScreenFragment;
import unnamed.TokenItem;
import unnamed.OrderSettingsFragment;
import unnamed.OrderTariffSelectorFragment;
import unnamed.OrderTimeSelectorFragment;
import unnamed.OrderType;
import unnamed.OrderViewModel;
import unnamed.PriceInputFragment;
import unnamed.ScheduleMode;

/**
 * From the app's start: a client signed in at the backend stand-in reaches the main screen;
 * the pickup point and a destination picked for the map's pickup screen open the create-order screen, which
 * asks the stand-in for its estimate. Its sheets change the order: a tap on the chosen tariff
 * shows the tariffs' details, the options sheet turns a wish on and schedules the order through
 * the time sheet, the price sheet refuses a price below the minimum and takes a higher one with
 * some of the client's bonuses off it, the entrance sheet sets the pickup's entrance, the comment
 * sheet its comment. The order then reaches the stand-in with that wish, time, price, bonuses,
 * entrance and comment.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderSheetsTest {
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
    public void theSheetsChangeTheOrderThatIsSent() throws Exception {
        ClientMapScreen map = signedInClientMap();
        // The pickup screen takes the addresses the address input hands back: the pickup point,
        // then a destination, which opens the create-order screen.
        MapScreenFragment pickup = await(() -> (MapScreenFragment) find(map.getChildFragmentManager(), MapScreenFragment.class));
        ComponentAccess access = (ComponentAccess) pickup.componentHolder().get();
        ((EventSubjectImpl<TokenItem>) access.requestSubject).onNext(new TokenItem(-2, point(55.7558, 37.6173), null));
        ((EventSubjectImpl<TokenItem>) access.requestSubject).onNext(new TokenItem(-1, point(55.7600, 37.6400), null));
        CreateOrderFragment screen = await(() -> (CreateOrderFragment) find(map.getChildFragmentManager(), CreateOrderFragment.class));
        OrderViewModel model = screen.getPresenterProvider().get().viewModel();
        await(() -> model.getState().getMinimumPrice() != null ? true : null);
        int minimum = model.getState().getMinimumPrice();

        // The chosen tariff tapped again: its details, one page per offered tariff.
        RecyclerView tariffs = screen.requireView().findViewById(R.id.orderTypeList);
        tariffs.measure(0, 0);
        tariffs.layout(0, 0, 1000, 200);
        tariffs.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderTariffSelectorFragment details = await(() -> (OrderTariffSelectorFragment) find(screen.getChildFragmentManager(), OrderTariffSelectorFragment.class));
        assertEquals(1, ((ViewPager2) details.requireView().findViewById(R.id.viewPager)).getAdapter().getItemCount());
        details.requireView().findViewById(R.id.selectButton).performClick();
        await(() -> find(screen.getChildFragmentManager(), OrderTariffSelectorFragment.class) == null ? true : null);
        assertEquals(OrderType.CAR, model.getState().tariff());

        // The options: the project's three wishes; baggage on; then a time a day ahead at most.
        screen.requireView().findViewById(R.id.settingsButton).performClick();
        OrderSettingsFragment options = await(() -> (OrderSettingsFragment) find(screen.getChildFragmentManager(), OrderSettingsFragment.class));
        LinearLayout rows = options.requireView().findViewById(R.id.contentLayout);
        assertEquals(app.getString(R.string.attribute_with_baggage), ((SwitchMaterial) rows.getChildAt(2)).getText().toString());
        ((SwitchMaterial) rows.getChildAt(2)).performClick();
        await(() -> java.util.Collections.singleton(Attribute.WITH_BAGGAGE).equals(model.getState().attributes) ? true : null);
        options.requireView().findViewById(R.id.orderTimeEmptyText).performClick();
        OrderTimeSelectorFragment time = await(() -> (OrderTimeSelectorFragment) find(options.getChildFragmentManager(), OrderTimeSelectorFragment.class));
        time.requireView().findViewById(R.id.saveButton).performClick();
        await(() -> model.getState().getOrderTime() instanceof ScheduleMode.Scheduled
                && options.requireView().findViewById(R.id.orderTimeLayout).getVisibility() == View.VISIBLE ? true : null);
        options.dismiss();
        run(1);

        // The price: below the minimum the sheet shows the minimum again and stays; above, it
        // goes with the offer.
        screen.requireView().findViewById(R.id.priceButton).performClick();
        PriceInputFragment price = await(() -> (PriceInputFragment) find(screen.getChildFragmentManager(), PriceInputFragment.class));
        EditText input = price.requireView().findViewById(R.id.priceInput);
        input.setText(String.valueOf(minimum - 10));
        run(1);
        price.requireView().findViewById(R.id.offerPriceButton).performClick();
        await(() -> String.valueOf(minimum).equals(input.getText().toString()) ? true : null);
        assertNotNull(find(screen.getChildFragmentManager(), PriceInputFragment.class));
        int offer = minimum + 150;
        input.setText(String.valueOf(offer));
        run(1);
        // 300 of the client's bonuses off it: the price button shows what is left to pay.
        ((EditText) price.requireView().findViewById(R.id.discountInput)).setText("300");
        run(1);
        price.requireView().findViewById(R.id.offerPriceButton).performClick();
        await(() -> find(screen.getChildFragmentManager(), PriceInputFragment.class) == null ? true : null);
        assertEquals(offer, (int) model.getState().price);
        await(() -> ((android.widget.TextView) screen.requireView().findViewById(R.id.priceButton)).getText().toString().startsWith((offer - 300) + " ") ? true : null);

        // The entrance: its sheet takes the pickup's entrance, which the entrance button shows.
        screen.requireView().findViewById(R.id.entranceButton).performClick();
        unnamed.EntranceInputFragment entrance = await(() -> (unnamed.EntranceInputFragment) find(screen.getChildFragmentManager(), unnamed.EntranceInputFragment.class));
        ((EditText) entrance.requireView().findViewById(R.id.entranceInput)).setText("3");
        entrance.requireView().findViewById(R.id.saveButton).performClick();
        await(() -> "3".equals(model.getState().getFrom().getEntrance()) ? true : null);
        await(() -> app.getString(R.string.client_filling_order_entrance_title_pattern, "3").equals(
                ((android.widget.TextView) screen.requireView().findViewById(R.id.entranceButton)).getText().toString()) ? true : null);

        // The comment: its sheet's text is the order's comment, shown on the screen.
        screen.requireView().findViewById(R.id.commentEmptyText).performClick();
        unnamed.CommentScreen comment = await(() -> (unnamed.CommentScreen) find(screen.getChildFragmentManager(), unnamed.CommentScreen.class));
        ((EditText) comment.requireView().findViewById(R.id.commentInput)).setText(" By the arch ");
        comment.requireView().findViewById(R.id.saveButton).performClick();
        await(() -> "By the arch".equals(model.getState().getComment()) ? true : null);
        await(() -> "By the arch".equals(((android.widget.TextView) screen.requireView().findViewById(R.id.commentValueText)).getText().toString()) ? true : null);

        SignedIn.orderReal(screen);
        unnamed.AppComponent component = SignedIn.component();
        Booking booking = await(() -> component.bookingRepository().currentBooking());
        OrderDesk.Order order = backend.orders.orders.get(booking.getOrderId());
        assertEquals(offer, order.price);
        assertEquals(300, order.bonuses);
        assertEquals(3, order.attributes.get(0).getAsInt());
        assertTrue(order.preorder > 0);
        assertEquals("3", order.route.get(0).getAsJsonObject().get("entrance").getAsString());
        assertEquals("By the arch", order.comment);
        assertFalse(model.getState().getOrdering());
    }

    /** A client signed in at the stand-in on an earlier run starts the app (SignedIn) and reaches the map. */
    private ClientMapScreen signedInClientMap() throws Exception {
        backend.findOrCreate(TaxiBackend.digits(SignedIn.PHONE)).bonuses = 1000;
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        return await(() -> (ClientMapScreen) find(main.getChildFragmentManager(), ClientMapScreen.class));
    }

    /** Lets the main thread and the device clock run until the supplier gives a value. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        return SignedIn.awaitValue(value);
    }

    private static void run(int steps) throws InterruptedException {
        SignedIn.run(steps);
    }
}
