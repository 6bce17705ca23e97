package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import launcher.SignedIn;
import unnamed.ApiHosts;
import unnamed.CarPickerFragment;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.FreeOrdersFragment;
import unnamed.MainFragment;
import unnamed.ProfileFragment;
import unnamed.RegistrationFragment;

/**
 * From the start: a client who switched to driver mode opens the settings hub's
 * driver row, which (no driver state yet) opens the registration; the form of the stand-in is
 * filled page by page (a page sent with a required field empty shows the remark and stays), its car
 * cell opens the car picker (brand, model, colour), the picked car comes back to the form (the
 * picker's back on its first page returns with none), the choice is picked from the field's options
 * (its option's value sent), the documents' photos are uploaded as picked,
 * and the last page's register sends it: the stand-in keeps the car and the screen offers the test
 * order with the server's title.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverRegistrationTest {
    private TaxiBackend backend;
    private MainFragment main;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        main = SignedIn.mainScreen(SignedIn.start(backend, false));
        SignedIn.await(() -> main.requireView().findViewById(R.id.changeModeButton).isEnabled());
        main.requireView().findViewById(R.id.changeModeButton).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof FreeOrdersFragment);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    /** The list's rows as laid out. */
    private static List<View> rows(Fragment screen, int id) {
        RecyclerView list = screen.requireView().findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    private static void type(View row, int input, String text) {
        ((EditText) row.findViewById(input)).setText(text);
    }

    private static void next(Fragment screen, int button) throws InterruptedException {
        View next = screen.requireView().findViewById(button);
        SignedIn.await(next::isEnabled);
        next.performClick();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (!(view instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        return false;
    }

    /** Taps the picker's row showing the name, then its next button. */
    private void pick(Fragment picker, String name) throws InterruptedException {
        SignedIn.await(() -> {
            for (View row : rows(picker, R.id.dataList)) {
                if (shows(row, name)) {
                    row.performClick();
                    return true;
                }
            }
            return false;
        });
        next(picker, R.id.nextButton);
    }

    private Fragment openPicker(Fragment form) throws InterruptedException {
        rows(form, R.id.cellsList).get(0).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof CarPickerFragment && SignedIn.top(main).getView() != null);
        return SignedIn.top(main);
    }

    @Test
    public void theDriverRowOpensTheRegistrationWhoseCarComesFromThePicker() throws Exception {
        SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        SignedIn.await(() -> SignedIn.top(main) instanceof ProfileFragment && SignedIn.top(main).getView() != null);
        View driverRow = SignedIn.top(main).requireView().findViewById(R.id.driverPersonButton);
        SignedIn.await(() -> driverRow.getVisibility() == View.VISIBLE);
        driverRow.performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof RegistrationFragment && SignedIn.top(main).getView() != null);
        Fragment form = SignedIn.top(main);

        // A page sent with a required field left empty shows the stand-in's remark on it and stays;
        // filled, its Next is sent again.
        SignedIn.await(() -> rows(form, R.id.cellsList).size() == 2 && rows(form, R.id.cellsList).get(0).findViewById(R.id.textInput) != null);
        type(rows(form, R.id.cellsList).get(0), R.id.textInput, "Ivan");
        next(form, R.id.nextPageButton);
        SignedIn.await(() -> "Fill in this field".contentEquals(String.valueOf(
                ((EditText) rows(form, R.id.cellsList).get(1).findViewById(R.id.textInput)).getError())));
        type(rows(form, R.id.cellsList).get(1), R.id.textInput, "Petrov");
        next(form, R.id.nextPageButton);

        SignedIn.await(() -> rows(form, R.id.cellsList).size() == 2 && rows(form, R.id.cellsList).get(1).findViewById(R.id.carNumberInput) != null);
        // The picker's back on its first page returns to the form with nothing picked.
        Fragment closed = openPicker(form);
        View toolbarBack = null;
        android.view.ViewGroup toolbar = closed.requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbarBack = toolbar.getChildAt(i);
        }
        toolbarBack.performClick();
        SignedIn.await(() -> SignedIn.top(main) == form);
        Fragment picker = openPicker(form);
        pick(picker, "Kia");
        pick(picker, "Optima");
        pick(picker, "red");
        SignedIn.await(() -> SignedIn.top(main) == form);

        type(rows(form, R.id.cellsList).get(1), R.id.carNumberInput, "A123BC77");
        next(form, R.id.nextPageButton);

        // The documents: a date, a number, a choice, and two photos uploaded (storage/files) as picked.
        SignedIn.await(() -> rows(form, R.id.cellsList).size() == 5 && rows(form, R.id.cellsList).get(0).findViewById(R.id.dateInput) != null);
        // Each cell shows its field's title: the date's above its field, the photo's above the photo.
        assertTrue(shows(rows(form, R.id.cellsList).get(0), "Date of birth") && shows(rows(form, R.id.cellsList).get(4), "Driving licence"));
        type(rows(form, R.id.cellsList).get(0), R.id.dateInput, "01021990");
        type(rows(form, R.id.cellsList).get(1), R.id.textInput, "5");
        // The choice asks for one of the field's options; the picked one shows in its cell.
        rows(form, R.id.cellsList).get(2).performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.Shadows.shadowOf(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).clickFirstItemContainingText("Minsk");
        SignedIn.await(() -> shows(rows(form, R.id.cellsList).get(2), "Minsk"));
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ((RegistrationFragment) form).onFilePicked(8, photo);
        ((RegistrationFragment) form).onFilePicked(9, photo);
        SignedIn.await(() -> backend.account.files.size() == 2);
        SignedIn.run(5);
        next(form, R.id.nextPageButton);
        SignedIn.await(() -> backend.findOrCreate("79000000000").car != null && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Map<String, Object> car = backend.findOrCreate("79000000000").car;
        assertEquals("Kia", car.get("brand"));
        assertEquals("Optima", car.get("model"));
        assertEquals("#D32F2F", car.get("color_rgb"));
        assertEquals("A123BC77", car.get("gos_number"));
        assertEquals("minsk", backend.account.registrations.get(backend.findOrCreate("79000000000").id).get("city").getAsString());
        assertTrue(SignedIn.top(main) instanceof RegistrationFragment);
    }
}
