package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.vtaxi.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import ru.syrelio.ui.kit.RowView;

/**
 * Job 41: the settings hub as the main screen opens it (ProfileFragment in a host that gives it the
 * app component and the router): a client's profile and settings are drawn, and the toolbar's
 * sign-out item asks first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsScreenTest {

    /** A screen whose scope gives one component to the screens inside it. */
    public static final class Host extends Fragment implements OrderActions {
        Object component;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(View.generateViewId());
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

    private static Host add(androidx.fragment.app.FragmentManager manager, int container, Object component) {
        Host host = new Host();
        host.component = component;
        manager.beginTransaction().add(container, host).commitNow();
        return host;
    }

    @Test
    public void drawsAClientsSettingsAndAsksBeforeSigningOut() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponentImpl component = new AppComponentImpl(app);
        component.preferences.edit().putInt("USER_ID", 7).putString("PHONE", "+79001112233")
                .putString("NICKNAME", "Anna").putString("CLIENT_PROMOCODE", "P7").putInt("BONUSES_COUNT", 3)
                .putBoolean("NOTIFY_BY_CALL", false).putInt("MODE", 1).commit();
        component = new AppComponentImpl(app);
        Router router = new Router(component.stateSource(), component.stateStore());

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        Host appScope = add(activity.getSupportFragmentManager(), android.R.id.content, component);
        Stateful routerScope = () -> router;
        Host screenScope = add(appScope.getChildFragmentManager(), appScope.requireView().getId(), routerScope);
        ProfileFragment screen = new ProfileFragment();
        screenScope.getChildFragmentManager().beginTransaction().add(screenScope.requireView().getId(), screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View view = screen.requireView();
        assertEquals("Anna", ((TextView) view.findViewById(R.id.nameText)).getText().toString());
        assertEquals("3 bonuses", ((TextView) view.findViewById(R.id.bonusesText)).getText().toString());
        assertEquals("+79001112233", ((RowView) view.findViewById(R.id.contactPhoneButton)).getValue().toString());
        // A client: the do-not-call switch (on, as call notifications are off), no driver rows.
        SwitchMaterial doNotCall = view.findViewById(R.id.doNotCallSwitch);
        assertEquals(View.VISIBLE, doNotCall.getVisibility());
        assertTrue(doNotCall.isChecked());
        assertEquals(View.GONE, view.findViewById(R.id.driverPersonButton).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.withZoneSwitch).getVisibility());
        assertEquals("As in the system", ((RowView) view.findViewById(R.id.themeButton)).getValue().toString());
        assertEquals("Google map", ((RowView) view.findViewById(R.id.overlayMapButton)).getValue().toString());

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.signOutButton, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
