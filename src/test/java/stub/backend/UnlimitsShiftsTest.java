package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.vtaxi.app.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import launcher.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiHosts;
import unnamed.BoosterPackagesFragment;
import unnamed.DelegatingAdapter;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.ImageMetrics;
import unnamed.MainFragment;
import unnamed.ShiftsListFragment;

/**
 * The unlimits' shifts page from the start: a registered driver opens the unlimits from the drawer and
 * its shifts tab; a tap on tomorrow lists that day's shifts, the first one is bought through its
 * dialog (the stand-in keeps the purchase and takes the price from the balance), and a tap on the
 * bought shift is refused before any dialog; a day's list that comes after another day was picked
 * does not replace the picked day's. The packages tab refuses a package above the
 * driver's rating before its buy dialog and shows the backend's refusal of a buy the balance does
 * not cover.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlimitsShiftsTest {
    private TaxiBackend backend;
    private MainFragment main;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        backend.findOrCreate(SignedIn.PHONE).balance = 100000;
        main = SignedIn.mainScreen(SignedIn.start(backend, true));
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private static RecyclerView list(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.shiftsList);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    private static java.util.List<?> shifts(Fragment page) {
        return ((DelegatingAdapter<?>) list(page).getAdapter()).getDiffer().getCurrentList();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

    /** The unlimits' shifts tab, once today's three shifts are listed. */
    private ShiftsListFragment[] shiftsPage() throws InterruptedException {
        Fragment screen = SignedIn.openDrawerItem(main, DrawerItemType.UNLIMITS);
        TabLayout tabs = screen.requireView().findViewById(R.id.tabLayout);
        assertEquals("Shifts", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        ShiftsListFragment[] page = new ShiftsListFragment[1];
        SignedIn.await(() -> {
            for (Fragment f : screen.getChildFragmentManager().getFragments()) {
                if (f instanceof ShiftsListFragment && f.getView() != null) page[0] = (ShiftsListFragment) f;
            }
            return page[0] != null && list(page[0]).getChildCount() == 3;
        });
        return page;
    }

    @Test
    public void aShiftOfTomorrowIsBoughtAndABoughtOneIsRefused() throws Exception {
        ShiftsListFragment[] page = shiftsPage();
        // Today's shifts first; tomorrow's list replaces them (its first item is another shift).
        Object today = shifts(page[0]).get(0);
        page[0].requireView().findViewById(R.id.secondDay).performClick();
        SignedIn.await(() -> page[0].requireView().findViewById(R.id.secondDay).isSelected()
                && shifts(page[0]).size() == 3 && !shifts(page[0]).get(0).equals(today)
                && list(page[0]).getChildCount() == 3 && list(page[0]).getChildAt(0).findViewById(R.id.timeText) != null);
        // The stand-in's first shift of a day runs 06:00-12:00 UTC; the row shows it in the device's zone.
        ZonedDateTime start = LocalDate.now().plusDays(1).atTime(6, 0).atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault());
        DateTimeFormatter hhmm = DateTimeFormatter.ofPattern("HH:mm");
        assertEquals(start.format(hhmm) + " \u2013 " + start.plusHours(6).format(hhmm), text(list(page[0]).getChildAt(0), R.id.timeText));

        list(page[0]).getChildAt(0).performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.buyButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.buyButton).performClick();
        TaxiBackend.User driver = backend.findOrCreate(SignedIn.PHONE);
        int bought = (int) (LocalDate.now().plusDays(1).toEpochDay() * 10);
        SignedIn.await(() -> driver.purchases.contains(bought)
                && list(page[0]).getChildAt(0).findViewById(R.id.boughtText).getVisibility() == View.VISIBLE);
        assertEquals(70000, driver.balance);

        // A bought shift is not on sale: no dialog, the snackbar says so.
        list(page[0]).getChildAt(0).performClick();
        SignedIn.await(() -> shows(page[0].requireActivity().getWindow().getDecorView(), "This shift is no longer available"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Tomorrow is tapped, then the day after while tomorrow's list is still on its way (its
     * request goes to a server that holds it): tomorrow's answer, coming last, does not replace
     * the list of the day now picked.
     */
    @Test
    public void aLateAnswerForAnEarlierDayDoesNotReplaceThePickedDaysShifts() throws Exception {
        ShiftsListFragment[] page = shiftsPage();
        try (ServerSocket slow = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            slow.setSoTimeout(20_000);
            System.setProperty(ApiHosts.PROPERTY, "http://localhost:" + slow.getLocalPort() + "/");
            page[0].requireView().findViewById(R.id.secondDay).performClick();
            SignedIn.run(7);
            try (Socket tomorrow = slow.accept()) {
                String request = new BufferedReader(new InputStreamReader(tomorrow.getInputStream(), StandardCharsets.UTF_8)).readLine();
                assertTrue(request, request.contains("billing/sessions/?date=" + LocalDate.now().plusDays(1)));
                System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
                page[0].requireView().findViewById(R.id.thirdDay).performClick();
                int third = (int) (LocalDate.now().plusDays(2).toEpochDay() * 10);
                SignedIn.await(() -> shifts(page[0]).size() == 3 && ((ImageMetrics.ShiftItem) shifts(page[0]).get(0)).id == third);
                tomorrow.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 2\r\nConnection: close\r\n\r\n[]"
                        .getBytes(StandardCharsets.UTF_8));
                SignedIn.run(10);
            }
        }
        assertEquals(3, shifts(page[0]).size());
        assertTrue(page[0].requireView().findViewById(R.id.thirdDay).isSelected());
    }

    /** Waits for an alert showing the message (the loader dialog of a purchase may come first). */
    private static void awaitMessage(String expected) throws InterruptedException {
        SignedIn.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return message != null && dialog.isShowing() && expected.equals(message.getText().toString());
        });
    }

    @Test
    public void aPackageAboveTheRatingIsRefusedFirstAndABuyTheBalanceDoesNotCoverByTheBackend() throws Exception {
        Fragment screen = SignedIn.openDrawerItem(main, DrawerItemType.UNLIMITS);
        BoosterPackagesFragment[] page = new BoosterPackagesFragment[1];
        SignedIn.await(() -> {
            for (Fragment f : screen.getChildFragmentManager().getFragments()) {
                if (f instanceof BoosterPackagesFragment && f.getView() != null) page[0] = (BoosterPackagesFragment) f;
            }
            return page[0] != null && packages(page[0]).getChildCount() == 3
                    && packages(page[0]).getChildAt(0).findViewById(R.id.titleText) != null;
        });
        // Elite day needs rating 6: refused before the buy dialog.
        packages(page[0]).getChildAt(2).performClick();
        awaitMessage(page[0].getString(R.string.unlimits_not_enough_rating));
        Dialog refused = ShadowDialog.getLatestDialog();

        // The balance went behind the profile's back: Day passes the app's checks, the backend refuses.
        backend.findOrCreate(SignedIn.PHONE).balance = 0;
        packages(page[0]).getChildAt(0).performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().findViewById(R.id.buyButton) != null);
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.buyButton).performClick();
        awaitMessage(page[0].getString(R.string.unlimits_not_enough_balance));
        assertTrue(!buy.isShowing());
    }

    private static RecyclerView packages(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.packagesList);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }
}
