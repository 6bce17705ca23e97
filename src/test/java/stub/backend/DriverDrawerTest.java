/*
 * Signs a driver in at a fresh TaxiBackend in setUp and opens drawer rows from the main screen.
 * The send helper makes calls through the app's own OkHttp client: with the driver's stored token
 * it sets up the data, such as a balance top-up, a finished order or news items, and it books the
 * order a signed-in client creates. Each test then opens a screen, reads its views, and uses back
 * to return, waiting until the expected fragment is on top of main. The page helper drains started
 * activities to find opened web pages, and laidOut forces a RecyclerView layout so its rows exist
 * as child views.
 */
package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.syrelio.view.insets.WindowInsets;

import unnamed.ApiHosts;
import unnamed.BoosterPackagesFragment;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.FreeOrdersFragment;
import unnamed.MainFragment;
import unnamed.NewsListFragment;
import unnamed.NewsFragment;
import unnamed.OkHttpCallFactory;
import unnamed.RegisterCardRequest;
import unnamed.ScreenWaysAddingFunds;
import unnamed.StatisticsFragment;
import unnamed.TaxiUtils;
import unnamed.UnlimitsFragment;
import unnamed.WalletScreen;

/**
 * A registered driver's work rows from the start: the drawer's top-up row opens the ways to add
 * funds with the balance, the account number to copy and the top-up pages, and the CKassa
 * wallet; statistics show today's finished order and another period from the
 * toolbar's dialog; the unlimits show the balance and the packages on sale; news loads, an opened item is marked read, and promotions without
 * items show their stub. Each screen's back returns to the one under it.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverDrawerTest {
    private TaxiBackend backend;
    /**
     * Set in setUp once the driver is signed in, and used by every test and by back to find the
     * top screen.
     */
    private MainFragment main;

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

    /**
     * The request goes to buildApiUrl(feature, 3) with a JSON body and any HTTP method, including
     * PATCH. It uses the app's client, so it reaches the same backend. A failed status fails the
     * test with the response body as the message, and a success returns the parsed JSON.
     */
    private static JsonElement send(String token, String method, String feature, String json) throws Exception {
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl(feature, 3).toString())
                .header("Authorization", "Bearer " + token)
                .method(method, RequestBody.create(json, MediaType.parse("application/json"))).build();
        try (Response response = ((OkHttpCallFactory) SignedIn.component().httpClient()).client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            return JsonParser.parseString(body);
        }
    }

    /**
     * The access token the app stored at sign-in, so calls made with it act as the signed-in
     * driver.
     */
    private static String driverToken() {
        return SignedIn.component().authStorage().getAccessToken();
    }

    /**
     * Every ImageButton in the toolbar is clicked, which covers its navigation button. The method
     * then waits until main's top screen is an instance of under.
     */
    private void back(Fragment screen, Class<?> under) throws InterruptedException {
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        SignedIn.await(() -> under.isInstance(SignedIn.top(main)));
    }

    /** The next web page that the app opened (the driver's permission requests are passed over). */
    private static Intent page(Application app) throws InterruptedException {
        Intent[] shown = new Intent[1];
        SignedIn.await(() -> {
            // The loop drains all started activities queued so far and keeps the last ACTION_VIEW
            // one. The permission requests and any other intents are dropped, so the next call
            // only sees activities started after this one.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) shown[0] = next;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /**
     * Exact measure specs, 720 wide and 4000 tall, followed by layout make the RecyclerView create
     * child views. A tall frame lets more rows become children than a screen-high one would, so
     * getChildCount counts rows.
     */
    private static RecyclerView laidOut(Fragment screen, int id) {
        RecyclerView list = screen.requireView().findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Returning null for a missing view keeps an equals check inside await false until the
        // view exists.
        return view == null ? null : view.getText().toString();
    }

    /**
     * Depth-first search through the view tree for a TextView whose text matches exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theWaysToAddFundsAndTheWalletShowTheBalance() throws Exception {
        // A registered card's uid lets the driver top up the balance by 250 through the backend.
        // The screen then has that balance to show.
        String card = JsonParser.parseString(SignedIn.call(RegisterCardRequest.INSTANCE).body.string())
                .getAsJsonObject().get("uid").getAsString();
        send(driverToken(), "POST", "acquiring/cards/" + card + "/replenish/driver", "{\"amount\": 250}");
        Application app = RuntimeEnvironment.getApplication();
        Fragment ways = SignedIn.openDrawerItem(main, DrawerItemType.ADDING_FUNDS);
        assertTrue(ways instanceof ScreenWaysAddingFunds);
        View view = ways.requireView();
        SignedIn.await(() -> "250 ₽".equals(text(view, R.id.balanceText)));
        TextView account = view.findViewById(R.id.ckassaAccountNumber);
        assertEquals("79000000000", account.getText().toString());
        // A tap on the account number must copy it to the clipboard.
        account.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        SignedIn.await(clipboard::hasPrimaryClip);
        assertEquals("79000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        view.findViewById(R.id.ckassaButton).performClick();
        // Each button opens a web page, and page returns the one just started.
        assertEquals(backend.baseUrl() + "ckassa/pay/79000000000", page(app).getDataString());
        view.findViewById(R.id.trainingAddingFundsButton).performClick();
        assertEquals("https://training.taxi.example/android/balance/replenish", page(app).getDataString());

        view.findViewById(R.id.walletCentralBoxOfficeButton).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof WalletScreen && SignedIn.top(main).getView() != null);
        Fragment wallet = SignedIn.top(main);
        ViewAnimator animator = wallet.requireView().findViewById(R.id.animatorView);
        // The wallet's animator switches to its third child once loaded, and only then is the
        // balance read. The wallet shows the balance with one decimal.
        SignedIn.await(() -> animator.getDisplayedChild() == 2);
        assertEquals("Wallet balance: 250.0 ₽", text(wallet.requireView(), R.id.balanceText));
        wallet.requireView().findViewById(R.id.installButton).performClick();
        assertEquals(backend.baseUrl() + "ckassa/pay/79000000000", page(app).getDataString());
        // The back steps go in stack order: the wallet returns to the ways screen, and the ways
        // screen returns to the free-orders list.
        back(wallet, ScreenWaysAddingFunds.class);
        back(ways, FreeOrdersFragment.class);
    }

    @Test
    public void statisticsCountTodaysFinishedOrderAndAnotherPeriod() throws Exception {
        // Another user's order, booked, confirmed and finished by this driver.
        String client = SignedIn.signIn(backend, "+7 900 222-33-44");
        // The order is a preorder one hour ahead: the current time in seconds plus 3600.
        int order = send(client, "POST", "order/create",
                "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],"
                        + "\"payment_type\":1,\"preorder\":" + (System.currentTimeMillis() / 1000 + 3600) + "}")
                .getAsJsonObject().get("id").getAsInt();
        // Booking, confirming and then completing must happen in this order to finish the order as
        // this driver.
        send(driverToken(), "POST", "order/driver/booking/create", "{\"order_id\":" + order + "}");
        send(driverToken(), "POST", "order/driver/booking/confirm", "{\"order_id\":" + order + "}");
        send(driverToken(), "PATCH", "orders/" + order + "/state/complete", "{}");
        // The backend's price for the finished order is the source for the expected statistics
        // values.
        int price = backend.orders.orders.get(order).price;

        Fragment screen = SignedIn.openDrawerItem(main, DrawerItemType.STATISTICS);
        assertTrue(screen instanceof StatisticsFragment);
        SignedIn.await(() -> laidOut(screen, R.id.statisticsRecycler).getChildCount() == 9);
        RecyclerView list = laidOut(screen, R.id.statisticsRecycler);
        assertEquals(screen.getString(R.string.statistics_today), text(screen.requireView(), R.id.periodText));
        assertEquals("1", text(list.getChildAt(0), R.id.statisticsValue));
        assertEquals(String.valueOf(price), text(list.getChildAt(3), R.id.statisticsValue));
        // The sixth row is a tenth of the price in integer division; for example, a price of 355
        // gives "35".
        assertEquals(String.valueOf(price / 10), text(list.getChildAt(5), R.id.statisticsValue));

        // The toolbar's period item opens the dialog; yesterday had no orders.
        assertTrue(((Toolbar) screen.requireView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.statisticsPeriod, 0));
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView periods = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The period dialog has seven entries, and index 1 is yesterday, as the period text
        // checked afterwards confirms.
        assertEquals(7, periods.getAdapter().getCount());
        periods.performItemClick(periods.getAdapter().getView(1, null, periods), 1, 1);
        // With no orders yesterday, the list shrinks to a single row that has no statisticsValue
        // view.
        SignedIn.await(() -> laidOut(screen, R.id.statisticsRecycler).getChildCount() == 1
                && laidOut(screen, R.id.statisticsRecycler).getChildAt(0).findViewById(R.id.statisticsValue) == null);
        assertEquals(screen.getString(R.string.statistics_yesterday), text(screen.requireView(), R.id.periodText));
        back(screen, FreeOrdersFragment.class);
    }

    @Test
    public void theUnlimitsShowTheBalanceAndThePackagesOnSale() throws Exception {
        Fragment screen = SignedIn.openDrawerItem(main, DrawerItemType.UNLIMITS);
        assertTrue(screen instanceof UnlimitsFragment);
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        SignedIn.await(() -> toolbar.getSubtitle() != null);
        // The profile's balance (0 at the backend) and rating (5), in the project's currency.
        assertEquals("  Balance: 0 \u20bd    5", toolbar.getSubtitle().toString());
        TabLayout tabs = screen.requireView().findViewById(R.id.tabLayout);
        assertEquals(screen.getString(R.string.unlimits_package), tabs.getTabAt(0).getText().toString());
        // The pager's page lists the packages on sale at the backend.
        SignedIn.await(() -> screen.getChildFragmentManager().getFragments().stream().anyMatch(page -> page instanceof BoosterPackagesFragment
                && page.getView() != null && ((RecyclerView) page.requireView().findViewById(R.id.packagesList)).getAdapter().getItemCount() == 3));
        back(screen, FreeOrdersFragment.class);
    }

    @Test
    public void newsLoadAnOpenedItemIsReadAndEmptyPromotionsShowTheirStub() throws Exception {
        // Two news items are posted in order; the later one, "Night bonus", is listed first.
        for (String title : new String[]{"Airport rates", "Night bonus"}) {
            send(driverToken(), "POST", "news/", "{\"title\":\"" + title + "\",\"text\":\"About " + title + "\",\"type\":\"news\"}");
        }
        // The listener count before opening lets the test check that closing the list removes what
        // it added.
        int insetListeners = WindowInsets.listeners.size();
        Fragment news = SignedIn.openDrawerItem(main, DrawerItemType.NEWS);
        assertTrue(news instanceof NewsListFragment);
        SignedIn.await(() -> laidOut(news, R.id.newsRecycler).getChildCount() == 2
                && "Night bonus".equals(text(laidOut(news, R.id.newsRecycler).getChildAt(0), R.id.titleText)));
        View older = laidOut(news, R.id.newsRecycler).getChildAt(1);
        // An unread row is fully opaque, and it is dimmed once the read mark reaches the backend.
        assertEquals(1f, older.findViewById(R.id.titleText).getAlpha(), 0f);
        older.performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof NewsFragment && SignedIn.top(main).getView() != null
                && "About Airport rates".equals(text(SignedIn.top(main).getView(), R.id.contentText)));
        // The stand-in took the read mark: the item's row is dimmed.
        SignedIn.await(() -> laidOut(news, R.id.newsRecycler).getChildAt(1).findViewById(R.id.titleText).getAlpha() < 1f);
        // main handles back itself and returns true, leaving the news list on top again.
        assertTrue(main.onBackPressed());
        SignedIn.await(() -> SignedIn.top(main) == news);
        back(news, FreeOrdersFragment.class);
        // The closed list's view no longer takes the window's insets.
        assertEquals(insetListeners, WindowInsets.listeners.size());

        // A promotions list with no items shows its stub text, which is found anywhere in the view
        // tree.
        Fragment promotions = SignedIn.openDrawerItem(main, DrawerItemType.PROMOTION);
        SignedIn.await(() -> shows(promotions.requireView(), "No promotions yet"));
        assertEquals("Promotions", ((Toolbar) promotions.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        back(promotions, FreeOrdersFragment.class);
    }
}
