package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import ru.syrelio.ui.kit.RowView;
import unnamed.AboutApplicationFragment;
import unnamed.ApiHosts;
import unnamed.AppComponentImpl;
import unnamed.AuthSession;
import unnamed.BaseFragment;
import unnamed.ChangePhoneInfoFragment;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.Country2;
import unnamed.Function1;
import unnamed.HttpRequest;
import unnamed.JsonBodyParser;
import unnamed.Language;
import unnamed.LanguageFragment;
import unnamed.OrderActions;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.PhoneInputFragment;
import unnamed.PresenterHolder;
import unnamed.ProfileFragment;
import unnamed.RefreshTokenRequest;
import unnamed.Router;
import unnamed.SignCodeInputFragment;
import unnamed.SplashFragment;
import unnamed.Stateful;
import unnamed.Theme;
import unnamed.ThemeFragment;
import unnamed.TokenResult;

/**
 * The settings hub's phone rows (jobs 43, 44) with the settings screen as the router's first screen
 * (in the app the map is, and the code screen's back goes there), against the backend stand-in:
 * the phone row asks, explains and puts the new number's input in its place; the code the
 * stand-in sent confirms the change (phone_change/get_code, phone_change/confirm) and the settings
 * come back with the new phone, stored. The Sberbank row links a second phone the same way
 * (profile/sberbank_online/phone[/confirm]). From the app's start (launcher.SignedIn) these still
 * wait for the code screen's confirm to come back; SettingsRowsScreenTest has the other rows there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsPhoneRowsScreenTest {
    private static final String PHONE = "+7 900 444-55-66";
    private TaxiBackend backend;
    private TaxiBackend.User user;
    private AppComponentImpl component;
    private FragmentActivity activity;
    private Screens screens;
    private Router router;

    public static class Activity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle state) {
            setTheme(R.style.AppTheme);
            super.onCreate(state);
        }
    }

    /** The app's scope: gives the app component to the screens inside it. */
    public static final class AppScope extends Fragment implements OrderActions {
        Object component;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(View.generateViewId());
            return layout;
        }

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return holder(component);
        }
    }

    /** The screens' container, as the main screen is: its router opens screens in its child manager. */
    public static final class Screens extends BaseFragment implements OrderActions {
        static final int CONTAINER = View.generateViewId();
        Stateful scope;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(CONTAINER);
            return layout;
        }

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return holder(scope);
        }
    }

    private static PresenterHolder<Object> holder(Object component) {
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

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        user = backend.findOrCreate("79004445566");
        Application app = RuntimeEnvironment.getApplication();
        component = new AppComponentImpl(app);
        component.preferences.edit().putInt("USER_ID", user.id).putString("PHONE", "79004445566")
                .putString("CLIENT_PROMOCODE", "P1").putInt("MODE", 1).commit();
        component = new AppComponentImpl(app);
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        component.httpClient().newCall(build(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, PHONE))).execute();
        TokenResult tokens = JsonBodyParser.parseWrappedBody(component.gson(), component.httpClient().newCall(
                build(new ConfirmRequestBuilder(session, PHONE, backend.lastCode("79004445566")))).execute(),
                new RefreshTokenRequest());
        component.authStorage().setAccessToken(tokens.getAccessToken());
        // The country the splash and sign-in left: the phone screens format numbers by it.
        component.settings().setCountry(new Country2("1", "Россия", "Russia", "RU", "ru-RU", "+7", null, "RUB", null));

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppScope appScope = new AppScope();
        appScope.component = component;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, appScope).commitNow();
        router = new Router(Screens.CONTAINER, component.stateSource(), component.stateStore());
        screens = new Screens();
        screens.scope = () -> router;
        appScope.getChildFragmentManager().beginTransaction().add(appScope.requireView().getId(), screens).commitNow();
        router.setConnection(screens);
        router.enqueue(new ProfileFragment());
        await(() -> top() instanceof ProfileFragment && top().getView() != null);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static HttpRequest build(Object configure) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return builder.build();
    }

    private Fragment top() {
        screens.getChildFragmentManager().executePendingTransactions();
        return screens.getChildFragmentManager().findFragmentById(Screens.CONTAINER);
    }

    /** Clicks are debounced by the view models and the stand-in answers on its own threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static void click(Fragment screen, int id) {
        screen.requireView().findViewById(id).performClick();
    }

    private static String digits(CharSequence phone) {
        return String.valueOf(phone).replaceAll("\\D", "");
    }

    /** The toolbar's back (navigation) button. */
    private static void back(Fragment screen) {
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    /** The row of a list whose title is the text. */
    private static RowView row(Fragment screen, int list, String title) {
        RecyclerView rows = screen.requireView().findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            RowView row = (RowView) rows.getChildAt(i);
            if (title.equals(String.valueOf(row.getTitle()))) return row;
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void thePhoneRowChangesThePhoneWithTheCodeTheBackendSent() throws Exception {
        click(top(), R.id.contactPhoneButton);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> top() instanceof ChangePhoneInfoFragment && top().getView() != null);
        Fragment info = top();
        assertEquals("79004445566", ((Toolbar) info.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(activity.getString(R.string.change_number_info_client),
                ((TextView) info.requireView().findViewById(R.id.changeNumberText)).getText().toString());

        click(info, R.id.changePhoneButton);
        await(() -> top() instanceof PhoneInputFragment && top().getView() != null);
        Fragment input = top();
        ((EditText) input.requireView().findViewById(R.id.phoneInput)).setText("9007778899");
        await(() -> input.requireView().findViewById(R.id.continueButton).isEnabled());
        click(input, R.id.continueButton);
        await(() -> top() instanceof SignCodeInputFragment && backend.account.emailCode("79004445566") != null);
        ((SignCodeInputFragment) top()).getPinCodeInput().onNext(backend.account.emailCode("79004445566"));

        // Confirmed: the stand-in moved the account to the new phone, the stored profile follows
        // and the settings show it again.
        await(() -> top() instanceof ProfileFragment && "79007778899".equals(user.phone));
        await(() -> "79007778899".equals(digits(
                ((RowView) top().requireView().findViewById(R.id.contactPhoneButton)).getValue())));
        assertEquals("79007778899", digits(component.profileStore().requireProfile().phone));
    }

    @Test
    public void theSberbankRowLinksAPhoneWithTheCodeTheBackendSent() throws Exception {
        // The row shows where the project takes Sberbank Online; its click is the same.
        click(top(), R.id.sberButton);
        await(() -> top() instanceof PhoneInputFragment && top().getView() != null);
        Fragment input = top();
        ((EditText) input.requireView().findViewById(R.id.phoneInput)).setText("9001112200");
        await(() -> input.requireView().findViewById(R.id.continueButton).isEnabled());
        click(input, R.id.continueButton);
        await(() -> top() instanceof SignCodeInputFragment && backend.account.emailCode("79004445566") != null);
        ((SignCodeInputFragment) top()).getPinCodeInput().onNext(backend.account.emailCode("79004445566"));
        await(() -> top() instanceof ProfileFragment && "79001112200".equals(user.sberPhone));
        assertEquals("79004445566", user.phone);
    }
}
