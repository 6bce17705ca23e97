/*
 * Signs a driver in against a TaxiBackend started for each test and, before each test, opens the
 * drawer's settings hub and waits until it is on top with a view. open clicks a row on the hub and
 * waits for the expected screen; backToHub presses the toolbar's back button and reads that row's
 * value on the hub. The tests pick a font size and a map overlay, then check both the stored
 * setting and the hub row's value.
 */
package launcher;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.syrelio.ui.kit.RowView;
import stub.backend.TaxiBackend;
import unnamed.ApiHosts;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.FontScale;
import unnamed.FontSizeFragment;
import unnamed.MainFragment;
import unnamed.OverlayFragment;
import unnamed.ProfileFragment;

/**
 * From the start, a driver: the drawer's settings hub opens the font size and map screens;
 * a pick is kept by the settings and shown on the hub that the toolbar's back returns to. The map
 * screen offers the overlays of the splash's dictionary sync after the plain map.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverDisplaySettingsTest {
    private TaxiBackend backend;
    private MainFragment main;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        main = SignedIn.mainScreen(SignedIn.start(backend, true));
        SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        SignedIn.await(() -> SignedIn.top(main) instanceof ProfileFragment && SignedIn.top(main).getView() != null);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private Fragment open(int row, Class<?> screen) throws InterruptedException {
        SignedIn.top(main).requireView().findViewById(row).performClick();
        // Waits for the view as well as the type, since requireView throws on a screen that is on
        // top but has no view yet.
        SignedIn.await(() -> screen.isInstance(SignedIn.top(main)) && SignedIn.top(main).getView() != null);
        return SignedIn.top(main);
    }

    /** The toolbar's back; the hub is on top again and shows the row's value. */
    private String backToHub(Fragment screen, int row) throws InterruptedException {
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        // Clicks each ImageButton child of the toolbar; the toolbar's navigation button is one of
        // these, and it is the one that goes back.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        SignedIn.await(() -> SignedIn.top(main) instanceof ProfileFragment);
        return ((RowView) SignedIn.top(main).requireView().findViewById(row)).getValue().toString();
    }

    @Test
    public void theFontSizePickIsKeptAndShownOnTheHub() throws Exception {
        Fragment sizes = open(R.id.fontSizeButton, FontSizeFragment.class);
        RecyclerView list = sizes.requireView().findViewById(R.id.fontSizeList);
        // Without a measure and layout pass the RecyclerView creates no row views and
        // getChildCount would be 0; a 720 by 2400 box fits all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        assertEquals(3, list.getChildCount());
        // The third row sets FontScale.HUGE, and the hub shows that value with the font_size_large
        // string.
        list.getChildAt(2).performClick();
        SignedIn.await(() -> SignedIn.component().settings().getFontSize() == FontScale.HUGE);
        assertEquals(sizes.getString(R.string.font_size_large), backToHub(sizes, R.id.fontSizeButton));
    }

    @Test
    public void theMapScreenOffersTheSyncedOverlaysAndKeepsThePick() throws Exception {
        Fragment maps = open(R.id.overlayMapButton, OverlayFragment.class);
        LinearLayout rows = maps.requireView().findViewById(R.id.mapOverlaysList);
        List<TextView> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only TextView children count as rows, so other views in the list don't shift the
            // indexes: index 0 is the plain Google map, 1 and 2 are Standard and Night.
            if (rows.getChildAt(i) instanceof TextView) texts.add((TextView) rows.getChildAt(i));
        }
        List<String> names = new ArrayList<>();
        for (TextView text : texts) names.add(text.getText().toString());
        assertEquals(Arrays.asList(maps.getString(R.string.google_map), "Standard", "Night"), names);

        texts.get(2).performClick();
        // Relative drawable index 2 is the end drawable, which serves as the check mark: it must
        // leave the Google map row and appear on Night.
        SignedIn.await(() -> "Night".equals(SignedIn.component().settings().getOverlay().title)
                && texts.get(0).getCompoundDrawablesRelative()[2] == null && texts.get(2).getCompoundDrawablesRelative()[2] != null);
        assertEquals("Night", backToHub(maps, R.id.overlayMapButton));
    }
}
