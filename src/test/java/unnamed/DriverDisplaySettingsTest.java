package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import ru.syrelio.ui.kit.RowView;

/**
 * Job 40, the driver's display: the settings hub's font size and map rows open their screens
 * through the hub's router (FontSizeFragment, OverlayFragment); a pick is kept by the settings and
 * drawn back on the hub, and the toolbar's back leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriverDisplaySettingsTest {

    /** A scope that gives one component to the screens inside it; its view is the router's container. */
    public static final class Host extends BaseFragment implements OrderActions {
        Object component;
        int containerId;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(containerId);
            return layout;
        }

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return new PresenterHolder<Object>() {
                @Override
                public Object get() {
                    return component;
                }

                @Override
                public void release() {
                }
            };
        }
    }

    private AppComponentImpl component;
    private Host screens;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        component = new AppComponentImpl(app);
        component.preferences.edit().putInt("USER_ID", 9).putString("PHONE", "+79001112244")
                .putString("NICKNAME", "Ivan").putString("CLIENT_PROMOCODE", "P9").putBoolean("IS_DRIVER", true)
                .putString("NAME", "Ivan").putInt("DRIVER_STATE", 0).putString("DRIVER_PROMOCODE", "D9")
                .putInt("MODE", 2).commit();
        component = new AppComponentImpl(app);
        component.overlayStore().overlays = Arrays.asList(new TileSource(1, "Traffic", "https://tiles.example/t/{z}/{x}/{y}"),
                new TileSource(2, "Satellite", "https://tiles.example/s/{z}/{x}/{y}"));

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        Host appScope = new Host();
        appScope.component = component;
        appScope.containerId = View.generateViewId();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, appScope).commitNow();
        screens = new Host();
        screens.containerId = View.generateViewId();
        Router router = new Router(screens.containerId, component.stateSource(), component.stateStore());
        screens.component = (Stateful) () -> router;
        appScope.getChildFragmentManager().beginTransaction().add(appScope.containerId, screens).commitNow();
        router.setConnection(screens);
        // The drawer's SETTINGS opens the hub on the main screen's router.
        router.enqueue(new ProfileFragment());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private Fragment top() {
        List<Fragment> shown = screens.getChildFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    private View hubRow(int id) {
        return screens.getChildFragmentManager().getFragments().get(0).requireView().findViewById(id);
    }

    private void back(Fragment screen) {
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        View navigation = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                navigation = toolbar.getChildAt(i);
            }
        }
        navigation.performClick();
        idle();
    }

    @Test
    public void theFontSizeScreenKeepsThePickedSize() throws Exception {
        hubRow(R.id.fontSizeButton).performClick();
        idle();
        assertTrue(top() instanceof FontSizeFragment);
        RecyclerView list = top().requireView().findViewById(R.id.fontSizeList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RowView row = (RowView) list.getChildAt(i);
            names.add(row.getTitle().toString());
            checked.add(row.getRightIconVisible());
        }
        assertEquals(Arrays.asList("Standard", "Medium", "Large"), names);
        assertEquals(Arrays.asList(true, false, false), checked);

        list.getChildAt(2).performClick();
        idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(FontScale.HUGE, component.settings().getFontSize());
        assertEquals(2, component.preferences.getInt("FONT_SIZE", -1));
        assertFalse(((RowView) list.getChildAt(0)).getRightIconVisible());
        assertTrue(((RowView) list.getChildAt(2)).getRightIconVisible());

        back(top());
        assertTrue(top() instanceof ProfileFragment);
        assertEquals("Large", ((RowView) hubRow(R.id.fontSizeButton)).getValue().toString());
    }

    @Test
    public void theOverlayScreenOffersTheSyncedOverlaysAndKeepsThePick() {
        hubRow(R.id.overlayMapButton).performClick();
        idle();
        assertTrue(top() instanceof OverlayFragment);
        LinearLayout rows = top().requireView().findViewById(R.id.mapOverlaysList);
        List<TextView> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView) {
                texts.add((TextView) rows.getChildAt(i));
            }
        }
        assertEquals(3, texts.size());
        assertEquals("Google map", texts.get(0).getText().toString());
        assertEquals("Satellite", texts.get(2).getText().toString());
        // The plain map is the chosen one: only its row has the check mark at its end.
        assertTrue(texts.get(0).getCompoundDrawablesRelative()[2] != null);
        assertNull(texts.get(2).getCompoundDrawablesRelative()[2]);

        texts.get(2).performClick();
        idle();
        assertEquals(2, component.settings().getOverlay().id);
        assertNull(texts.get(0).getCompoundDrawablesRelative()[2]);
        assertTrue(texts.get(2).getCompoundDrawablesRelative()[2] != null);

        back(top());
        assertTrue(top() instanceof ProfileFragment);
        assertEquals("Satellite", ((RowView) hubRow(R.id.overlayMapButton)).getValue().toString());
    }
}
