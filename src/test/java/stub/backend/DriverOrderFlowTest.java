package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.syrelio.screens.launch.LaunchActivity;
import ru.syrelio.ui.kit.LoaderButton;
import unnamed.ApiHosts;
import unnamed.BookedOrdersFragment;
import unnamed.BookingScreen;
import unnamed.ChatFragment;
import unnamed.DriverOrderFragment;
import unnamed.DriverOrderPaymentWarningDialog;
import unnamed.FreeOrdersFragment;
import unnamed.MainFragment;
import unnamed.OkHttpCallFactory;
import unnamed.OrderDetailsFragment;
import unnamed.TaxiUtils;

/**
 * From the start, for a registered driver (its root is the free-order feed): a client's
 * order shows in the feed; a tap opens its details, where accepting bets the order's price. The
 * client's acceptance (the stand-in books the bet) reaches the app with the next position's
 * user/state answer and the active-order screen runs the order: the navigator gets its route,
 * then arrival, transport, the end and the client's rating (sent to the stand-in), after which the feed is shown again.
 * A client's preorder, booked from its details, shows in the booked orders list that the feed's
 * booking icon opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverOrderFlowTest {
    private static final String ROUTE = "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},"
            + "{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],\"payment_type\":1";

    private TaxiBackend backend;
    private ActivityController<LaunchActivity> launch;
    private MainFragment main;
    private TaxiBackend.User driver;
    private String client;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        launch = SignedIn.start(backend, true);
        main = SignedIn.mainScreen(launch);
        driver = backend.findOrCreate(SignedIn.PHONE);
        client = backend.issueTokens(backend.findOrCreate("+7 900 222-33-44")).get("access_token").getAsString();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void aFreeOrderIsAcceptedAndRunToTheClientsRating() throws Exception {
        // Location granted as the launch screen asks, so positions (and user/state) go out.
        LaunchActivity activity = launch.get();
        SignedIn.allowLocation(activity);

        int orderId = post(client, "order/create", ROUTE + "}").get("id").getAsInt();
        OrderDesk.Order order = backend.orders.orders.get(orderId);
        Fragment feed = SignedIn.top(main);
        SignedIn.await(() -> row(page(feed, 0)) != null);
        // The feed's tabs are titled: current orders first.
        assertEquals(feed.getString(R.string.driver_orders_current_free_orders),
                ((TabLayout) feed.requireView().findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());
        row(page(feed, 0)).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof OrderDetailsFragment);
        Fragment details = SignedIn.top(main);
        LoaderButton accept = details.requireView().findViewById(R.id.primaryActionButton);
        androidx.appcompat.widget.Toolbar toolbar = details.requireView().findViewById(R.id.toolbar);
        SignedIn.await(() -> accept.isShown() && details.getString(R.string.order_title_driver).contentEquals(toolbar.getTitle()));
        accept.performClick();
        SignedIn.await(() -> Integer.valueOf(order.price).equals(order.bids.get(driver.id)));
        SignedIn.await(() -> details.getString(R.string.order_wait_for_offer_response_title).equals(dialogTitle()));

        post(SignedIn.component().authStorage().getAccessToken(), "order/driver/booking/create", "{\"order_id\":" + orderId + "}");
        // Positions are asked for at most every 5 s.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.7512);
        here.setLongitude(37.6184);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);
        SignedIn.await(() -> SignedIn.top(main) instanceof BookingScreen);
        SignedIn.await(() -> screen() != null && screen().getView() != null);
        DriverOrderFragment screen = screen();
        LoaderButton action = screen.requireView().findViewById(R.id.actionButton);
        // The button's loader animation loads on Lottie's thread; until then its text would not come back.
        SignedIn.await(() -> action.loaderDrawable.getComposition() != null
                && screen.getString(R.string.driver_order_wait_client).equals(action.getText().toString()));

        // The navigator dialog hands the route (without its first point on the way) to Google Maps.
        screen.requireView().findViewById(R.id.navigatorButton).performClick();
        SignedIn.awaitValue(() -> SignedIn.shownView(R.id.googleNavigatorButton)).performClick();
        Intent started = SignedIn.awaitValue(shadowOf(RuntimeEnvironment.getApplication())::getNextStartedActivity);
        assertTrue(started.getDataString(), started.getDataString().startsWith("https://www.google.com/maps/dir/"));
        assertTrue(started.getDataString(), started.getDataString().contains("destination=55.76,37.64"));

        action.performClick();
        SignedIn.await(() -> order.state == OrderDesk.WAITING
                && screen.getString(R.string.driver_order_transporting_client).equals(action.getText().toString()));
        SignedIn.await(() -> screen.requireView().findViewById(R.id.timerLayout).isShown());

        // The menu's call to the operator asks the stand-in for a call back (driver/callback), then
        // says so; the client's switch to a card payment warns the driver.
        screen.requireView().findViewById(R.id.menuButton).performClick();
        android.view.ViewGroup tiles = (android.view.ViewGroup) SignedIn.<View>awaitValue(() -> SignedIn.shownView(R.id.actionsList));
        tiles.getChildAt(0).performClick();
        SignedIn.await(() -> driver.issues.size() == 1 && screen.getString(R.string.driver_order_call_operator_title).equals(dialogTitle()));
        ShadowDialog.getLatestDialog().dismiss();
        JsonObject card = new JsonObject();
        card.addProperty("uid", "card-1");
        backend.findOrCreate("+7 900 222-33-44").cards.put("card-1", card);
        post(client, "orders/" + orderId + "/payment/method", "{\"type\":2,\"token\":\"card-1\"}");
        SignedIn.await(() -> screen.getChildFragmentManager().findFragmentByTag("PAYMENT_WARNING") instanceof DriverOrderPaymentWarningDialog
                && screen.getString(R.string.driver_order_payment_by_card_warning_title).equals(dialogTitle()));
        ShadowDialog.getLatestDialog().dismiss();
        // Five minutes waited (two past the free three): the driving answer's paid waiting is put to the driver.
        order.waitingAt -= 300;
        SignedIn.run(6);
        action.performClick();
        SignedIn.await(() -> order.state == OrderDesk.DRIVING
                && screen.getString(R.string.driver_order_complete).equals(action.getText().toString()));
        SignedIn.await(() -> dialogTitle() != null && dialogTitle().startsWith(screen.getString(R.string.driver_order_waiting_title)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SignedIn.await(() -> dialogTitle() == null);
        // The menu's paid stop holds the trip under its dialog (211); the dialog's button drives on.
        screen.requireView().findViewById(R.id.menuButton).performClick();
        SignedIn.awaitValue(() -> tile(R.string.driver_action_paid_stop)).performClick();
        SignedIn.await(() -> order.paidStopAt > 0 && screen.getString(R.string.driver_order_paid_stop_title).equals(dialogTitle()));
        ShadowDialog.getLatestDialog().findViewById(R.id.continueTransportingButton).performClick();
        SignedIn.await(() -> order.paidStopAt == 0 && dialogTitle() == null);
        SignedIn.run(6);
        action.performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SignedIn.await(() -> order.state == OrderDesk.COMPLETE);

        // The completed order asks for the client's rating; rated, it is sent and the order screen is left.
        View stars = screen.requireView().findViewById(R.id.rateBarLayout);
        SignedIn.await(stars::isShown);
        ((android.view.ViewGroup) stars).getChildAt(4).performClick();
        SignedIn.run(2);
        screen.requireView().findViewById(R.id.completeButton).performClick();
        SignedIn.await(() -> SignedIn.component().bookingRepository().currentBooking() == null);
        assertEquals(5, order.clientMark.get("mark").getAsInt());
        SignedIn.await(() -> SignedIn.top(main) instanceof FreeOrdersFragment);
    }

    @Test
    public void aBookedPreorderShowsInTheBookedOrders() throws Exception {
        int orderId = post(client, "order/create", ROUTE + ",\"preorder\":" + (System.currentTimeMillis() / 1000 + 7200) + "}")
                .get("id").getAsInt();
        Fragment feed = SignedIn.top(main);
        SignedIn.await(() -> row(page(feed, 1)) != null);
        row(page(feed, 1)).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof OrderDetailsFragment);
        Fragment details = SignedIn.top(main);
        LoaderButton book = details.requireView().findViewById(R.id.primaryActionButton);
        SignedIn.await(() -> book.isShown() && details.getString(R.string.order_action_booking).equals(book.getText().toString()));
        book.performClick();
        SignedIn.await(() -> details.getString(R.string.order_booking_accepted_title).equals(dialogTitle()));
        assertTrue(backend.orders.orders.get(orderId).driver == driver);

        ShadowDialog.getLatestDialog().dismiss();
        launch.get().onBackPressed();
        SignedIn.await(() -> SignedIn.top(main) == feed);
        feed.requireView().findViewById(R.id.bookingImage).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof BookedOrdersFragment);
        Fragment booked = SignedIn.top(main);
        RecyclerView rows = booked.requireView().findViewById(R.id.bookedOrdersList);
        // The loading placeholder is one item too: wait for the order's card.
        SignedIn.await(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.dateText) != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row is the order card (TaxiUtils.ItemsDelegate): its time, price and both route points.
        View card = rows.getChildAt(0);
        assertTrue(((TextView) card.findViewById(R.id.dateText)).getText().length() > 0);
        assertTrue(((TextView) card.findViewById(R.id.priceText)).getText().length() > 0);
        assertEquals(2, ((android.view.ViewGroup) card.findViewById(R.id.routeLayout)).getChildCount());
    }

    /**
     * The accept's refusal: an order that another driver took meanwhile can't be accepted; its details
     * say so, the button stops loading, and the screen's actions go on (a second tap is refused alike).
     */
    @Test
    public void acceptingAnOrderAnotherDriverTookIsRefusedOnTheDetails() throws Exception {
        int orderId = post(client, "order/create", ROUTE + "}").get("id").getAsInt();
        Fragment feed = SignedIn.top(main);
        SignedIn.await(() -> row(page(feed, 0)) != null);
        row(page(feed, 0)).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof OrderDetailsFragment);
        Fragment details = SignedIn.top(main);
        LoaderButton accept = details.requireView().findViewById(R.id.primaryActionButton);
        SignedIn.await(accept::isShown);
        backend.orders.orders.get(orderId).state = OrderDesk.ARRIVING;
        String taken = details.getString(R.string.order_taken_by_another_driver_title);
        for (int tap = 0; tap < 2; tap++) {
            accept.performClick();
            SignedIn.await(() -> taken.equals(dialogTitle()) && !accept.getLoading());
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertTrue(backend.orders.orders.get(orderId).bids.isEmpty());
    }

    /** The feed shows the stand-in's state; a tap on it sends user/state (BUSY, then FREE again). */
    @Test
    public void theStatusInTheToolbarSwitchesFreeAndBusy() throws Exception {
        Fragment feed = SignedIn.top(main);
        TextView status = feed.requireView().findViewById(R.id.statusText);
        SignedIn.await(() -> feed.getString(R.string.driver_orders_driver_state_free).contentEquals(status.getText()));
        View toolbar = feed.requireView().findViewById(R.id.toolbar);
        toolbar.performClick();
        SignedIn.await(() -> OrderDesk.stateCode(driver.state) == 10
                && feed.getString(R.string.driver_orders_driver_state_busy).contentEquals(status.getText()));
        SignedIn.run(6);
        toolbar.performClick();
        SignedIn.await(() -> OrderDesk.stateCode(driver.state) == 11
                && feed.getString(R.string.driver_orders_driver_state_free).contentEquals(status.getText()));
    }

    /** A distribution's Reject goes to the stand-in; the distribution leaves and new orders show. */
    @Test
    public void aRejectedDistributionLeavesTheFeedGoingOn() throws Exception {
        int orderId = post(client, "order/create", ROUTE + "}").get("id").getAsInt();
        Fragment feed = SignedIn.top(main);
        SignedIn.await(() -> row(page(feed, 0)) != null);
        backend.orders.distribute(orderId, driver.id);
        View reject = feed.requireView().findViewById(R.id.rejectDistributionButton);
        SignedIn.await(reject::isShown);
        reject.performClick();
        SignedIn.await(() -> backend.orders.orders.get(orderId).declined.contains(driver.id));
        View toolbar = feed.requireView().findViewById(R.id.toolbar);
        SignedIn.await(() -> toolbar.isShown() && !reject.isShown());
        String another = backend.issueTokens(backend.findOrCreate("+7 900 333-44-55")).get("access_token").getAsString();
        post(another, "order/create", ROUTE + "}");
        SignedIn.await(() -> page(feed, 0) != null && page(feed, 0).getChildCount() == 2);
    }

    /**
     * The active order's other ends: on the way the menu cancels the order (it goes back to the search); booked
     * again, arrived, the free waiting counts down, then the paid one up; once the project's
     * waiting_cancel has passed, the client who did not come is reported once confirmed, which ends
     * the order.
     */
    @Test
    public void theMenuCancelsTheOrderAndAClientWhoDidNotComeEndsIt() throws Exception {
        LaunchActivity activity = launch.get();
        SignedIn.allowLocation(activity);
        int orderId = post(client, "order/create", ROUTE + "}").get("id").getAsInt();
        OrderDesk.Order order = backend.orders.orders.get(orderId);

        DriverOrderFragment screen = booked(activity, orderId, 55.7512, null);
        screen.requireView().findViewById(R.id.menuButton).performClick();
        View cancel = SignedIn.awaitValue(() -> tile(R.string.driver_action_cancel_order));
        assertEquals(null, tile(R.string.driver_action_paid_stop));
        cancel.performClick();
        SignedIn.await(() -> order.state == OrderDesk.SEARCH && order.driver == null
                && SignedIn.component().bookingRepository().currentBooking() == null);

        DriverOrderFragment again = booked(activity, orderId, 55.7522, screen);
        LoaderButton action = again.requireView().findViewById(R.id.actionButton);
        View notCome = again.requireView().findViewById(R.id.clientNotComeButton);
        TextView timer = again.requireView().findViewById(R.id.timerText);
        TextView timerKind = again.requireView().findViewById(R.id.timerDescriptionText);
        action.performClick();
        // Arrived: the project's free waiting (3 min) counts down; the client can't be reported yet.
        SignedIn.await(() -> order.state == OrderDesk.WAITING && !notCome.isEnabled() && timer.getText().toString().startsWith("02:")
                && again.getString(R.string.driver_order_timer_free).equals(timerKind.getText().toString())
                && again.getString(R.string.driver_order_client_not_come).equals(((TextView) notCome).getText().toString()));
        // Ten minutes on (the project's waiting_cancel): the paid waiting counts up and the client may be reported.
        order.waitingAt -= 600;
        backend.orders.publish(order);
        SignedIn.await(() -> notCome.isEnabled() && timer.getText().toString().startsWith("07:")
                && again.getString(R.string.driver_order_timer_paid).equals(timerKind.getText().toString()));
        notCome.performClick();
        SignedIn.await(() -> again.getString(R.string.driver_order_cancel_order_no_client_title).equals(dialogTitle()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SignedIn.await(() -> order.state == OrderDesk.CLIENT_NOT_COME && "free".equals(driver.state)
                && SignedIn.component().bookingRepository().currentBooking() == null);
        SignedIn.await(() -> SignedIn.top(main) instanceof FreeOrdersFragment);
    }

    /**
     * While waiting, the chat button shows once the free waiting is over; it asks
     * the backend for the order's chat (orders/{id}/chat) and opens the order's chat.
     */
    @Test
    public void thePaidWaitingOpensTheOrdersChat() throws Exception {
        LaunchActivity activity = launch.get();
        SignedIn.allowLocation(activity);
        int orderId = post(client, "order/create", ROUTE + "}").get("id").getAsInt();
        OrderDesk.Order order = backend.orders.orders.get(orderId);
        DriverOrderFragment screen = booked(activity, orderId, 55.7512, null);
        View chat = screen.requireView().findViewById(R.id.chatButton);
        screen.requireView().findViewById(R.id.actionButton).performClick();
        SignedIn.await(() -> order.state == OrderDesk.WAITING);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.GONE, chat.getVisibility());
        order.waitingAt -= 300;
        backend.orders.publish(order);
        SignedIn.await(() -> chat.getVisibility() == View.VISIBLE);
        chat.performClick();
        SignedIn.await(() -> order.chatAt > 0 && SignedIn.top(main) instanceof ChatFragment);
    }

    /**
     * The active order's entry: a driver who starts the app on an order gets the order screen as the main
     * screen's root; when the order ends (the menu cancels it), the feed is the root again.
     */
    @Test
    public void aDriverStartedOnAnOrderGetsItsScreenAndTheFeedAfterIt() throws Exception {
        int orderId = post(client, "order/create", ROUTE + "}").get("id").getAsInt();
        post(SignedIn.component().authStorage().getAccessToken(), "order/driver/booking/create", "{\"order_id\":" + orderId + "}");
        // Started again as the launcher starts it: the splash's user/state names the driver's order.
        launch.pause().stop().destroy();
        launch = org.robolectric.Robolectric.buildActivity(LaunchActivity.class).setup();
        SignedIn.await(() -> SignedIn.mainScreen(launch) != null);
        MainFragment restarted = SignedIn.mainScreen(launch);
        SignedIn.await(() -> SignedIn.top(restarted) instanceof DriverOrderFragment && SignedIn.top(restarted).getView() != null);
        DriverOrderFragment screen = (DriverOrderFragment) SignedIn.top(restarted);
        SignedIn.await(() -> ((LoaderButton) screen.requireView().findViewById(R.id.actionButton)).loaderDrawable.getComposition() != null);
        screen.requireView().findViewById(R.id.menuButton).performClick();
        SignedIn.awaitValue(() -> tile(R.string.driver_action_cancel_order)).performClick();
        SignedIn.await(() -> backend.orders.orders.get(orderId).driver == null);
        SignedIn.await(() -> SignedIn.top(restarted) instanceof FreeOrdersFragment);
    }

    /**
     * The active order's refusal: the menu's call to the operator, asked again while the first call back is
     * open, is refused by the stand-in; the screen says something went wrong, and once that bar is
     * gone no "no network" bar follows. (A refused call changes no state: no render comes between.)
     */
    @Test
    public void aRefusedCallBackShowsItsErrorButNoNetworkBar() throws Exception {
        LaunchActivity activity = launch.get();
        SignedIn.allowLocation(activity);
        int orderId = post(client, "order/create", ROUTE + "}").get("id").getAsInt();
        DriverOrderFragment screen = booked(activity, orderId, 55.7512, null);
        String error = screen.getString(R.string.something_went_wrong_small);
        screen.requireView().findViewById(R.id.menuButton).performClick();
        SignedIn.awaitValue(() -> tile(R.string.driver_action_call_to_operator)).performClick();
        SignedIn.await(() -> driver.issues.size() == 1 && screen.getString(R.string.driver_order_call_operator_title).equals(dialogTitle()));
        ShadowDialog.getLatestDialog().dismiss();
        screen.requireView().findViewById(R.id.menuButton).performClick();
        SignedIn.awaitValue(() -> tile(R.string.driver_action_call_to_operator)).performClick();
        SignedIn.await(() -> SignedIn.texts(activity.getWindow().getDecorView()).contains(error));
        // The error bar is a long one (2.75 s).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        SignedIn.run(10);
        java.util.List<String> shown = SignedIn.texts(activity.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains(error) || shown.contains(screen.getString(R.string.network_unavailable)));
    }

    /** The driver books the order at the stand-in; the next position brings it to a new order screen. */
    private DriverOrderFragment booked(LaunchActivity activity, int orderId, double latitude, DriverOrderFragment before) throws Exception {
        post(SignedIn.component().authStorage().getAccessToken(), "order/driver/booking/create", "{\"order_id\":" + orderId + "}");
        // Positions are asked for at most every 5 s.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(37.6184);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);
        SignedIn.await(() -> screen() != null && screen() != before && screen().getView() != null
                && ((LoaderButton) screen().requireView().findViewById(R.id.actionButton)).loaderDrawable.getComposition() != null);
        return screen();
    }

    /** The shown action sheet's tile of the title, if offered. */
    private static View tile(int title) {
        android.view.ViewGroup tiles = (android.view.ViewGroup) SignedIn.shownView(R.id.actionsList);
        for (int i = 0; tiles != null && i < tiles.getChildCount(); i++) {
            TextView text = tiles.getChildAt(i).findViewById(R.id.actionText);
            if (RuntimeEnvironment.getApplication().getString(title).equals(text.getText().toString())) return tiles.getChildAt(i);
        }
        return null;
    }

    private DriverOrderFragment screen() {
        Fragment booking = SignedIn.top(main);
        if (!(booking instanceof BookingScreen) || !booking.isAdded()) return null;
        Fragment child = booking.getChildFragmentManager().findFragmentById(R.id.bookingContainer);
        return child instanceof DriverOrderFragment ? (DriverOrderFragment) child : null;
    }

    /** The feed's page (0 current orders, 1 preorders) as its tab shows it, laid out. */
    private static RecyclerView page(Fragment feed, int index) {
        TabLayout tabs = feed.requireView().findViewById(R.id.tabLayout);
        ViewPager2 pager = feed.requireView().findViewById(R.id.viewPager);
        if (tabs.getSelectedTabPosition() != index) tabs.getTabAt(index).select();
        // The tab scrolls the pager smoothly; the page is wanted at once.
        if (pager.getCurrentItem() == index) pager.setCurrentItem(index, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 2400);
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(index);
        RecyclerView list = page == null ? null : page.findViewById(R.id.freeOrdersList);
        if (list != null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 2400);
        }
        return list;
    }

    /** The page's one order row (not a placeholder). */
    private static View row(RecyclerView page) {
        return page != null && page.getChildCount() == 1 && page.getChildAt(0).findViewById(R.id.priceText) != null
                ? page.getChildAt(0) : null;
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    private static JsonObject post(String token, String feature, String json) throws Exception {
        OkHttpClient http = ((OkHttpCallFactory) SignedIn.component().httpClient()).client;
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl(feature, 3).toString())
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        try (Response response = http.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            JsonElement value = JsonParser.parseString(body);
            if (value.isJsonObject() && value.getAsJsonObject().has("data")) value = value.getAsJsonObject().get("data");
            return value.isJsonObject() ? value.getAsJsonObject() : value.getAsJsonArray().get(0).getAsJsonObject();
        }
    }
}
