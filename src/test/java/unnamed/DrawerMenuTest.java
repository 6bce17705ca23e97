package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.vtaxi.app.R;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 6: the main shell's drawer shows its model's state (hidden slots left out, the SUPPORT
 * badge, disabled rows, the mode button) and a row's click closes the drawer through its host and
 * hands the item on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawerMenuTest {

    /** The drawer's parent screen, counting the closes. */
    public static class Host extends BaseFragment implements DrawerHost {
        int closed;

        public Host() {
            super(R.layout.screen_main);
        }

        @Override
        public void closeDrawer() {
            closed++;
        }
    }

    private static DrawerMenuState state(String name, ButtonState button, boolean changeModeEnabled, List<DrawerItem> items) {
        return new DrawerMenuState() {
            public String getName() { return name; }
            public String getPhone() { return "+7 900 000-00-01"; }
            public List<DrawerItem> getMenuItems() { return items; }
            public ButtonState getButtonState() { return button; }
            public boolean isChangeModeEnabled() { return changeModeEnabled; }
        };
    }

    @Test
    public void theDrawerShowsTheStateAndARowClickClosesItAndHandsTheItemOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        DrawerMenuFragment drawer = new DrawerMenuFragment();
        host.getChildFragmentManager().beginTransaction().add(R.id.drawerContainer, drawer).commitNow();

        DrawerItem support = new DrawerItem(DrawerItem.DrawerItemType.SUPPORT, true, false, 4);
        DrawerItem history = new DrawerItem(DrawerItem.DrawerItemType.ORDER_HISTORIES, false, false, 2);
        drawer.render(state(null, ButtonState.TO_DRIVER, false, Arrays.asList(support, null, history)));
        RecyclerView list = drawer.requireView().findViewById(R.id.drawerMenuList);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1600);

        assertEquals(2, list.getChildCount());
        MaterialButton supportRow = list.getChildAt(0).findViewById(R.id.menuItemButton);
        assertEquals(activity.getString(R.string.drawer_support_title), supportRow.getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.notifyIcon).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.notifyIcon).getVisibility());
        assertFalse(list.getChildAt(1).findViewById(R.id.menuItemButton).isEnabled());
        // No name: the header shows the phone; a booking keeps the mode button from switching.
        assertEquals("+7 900 000-00-01", ((TextView) drawer.requireView().findViewById(R.id.drawerHeader)).getText().toString());
        MaterialButton mode = drawer.requireView().findViewById(R.id.changeModeButton);
        assertEquals(activity.getString(R.string.drawer_mode_to_driver), mode.getText().toString());
        assertFalse(mode.isEnabled());

        Object[] picked = new Object[1];
        drawer.callback = item -> picked[0] = item;
        supportRow.performClick();
        assertEquals(1, host.closed);
        assertSame(support, picked[0]);
    }
}
