package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.vtaxi.app.R;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Jobs 51 and 52 as the drawer opens them: the support hub (SupportFragment and WithdrawFeature)
 * in a host that gives it the app component and the router. A driver sees the withdraw row; each
 * row opens its screen; the withdraw form (WithdrawFragment) is sent only when filled and goes to
 * the support chat as its first message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportScreensTest {
    private final List<BaseFragment> opened = new ArrayList<>();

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

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // The rows' taps are debounced on the main looper's clock: it moves on with the waits.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private BaseFragment next(View row) throws Exception {
        int before = opened.size();
        row.performClick();
        await(() -> opened.size() > before);
        return opened.get(before);
    }

    private static void type(View screen, int id, String text) {
        ((TextInputEditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aDriversHubOpensItsScreensAndTheWithdrawFormGoesToTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponentImpl component = new AppComponentImpl(app);
        component.preferences.edit().putInt("USER_ID", 7).putString("PHONE", "+79001112233")
                .putString("CLIENT_PROMOCODE", "P7").putString("DRIVER_PROMOCODE", "D7")
                .putBoolean("IS_DRIVER", true).putInt("DRIVER_STATE", 0).putInt("MODE", 2).commit();
        component = new AppComponentImpl(app);
        EventChannel router = (EventChannel) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{EventChannel.class},
                (proxy, method, args) -> {
                    if (method.isDefault()) {
                        return java.lang.reflect.InvocationHandler.invokeDefault(proxy, method, args);
                    }
                    if (method.getName().equals("enqueue")) {
                        opened.add((BaseFragment) args[0]);
                    }
                    return method.getReturnType() == int.class ? 0 : null;
                });

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        Host appScope = add(activity.getSupportFragmentManager(), android.R.id.content, component);
        Stateful routerScope = () -> router;
        Host screenScope = add(appScope.getChildFragmentManager(), appScope.requireView().getId(), routerScope);
        SupportFragment hub = new SupportFragment();
        screenScope.getChildFragmentManager().beginTransaction().add(screenScope.requireView().getId(), hub).commitNow();
        View view = hub.requireView();
        await(() -> view.findViewById(R.id.withdrawButton).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.withdrawDividerView).getVisibility());

        assertEquals(IssuesFragment.class, next(view.findViewById(R.id.myIssuesButton)).getClass());
        assertEquals(OrdersHistoryFragment.class, next(view.findViewById(R.id.newRideTroubleButton)).getClass());
        assertEquals(SupportChatFragment.class, next(view.findViewById(R.id.newPaymentTroubleButton)).getClass());
        BaseFragment form = next(view.findViewById(R.id.withdrawButton));
        assertEquals(WithdrawFragment.class, form.getClass());

        screenScope.getChildFragmentManager().beginTransaction().replace(screenScope.requireView().getId(), form).commitNow();
        View screen = form.requireView();
        View send = screen.findViewById(R.id.withdrawButton);
        assertFalse(send.isEnabled());
        type(screen, R.id.numberInput, "+7900111223");
        type(screen, R.id.bankInput, "Bank");
        type(screen, R.id.amountInput, "1500");
        assertTrue(send.isEnabled());
        type(screen, R.id.numberInput, "+790011122");
        assertFalse(send.isEnabled());
        type(screen, R.id.numberInput, "+79001112233");
        type(screen, R.id.nameInput, " Anna ");
        BaseFragment chat = next(send);
        assertEquals(SupportChatFragment.class, chat.getClass());
        assertEquals("Phone number: +79001112233\nBank: Bank\nCard holder: Anna\nAmount: 1500 ₽",
                chat.requireArguments().getString("INITIAL_MESSAGE"));
    }
}
