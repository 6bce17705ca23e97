package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import launcher.SignedIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.TaxiBackend;
import unnamed.DrawerItem.DrawerItemType;

/**
 * From the start: a registered driver's settings open the personal data; its pages come from the
 * backend stand-in (driver/registration v3); a page's edits are sent with the send button and come
 * back kept, a choice is picked from its field's options (its value sent), back from a page drops the
 * edits not sent, and back from the list closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {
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

    /** The list's rows as laid out. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        return list.getChildAt(position);
    }

    private static EditText input(PersonalDataFragment screen, int position) throws InterruptedException {
        RecyclerView cells = screen.requireView().findViewById(R.id.cellsList);
        return SignedIn.awaitValue(() -> row(cells, position)).findViewById(R.id.textInput);
    }

    /** The text a cell's field shows ("" while the page's rows are not laid out yet). */
    private static String text(PersonalDataFragment screen, int position) {
        View row = row(screen.requireView().findViewById(R.id.cellsList), position);
        return row == null ? "" : ((EditText) row.findViewById(R.id.textInput)).getText().toString();
    }

    /** Types into a cell's field and leaves it (the field reports its text when it loses focus). */
    private static void type(PersonalDataFragment screen, int position, String text) throws InterruptedException {
        EditText field = input(screen, position);
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
        SignedIn.run(8);
    }

    private static void openPage(PersonalDataFragment screen, int position) throws InterruptedException {
        RecyclerView pages = screen.requireView().findViewById(R.id.personalList);
        SignedIn.await(() -> pages.getAdapter().getItemCount() == 3 && row(pages, position).findViewById(R.id.titleText) != null);
        row(pages, position).performClick();
        ViewAnimator animator = screen.requireView().findViewById(R.id.viewAnimator);
        SignedIn.await(() -> animator.getDisplayedChild() == 1);
        SignedIn.run(2);
    }

    @Test
    public void aPagesEditsAreSentAndKeptAndBackDropsTheUnsent() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, true));
        Fragment settings = SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        View personButton = settings.requireView().findViewById(R.id.driverPersonButton);
        SignedIn.await(() -> personButton.getVisibility() == View.VISIBLE && personButton.isEnabled());
        personButton.performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof PersonalDataFragment);
        PersonalDataFragment screen = (PersonalDataFragment) SignedIn.top(main);

        RecyclerView pages = screen.requireView().findViewById(R.id.personalList);
        SignedIn.await(() -> pages.getAdapter().getItemCount() == 3);
        assertEquals("Driver", ((TextView) row(pages, 0).findViewById(R.id.titleText)).getText().toString());
        assertEquals(screen.getString(R.string.profile_driver_person_data),
                ((androidx.appcompat.widget.Toolbar) screen.requireView().findViewById(R.id.toolbar)).getTitle().toString());

        // The page's cells; send is on only once a field holds an entered value.
        openPage(screen, 0);
        View send = screen.requireView().findViewById(R.id.sendButton);
        assertFalse(send.isEnabled());
        type(screen, 0, "Boris");
        type(screen, 1, "Orlov");
        SignedIn.await(send::isEnabled);
        send.performClick();
        ViewAnimator animator = screen.requireView().findViewById(R.id.viewAnimator);
        SignedIn.await(() -> animator.getDisplayedChild() == 0);

        // Opened again, the page shows the values the backend kept.
        openPage(screen, 0);
        SignedIn.await(() -> "Boris".equals(text(screen, 0)));

        // An edit that is not sent is dropped by back; back on the list leaves the screen.
        type(screen, 0, "Gleb");
        main.onBackPressed();
        SignedIn.await(() -> animator.getDisplayedChild() == 0);
        openPage(screen, 0);
        SignedIn.await(() -> "Boris".equals(text(screen, 0)));
        main.onBackPressed();
        SignedIn.await(() -> animator.getDisplayedChild() == 0);

        // A choice is picked from its field's options and sent as the option's value: it comes back kept.
        openPage(screen, 2);
        row(screen.requireView().findViewById(R.id.cellsList), 2).performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).clickFirstItemContainingText("Minsk");
        SignedIn.await(send::isEnabled);
        send.performClick();
        SignedIn.await(() -> animator.getDisplayedChild() == 0);
        openPage(screen, 2);
        SignedIn.await(() -> "Minsk".contentEquals(((TextView) row(screen.requireView().findViewById(R.id.cellsList), 2).findViewById(R.id.valueText)).getText()));
        main.onBackPressed();
        SignedIn.await(() -> animator.getDisplayedChild() == 0);
        main.onBackPressed();
        SignedIn.await(() -> !(SignedIn.top(main) instanceof PersonalDataFragment));
    }
}
