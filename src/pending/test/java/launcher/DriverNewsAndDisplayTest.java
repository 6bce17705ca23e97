package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import unnamed.NewsListFragment;
import unnamed.NewsListFragment2;
import unnamed.OverlayFragment;
import unnamed.ProfileFragment;
import unnamed.TileSource;

/**
 * (Waits in src/pending/test: SignedIn.start(backend, true) stops in AppConfig.changeMode, no
 * profile being loaded yet, and a client switched through the mode button gets no NEWS, PROMOTION or
 * SETTINGS row: the driver has no project and no FREE/BUSY state. Until then NewsListScreenTest and
 * DriverDisplaySettingsTest open these screens on a router as the drawer and the hub do.)
 * From the start, a signed-in driver: job 39, the drawer's NEWS and PROMOTION open the list
 * (NewsListFragment) of the backend stand-in's news (news/?type= v3); a tapped item opens
 * NewsListFragment2 and is marked read at the stand-in (its row dims); an empty kind shows its stub
 * and back leaves. Job 40, the settings hub's font size and map rows open FontSizeFragment and
 * OverlayFragment; a pick is kept by the settings and shown on the hub after back.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverNewsAndDisplayTest {
    private TaxiBackend backend;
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

    private void postNews(String title, String type) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "mobile/v3/news/").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + SignedIn.component().authStorage().getAccessToken());
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"title\":\"" + title + "\",\"text\":\"About " + title + "\",\"type\":\"" + type + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    private static RecyclerView laidOut(Fragment screen, int id) {
        RecyclerView view = screen.requireView().findViewById(id);
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2400);
        return view;
    }

    private static String title(RecyclerView list, int row) {
        View view = row < list.getChildCount() ? list.getChildAt(row).findViewById(R.id.titleText) : null;
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static void back(Fragment screen) throws InterruptedException {
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        SignedIn.run(8);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theDrawersNewsListOpensAnItemAndMarksItRead() throws Exception {
        postNews("Airport rates", "news");
        postNews("Night bonus", "news");
        postNews("Spring promo", "promotion");
        Fragment list = SignedIn.openDrawerItem(main, DrawerItemType.NEWS);
        assertTrue(list instanceof NewsListFragment);
        SignedIn.await(() -> "Airport rates".equals(title(laidOut(list, R.id.newsRecycler), 1)));
        RecyclerView rows = laidOut(list, R.id.newsRecycler);
        assertEquals(2, rows.getChildCount());
        assertEquals("Night bonus", title(rows, 0));
        assertEquals("News", ((Toolbar) list.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(1f, rows.getChildAt(1).findViewById(R.id.titleText).getAlpha(), 0f);

        rows.getChildAt(1).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof NewsListFragment2 && SignedIn.top(main).getView() != null
                && hasText(SignedIn.top(main).getView(), "About Airport rates"));
        SignedIn.await(() -> laidOut(list, R.id.newsRecycler).getChildAt(1).findViewById(R.id.titleText).getAlpha() < 1f);
        assertEquals(1f, laidOut(list, R.id.newsRecycler).getChildAt(0).findViewById(R.id.titleText).getAlpha(), 0f);
    }

    @Test
    public void anEmptyKindShowsItsStubAndBackLeaves() throws Exception {
        postNews("Airport rates", "news");
        Fragment root = SignedIn.top(main);
        Fragment list = SignedIn.openDrawerItem(main, DrawerItemType.PROMOTION);
        SignedIn.await(() -> hasText(laidOut(list, R.id.newsRecycler), "No promotions yet"));
        assertEquals("Promotions", ((Toolbar) list.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        back(list);
        SignedIn.await(() -> SignedIn.top(main) == root);
    }

    @Test
    public void theFontSizeAndMapScreensKeepThePick() throws Exception {
        SignedIn.component().overlayStore().overlays = Arrays.asList(
                new TileSource(1, "Traffic", "https://tiles.example/t/{z}/{x}/{y}"),
                new TileSource(2, "Satellite", "https://tiles.example/s/{z}/{x}/{y}"));
        Fragment hub = SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        assertTrue(hub instanceof ProfileFragment);

        hub.requireView().findViewById(R.id.fontSizeButton).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof FontSizeFragment);
        Fragment sizes = SignedIn.top(main);
        SignedIn.await(() -> laidOut(sizes, R.id.fontSizeList).getChildCount() == 3);
        RecyclerView list = laidOut(sizes, R.id.fontSizeList);
        List<String> names = new ArrayList<>();
        List<Boolean> ticked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((RowView) list.getChildAt(i)).getTitle().toString());
            ticked.add(((RowView) list.getChildAt(i)).getRightIconVisible());
        }
        assertEquals(Arrays.asList("Standard", "Medium", "Large"), names);
        assertEquals(Arrays.asList(true, false, false), ticked);
        list.getChildAt(2).performClick();
        SignedIn.await(() -> ((RowView) laidOut(sizes, R.id.fontSizeList).getChildAt(2)).getRightIconVisible());
        assertFalse(((RowView) laidOut(sizes, R.id.fontSizeList).getChildAt(0)).getRightIconVisible());
        assertEquals(FontScale.HUGE, SignedIn.component().settings().getFontSize());
        back(sizes);
        SignedIn.await(() -> SignedIn.top(main) == hub);
        assertEquals("Large", ((RowView) hub.requireView().findViewById(R.id.fontSizeButton)).getValue().toString());

        hub.requireView().findViewById(R.id.overlayMapButton).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof OverlayFragment);
        Fragment maps = SignedIn.top(main);
        LinearLayout rows = maps.requireView().findViewById(R.id.mapOverlaysList);
        List<TextView> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView) texts.add((TextView) rows.getChildAt(i));
        }
        assertEquals(3, texts.size());
        assertEquals("Google map", texts.get(0).getText().toString());
        // The plain map is the chosen one: only its row has the tick at its end.
        assertTrue(texts.get(0).getCompoundDrawablesRelative()[2] != null);
        assertNull(texts.get(2).getCompoundDrawablesRelative()[2]);
        texts.get(2).performClick();
        SignedIn.await(() -> texts.get(2).getCompoundDrawablesRelative()[2] != null);
        assertNull(texts.get(0).getCompoundDrawablesRelative()[2]);
        assertEquals(2, SignedIn.component().settings().getOverlay().id);
        back(maps);
        SignedIn.await(() -> SignedIn.top(main) == hub);
        assertEquals("Satellite", ((RowView) hub.requireView().findViewById(R.id.overlayMapButton)).getValue().toString());
    }
}
