package stub.backend;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

import java.time.LocalDate;
import java.util.List;

import launcher.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiHosts;
import unnamed.ArchiveFragment;
import unnamed.BoosterPackagesFragment;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.MainFragment;
import unnamed.MyPurchasesFragment;

/**
 * The unlimits' "my purchases" from the start: a driver who had bought yesterday's and tomorrow's
 * morning shifts buys the Day package on the unlimits' packages tab, then opens my purchases from
 * the toolbar's menu: the package runs now (its row says so), tomorrow's shift is coming;
 * deleting it (confirmed in the dialog) gives it back at the stand-in, whose cost returns to the
 * balance, and its row goes. The menu's archive lists yesterday's ended shift.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPurchasesTest {
    private TaxiBackend backend;
    private MainFragment main;
    private TaxiBackend.User driver;
    /**
     * Tomorrow's epoch day times ten, added below as the coming shift; if tomorrow is epoch day
     * 20000 this is 200000.
     */
    private final int shift = (int) (LocalDate.now().plusDays(1).toEpochDay() * 10);
    /**
     * Yesterday's epoch day times ten in the same form; with tomorrow at 20000, yesterday is
     * 19998, giving 199980, the shift the archive later lists.
     */
    private final int ended = (int) (LocalDate.now().minusDays(1).toEpochDay() * 10);

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        driver = backend.findOrCreate(SignedIn.PHONE);
        // The balance is set before the app starts and is high enough to buy the package; the
        // refund is later checked against the balance read just before deleting.
        driver.balance = 100000;
        // The order of these entries matters: the final check expects exactly [ended, -1] once the
        // coming shift is removed.
        driver.purchases.add(ended);
        driver.purchases.add(shift);
        main = SignedIn.mainScreen(SignedIn.start(backend, true));
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    /**
     * Measures the list at exactly 720 by 4000 pixels and lays it out, so enough rows are attached
     * to be read by child index. It is called again at every check, so the children follow the
     * adapter's latest data.
     */
    private static RecyclerView list(Fragment page, int id) {
        RecyclerView list = page.requireView().findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /**
     * Returns null when the row has no such view, such as a group title row, so an assertion fails
     * instead of throwing.
     */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void aBoughtPackageRunsNowAndAComingShiftIsGivenBack() throws Exception {
        Fragment screen = SignedIn.openDrawerItem(main, DrawerItemType.UNLIMITS);
        // A one-element array lets the lambda below store the page it finds.
        BoosterPackagesFragment[] page = new BoosterPackagesFragment[1];
        SignedIn.await(() -> {
            for (Fragment f : screen.getChildFragmentManager().getFragments()) {
                if (f instanceof BoosterPackagesFragment && f.getView() != null) page[0] = (BoosterPackagesFragment) f;
            }
            // Three children with a title view in the first means the package rows are bound, not
            // just counted.
            return page[0] != null && list(page[0], R.id.packagesList).getChildCount() == 3
                    && list(page[0], R.id.packagesList).getChildAt(0).findViewById(R.id.titleText) != null;
        });
        list(page[0], R.id.packagesList).getChildAt(0).performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buyButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.buyButton).performClick();
        SignedIn.await(() -> driver.purchases.contains(-1));

        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.myPurchases, 0);
        // Four children are expected: the Current title, the package row, the Coming title and the
        // shift row; a purchasedText view in the last row shows it is bound.
        SignedIn.await(() -> SignedIn.top(main) instanceof MyPurchasesFragment
                && SignedIn.top(main).getView() != null
                && list(SignedIn.top(main), R.id.myPurchasesList).getChildCount() == 4
                && list(SignedIn.top(main), R.id.myPurchasesList).getChildAt(3).findViewById(R.id.purchasedText) != null);
        Fragment purchases = SignedIn.top(main);
        RecyclerView rows = list(purchases, R.id.myPurchasesList);
        // Current: the package; coming: the shift, which can be deleted.
        assertEquals("Current", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Package", text(rows.getChildAt(1), R.id.typeText));
        assertEquals("Current", text(rows.getChildAt(1), R.id.purchasedText));
        assertEquals("Coming", ((TextView) rows.getChildAt(2)).getText().toString());
        assertEquals("Shift", text(rows.getChildAt(3), R.id.typeText));
        assertEquals("Delete", text(rows.getChildAt(3), R.id.purchasedText));
        // The balance just before deleting, so the refund is checked as an exact difference.
        int balance = driver.balance;

        rows.getChildAt(3).findViewById(R.id.purchasedText).performClick();
        SignedIn.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return message != null && dialog.isShowing() && "Delete this shift?".equals(message.getText().toString());
        });
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.await(() -> !driver.purchases.contains(shift)
                && list(purchases, R.id.myPurchasesList).getChildCount() == 3);
        // The deleted shift returns 30000 to the balance, the same price the archive row shows for
        // a shift.
        assertEquals(balance + 30000, driver.balance);
        assertEquals(List.of(ended, -1), driver.purchases);
        // The coming group keeps its title with no rows under it.
        assertEquals("Coming", ((TextView) list(purchases, R.id.myPurchasesList).getChildAt(2)).getText().toString());

        ((Toolbar) purchases.requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.archive, 0);
        // Exactly one archive row is expected, yesterday's shift, with its type view bound.
        SignedIn.await(() -> SignedIn.top(main) instanceof ArchiveFragment && SignedIn.top(main).getView() != null
                && list(SignedIn.top(main), R.id.archiveList).getChildCount() == 1
                && list(SignedIn.top(main), R.id.archiveList).getChildAt(0).findViewById(R.id.typeText) != null);
        View row = list(SignedIn.top(main), R.id.archiveList).getChildAt(0);
        assertEquals("Shift", text(row, R.id.typeText));
        assertEquals("30000 ₽", text(row, R.id.priceText));
    }
}
